/*
 * until runs the Robolectric main looper and polls a condition. The dialog helpers idle that
 * looper first, so UI work posted by callbacks, such as an alert shown from a Volley listener, has
 * run before the latest AlertDialog is read. gateway starts a local HttpServer that records
 * queries; answered wraps one send in such a server and always stops it afterwards.
 */
package com.belterio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Waits for background work, works the app's dialogs, and listens where the SMS gateway's host points. */
public final class TestUtil {

	public static void until(Callable<Boolean> done) throws Exception {
		// Up to 200 polls 50 ms apart, about ten seconds, before the test fails.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	public static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Presses a button of the dialog shown last. */
	public static void press(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a picker field and picks the item at the given place of the list it shows. */
	public static void pick(View field, int item) {
		field.performClick();
		// Clicks the item at that position in the list dialog opened by the field's click.
		shadowOf(dialog()).clickOnItem(item);
	}

	/**
	 * Answers on 127.0.0.1:80, where the hosts file of the test run points the gateway's host, in
	 * plain text as the gateway does, and keeps each request's decoded query.
	 */
	public static HttpServer gateway(final List<String> queries) throws Exception {
		return gateway(queries, 200, "OK");
	}

	/** The same, answering with the given status and body. */
	public static HttpServer gateway(final List<String> queries, final int status, final String answer) throws Exception {
		// Creating the server throws if the port is already bound, so each server must be stopped
		// before the next one starts.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/websms/sendsms.aspx", exchange -> {
			// The raw query is decoded once, so the stored text reads as the app composed the
			// message.
			queries.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
			byte[] body = answer.getBytes("UTF-8");
			// The content length is the byte count of the UTF-8 body, not its character count.
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** Runs send while the gateway answers with the status and body, then waits until shown holds. */
	public static void answered(int status, String answer, Runnable send, Callable<Boolean> shown) throws Exception {
		HttpServer server = gateway(new ArrayList<String>(), status, answer);
		try {
			send.run();
			until(shown);
		} finally {
			// stop(0) closes the server at once, freeing the port even when the send or the wait
			// failed.
			server.stop(0);
		}
	}

	public static boolean asksForCode() {
		// String.valueOf turns a missing title into "null", so the comparison is false instead of
		// throwing.
		return "Enter Verification Code".equals(String.valueOf(shadowOf(dialog()).getTitle()));
	}

	public static boolean says(String text) {
		return text.equals(String.valueOf(shadowOf(dialog()).getMessage()));
	}
}
