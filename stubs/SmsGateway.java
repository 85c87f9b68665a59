/*
 * Stand-in for the SMS gateway that the app names (sms1.smsresellers.info), which can't be had
 * here. It takes the app's GET /websms/sendsms.aspx?userid=..&password=..&route=..&sender=..
 * &mobileno=..&msg=.., "sends" the SMS by printing the recipient and the decoded text, and answers
 * in plain text as a gateway does. Run: java stubs/SmsGateway.java [port] (port 80 by default, as
 * the app's URLs name none; the build's hosts file points the gateway's host at 127.0.0.1).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class SmsGateway {

	private static final AtomicLong nextId = new AtomicLong(1);

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/websms/sendsms.aspx", SmsGateway::send);
		server.start();
		System.out.println("SMS gateway stand-in listening on 127.0.0.1:" + port);
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw == null) {
			return params;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void send(HttpExchange exchange) throws IOException {
		Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
		String mobile = params.getOrDefault("mobileno", "");
		String msg = params.getOrDefault("msg", "");
		int status;
		String answer;
		if (!"GET".equals(exchange.getRequestMethod())) {
			status = 405;
			answer = "ERROR: use GET";
		} else if (mobile.isEmpty() || msg.isEmpty()) {
			status = 400;
			answer = "ERROR: mobileno and msg are required";
		} else {
			long id = nextId.getAndIncrement();
			System.out.println("SMS " + id + " from " + params.get("sender") + " to " + mobile + ": " + msg);
			status = 200;
			answer = "Message submitted to " + mobile + ", id " + id;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
