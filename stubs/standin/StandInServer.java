// Stand-in for the app's REST server and the crash-report server: a small HTTP server bound to
// 127.0.0.1 on a free port. Each part of the server registers its paths here and keeps its own
// state in memory; every answer is computed from that state.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

	private static StandInServer running;

	private final HttpServer http;
	public final CrashServer crash = new CrashServer();
	public final ApiServer api = new ApiServer();
	public final HallServer hall = new HallServer();
	public final MomentsServer moments = new MomentsServer();

	private StandInServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		crash.register(this);
		api.register(this);
		new OtherServer(api).register();
		new AnchorServer().register(api);
		GuardServer guard = new GuardServer();
		guard.register(api, hall);
		new WatchServer().register(api, guard);
		new ImageServer().register(this);
		new MusicServer().register(this);
		moments.register(this);
		hall.register(this, api);
		http.start();
	}

	/** Starts the server once and points the app's settings at it. */
	public static synchronized StandInServer start() {
		if (running == null) {
			try {
				running = new StandInServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// Set on every call: a test's own class loader may hold another instance of this class.
		System.setProperty("bugrpt.host", running.url());
		System.setProperty("youchat.api", running.url() + "/");
		return running;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void handle(String path, HttpHandler handler) {
		http.createContext(path, handler);
	}

	static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	static Map<String, String> form(String body) {
		Map<String, String> map = new LinkedHashMap<>();
		if (body == null)
			return map;
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0)
				continue;
			map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	static void reply(HttpExchange exchange, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
