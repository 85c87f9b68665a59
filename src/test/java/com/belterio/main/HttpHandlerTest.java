/*
 * Exercises HttpHandler through a small subclass against a local HTTP server. execute() must run
 * the request away from the main thread and hand the body to onResponse on the main looper's
 * thread, and a failed request must hand over null. CommonUtilities.displayMessage must send a
 * broadcast carrying its action and the message extra.
 */
package com.belterio.main;

import static com.belterio.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {

	/**
	 * Records the body and the calling thread; body starts as "unset", so a null after a failure
	 * proves onResponse ran and was given null.
	 */
	static class Handler extends HttpHandler {
		final String url;
		String body = "unset";
		/**
		 * Stays null until onResponse runs, which is what the waits poll for.
		 */
		Thread calledOn;

		Handler(String url) {
			this.url = url;
		}

		@Override
		public HttpUriRequest getHttpRequestMethod() {
			return new HttpGet(url);
		}

		@Override
		public void onResponse(String response) {
			body = response;
			calledOn = Thread.currentThread();
		}
	}

	@Test
	public void executeFetchesOffTheUiThreadAndAnswersOnIt() throws Exception {
		// Port 0 lets the system choose a free port, read back through getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/news", exchange -> {
			// The reply echoes the query, proving the request reached the server with its query
			// string.
			byte[] body = ("news for " + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			final Handler handler = new Handler("http://127.0.0.1:" + server.getAddress().getPort() + "/news?ward=7");
			handler.execute();
			until(() -> handler.calledOn != null);
			assertEquals("news for ward=7", handler.body);
			// onResponse must run on the main looper's thread, not on the thread that fetched.
			assertSame(Looper.getMainLooper().getThread(), handler.calledOn);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aFailedRequestAnswersNull() throws Exception {
		// Nothing is expected to listen on port 1, so the request fails.
		final Handler handler = new Handler("http://127.0.0.1:1/none");
		handler.execute();
		until(() -> handler.calledOn != null);
		assertNull(handler.body);
	}

	@Test
	public void displayMessageBroadcastsTheText() {
		CommonUtilities.displayMessage(RuntimeEnvironment.getApplication(), "Registered");
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, sent.get(0).getAction());
		assertEquals("Registered", sent.get(0).getStringExtra(CommonUtilities.EXTRA_MESSAGE));
	}
}
