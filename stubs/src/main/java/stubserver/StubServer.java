package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Stand-in for the servers the code names by fixed host (passport.example, stat.example and the
 * others listed in the README). One HTTP server on 127.0.0.1 at a free port; start() points the
 * JVM's http.proxyHost/http.proxyPort setting at it, so every http request reaches it, and it
 * routes on the Host header and the "do" query parameter. Its state lives in memory.
 */
public class StubServer implements HttpHandler {

	/** One host's routes: answers the action ("do" parameter) with the posted JSON body. */
	interface Routes {
		JSONObject answer(String action, JSONObject body) throws Exception;
	}

	private static HttpServer server;

	/** Starts the server once and returns its port. */
	public static synchronized int start() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new StubServer());
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	static Routes routesFor(String host) {
		if (host.equals("passport.example") || host.equals("stat.example")) {
			return Accounts.ROUTES;
		} else if (host.equals("platform.example")) {
			return Orders.ROUTES;
		} else if (host.equals("alarm.example")) {
			return Alarms.ROUTES;
		} else if (host.equals("gateway.example")) {
			return Gateway.ROUTES;
		}
		return null;
	}

	/** The envelope of the project's own servers. */
	static JSONObject envelope(int code, String msg, JSONObject data) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg).put("data", data);
	}

	static JSONObject ok(JSONObject data) throws Exception {
		return envelope(0, "ok", data);
	}

	static JSONObject fail(int code, String msg) throws Exception {
		return envelope(code, msg, new JSONObject());
	}

	public void handle(HttpExchange exchange) {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
			String action = "";
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("do=")) {
					action = URLDecoder.decode(pair.substring(3), "UTF-8");
				}
			}
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) > 0;) {
				buffer.write(chunk, 0, n);
			}
			String text = buffer.toString("UTF-8").trim();
			JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
			Routes routes = routesFor(host);
			JSONObject answer;
			synchronized (StubServer.class) {
				answer = routes == null ? null : routes.answer(action, body);
			}
			byte[] out = (answer == null ? "unknown route" : answer.toString()).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}
}
