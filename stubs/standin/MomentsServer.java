// Stand-in for the app's REST server, its moments part: moments with their likes and comments, kept
// in memory, and the pictures uploaded with a new moment, kept as files and served back.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MomentsServer {

	private static final int PAGE = 10;
	private final List<Map<String, Object>> moments = new ArrayList<>(); // newest first
	private final File uploads;
	private ApiServer api;
	private StandInServer server;
	private String url;
	private int next = 1;

	MomentsServer() {
		try {
			uploads = Files.createTempDirectory("moments").toFile();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	void register(StandInServer server) {
		this.server = server;
		api = server.api;
		url = server.url();
		api.answer("/moments/release", (uid, form) -> Map.of("status", 1, "group", feed(Collections.singleton(form.get("uid")), uid, form)));
		api.answer("/moments/comments", (uid, form) -> comments(form.get("cid"), form));
		api.answer("/moments/comment", (uid, form) -> {
			Map<String, Object> m = moment(form.get("cid"));
			if (m == null)
				return Map.of("status", 0);
			String to = form.get("to_uid");
			boolean reply = to != null && !to.equals(m.get("uid")) && !to.equals(uid) && api.user(to) != null;
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("cid", m.get("cid"));
			c.put("from_uid", uid);
			c.put("from_name", api.user(uid).get("nickname"));
			c.put("from_icon", api.user(uid).get("icon"));
			c.put("from_auth", api.user(uid).get("auth"));
			c.put("to_uid", reply ? to : "");
			c.put("to_name", reply ? api.user(to).get("nickname") : "");
			c.put("content", form.get("content"));
			c.put("dateline", now());
			comments(m).add(0, c);
			return comments(m.get("cid").toString(), Map.of());
		});
		api.answer("/moments/support", (uid, form) -> {
			Map<String, Object> m = moment(form.get("cid"));
			if (m == null)
				return Map.of("status", 0);
			if (!supports(m).removeIf(s -> s.get("uid").equals(uid)))
				supports(m).add(0, supporter(uid));
			return supportList(m, uid, Map.of());
		});
		api.answer("/moments/supports", (uid, form) -> {
			Map<String, Object> m = moment(form.get("cid"));
			return m == null ? Map.of("status", 0) : supportList(m, uid, form);
		});
		api.answer("/moments/delete", (uid, form) -> {
			Map<String, Object> m = moment(form.get("cid"));
			return Map.of("status", m != null && m.get("uid").equals(uid) && moments.remove(m) ? 1 : 0);
		});
		server.handle("/moments/publish", this::publish);
		server.handle("/moments/image/", exchange -> {
			File file = new File(uploads, new File(exchange.getRequestURI().getPath()).getName());
			byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
	}

	/** Page "page" of the moments of these authors, as viewer sees them. */
	List<Map<String, Object>> feed(java.util.Collection<?> authors, String viewer, Map<String, String> form) {
		synchronized (api) {
			return page(moments.stream().filter(m -> authors.contains(m.get("uid"))).map(m -> bean(m, viewer)).toList(), form);
		}
	}

	/** A moment of uid, dated now; returns its map (its fields as the JSON names them). */
	public Map<String, Object> publish(String uid, String msg, String img) {
		synchronized (api) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("cid", String.valueOf(next++));
			m.put("uid", uid);
			m.put("msg", msg);
			m.put("img", img);
			m.put("dateline", now());
			m.put("comment", new ArrayList<Map<String, Object>>());
			m.put("support", new ArrayList<Map<String, Object>>());
			moments.add(0, m);
			return m;
		}
	}

	private Map<String, Object> moment(String cid) {
		synchronized (api) {
			return moments.stream().filter(m -> m.get("cid").equals(cid)).findFirst().orElse(null);
		}
	}

	private void publish(HttpExchange exchange) throws IOException {
		byte[] body;
		try (InputStream in = exchange.getRequestBody()) {
			body = in.readAllBytes();
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, String> form = new LinkedHashMap<>();
		List<String> images = new ArrayList<>();
		for (String part : text.split(boundary)) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0)
				continue;
			String headers = part.substring(0, head);
			String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
			if (headers.contains("filename=")) {
				File file = new File(uploads, next + "-" + images.size() + "-" + new File(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")).getName());
				Files.write(file.toPath(), value.getBytes(StandardCharsets.ISO_8859_1));
				images.add(url + "/moments/image/" + file.getName());
			} else {
				form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		String uid = api.uidOf(form.get("token"));
		String json = null;
		if (uid != null) {
			publish(uid, form.get("msg"), images.isEmpty() ? null : images.get(0));
			synchronized (api) {
				// the follow feed's first page, which the feed shows in place of its own
				Map<String, Object> feed = new LinkedHashMap<>(server.hall.feed(server, uid, Map.of("page", "1"), true));
				feed.put("page", "1");
				json = new com.google.gson.Gson().toJson(feed);
			}
		}
		StandInServer.reply(exchange, json == null ? 401 : 200, json == null ? "{\"status\":0}" : json);
	}

	private Map<String, Object> bean(Map<String, Object> m, String viewer) {
		Map<String, Object> bean = new LinkedHashMap<>(m);
		Map<String, Object> author = api.user(m.get("uid").toString());
		bean.put("nickname", author.get("nickname"));
		bean.put("icon", author.get("icon"));
		bean.put("auth", author.get("auth"));
		bean.put("comment_num", String.valueOf(comments(m).size()));
		bean.put("support_num", String.valueOf(supports(m).size()));
		bean.put("is_support", isSupport(m, viewer));
		return bean;
	}

	private Map<String, Object> comments(String cid, Map<String, String> form) {
		Map<String, Object> m = moment(cid);
		return m == null ? Map.of("status", 0)
				: Map.of("status", 1, "comment", page(comments(m), form), "comment_num", String.valueOf(comments(m).size()));
	}

	private Map<String, Object> supportList(Map<String, Object> m, String viewer, Map<String, String> form) {
		return Map.of("status", 1, "support", page(supports(m), form), "support_num", String.valueOf(supports(m).size()),
				"is_support", isSupport(m, viewer));
	}

	private Map<String, Object> supporter(String uid) {
		Map<String, Object> s = new LinkedHashMap<>();
		s.put("uid", uid);
		s.put("nickname", api.user(uid).get("nickname"));
		s.put("icon", api.user(uid).get("icon"));
		s.put("auth", api.user(uid).get("auth"));
		s.put("dateline", now());
		return s;
	}

	private String isSupport(Map<String, Object> m, String viewer) {
		return supports(m).stream().anyMatch(s -> s.get("uid").equals(viewer)) ? "1" : "0";
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> comments(Map<String, Object> m) {
		return (List<Map<String, Object>>) m.get("comment");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> supports(Map<String, Object> m) {
		return (List<Map<String, Object>>) m.get("support");
	}

	/** Page "page" (from 1) of ten. */
	static <T> List<T> page(List<T> all, Map<String, String> form) {
		int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
		return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE)));
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
