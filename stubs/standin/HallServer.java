// Stand-in for the app's REST server, the hall's part: the live rooms (an anchor's open room is the "live" map in
// the anchor's user, as AnchorServer keeps it), the moments feed with its comments and likes, the banner's
// notices, the sensitive words, the IP look-up and the update package. Two anchors and a moment are there at start.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HallServer {
	private final List<Map<String, Object>> moments = new ArrayList<>();
	public final List<Map<String, Object>> notices = new ArrayList<>();
	public final List<String> words = new ArrayList<>(List.of("spam"));
	public String wordsVersion = "2", ipCity = "Hangzhou", latestVersion = "1";
	private ApiServer api;

	void register(StandInServer server, ApiServer api) {
		this.api = api;
		Map<String, Object> mei = openRoom(api.addUser("Mei"), "0", "0"), kai = openRoom(api.addUser("Kai"), "1", "100");
		follows(api.user(api.firstUid())).add((String) mei.get("uid"));
		addMoment((String) mei.get("uid"), "Hello from the hall", "");
		notices.add(new LinkedHashMap<>(Map.of("title", "Welcome to YouChat", "url", server.url() + "/image/ff6f3c.png")));
		api.answer("/live/list", (uid, form) -> rooms(form.get("type"), null, form.get("page")));
		api.answer("/live/category", (uid, form) -> rooms(null, form.get("area"), form.get("page")));
		api.answer("/live/follow", (uid, form) -> feed(uid, form.get("page"), true));
		api.answer("/moments/group", (uid, form) -> feed(uid, form.get("page"), false));
		api.answer("/user/follows", (uid, form) -> follows(api.user(uid)));
		api.answer("/live/notice", (uid, form) -> Map.of("status", 1, "list", notices));
		api.answer("/app/ip", (uid, form) -> Map.of("city", ipCity));
		api.answer("/moments/comment", (uid, form) -> {
			Map<String, Object> m = moment(form.get("cid"));
			if (m == null)
				return Map.of("status", 0);
			Map<String, Object> c = new LinkedHashMap<>(Map.of("cid", m.get("cid"), "from_uid", uid, "content", form.get("content"),
					"to_uid", form.getOrDefault("to_uid", ""), "dateline", String.valueOf(System.currentTimeMillis() / 1000)));
			c.put("from_name", api.user(uid).get("nickname"));
			Map<String, Object> to = api.user(form.getOrDefault("to_uid", ""));
			c.put("to_name", to == null || to.get("uid").equals(m.get("uid")) ? "" : to.get("nickname"));
			list(m, "comment").add(c);
			return Map.of("status", 1, "comment", list(m, "comment"), "comment_num", String.valueOf(list(m, "comment").size()));
		});
		api.answer("/moments/support", (uid, form) -> {
			Map<String, Object> m = moment(form.get("cid"));
			if (m == null)
				return Map.of("status", 0);
			List<Object> likes = list(m, "likes");
			if (!likes.remove(uid))
				likes.add(uid);
			return Map.of("status", 1, "support", supports(m), "support_num", String.valueOf(likes.size()), "is_support", likes.contains(uid) ? "1" : "0");
		});
		server.handle("/app/sensitive", exchange -> StandInServer.reply(exchange, 200,
				new com.google.gson.Gson().toJson(Map.of("version", wordsVersion, "words", words))));
		server.handle("/app/update", exchange -> {
			byte[] apk = new byte[64 * 1024 * Math.max(1, latestVersion.length())];
			exchange.sendResponseHeaders(200, apk.length);
			try (java.io.OutputStream out = exchange.getResponseBody()) {
				out.write(apk);
			}
		});
	}

	/** Opens a room for the user; liveType "1" is private, entered for cost diamonds. */
	public synchronized Map<String, Object> openRoom(Map<String, Object> anchor, String liveType, String cost) {
		String uid = (String) anchor.get("uid");
		Map<String, Object> live = new LinkedHashMap<>(Map.of("uid", uid, "id", "h" + uid, "roomid", "r" + uid, "coin_type", liveType, "cost", cost,
				"pushurl", "rtmp://localhost/live/" + uid, "rtmpurl", "rtmp://localhost/live/" + uid, "hall_type", "1", "opened", System.nanoTime()));
		live.put("muted", new ArrayList<String>());
		live.put("managers", new ArrayList<String>());
		anchor.put("live", live);
		return anchor;
	}

	public synchronized Map<String, Object> addMoment(String uid, String msg, String img) {
		Map<String, Object> m = new LinkedHashMap<>(Map.of("cid", String.valueOf(moments.size() + 1), "uid", uid, "msg", msg, "img", img,
				"dateline", String.valueOf(System.currentTimeMillis() / 1000)));
		moments.add(0, m);
		return m;
	}

	/** Open rooms of a hall type ("1" hot: all but the hidden "3", most watched first) or of an area ("0" all, newest first). */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> rooms(String type, String area, String page) {
		List<Map<String, Object>> rooms = new ArrayList<>();
		for (Map<String, Object> user : api.users()) {
			Map<String, Object> live = (Map<String, Object>) user.get("live");
			if (live == null || type != null && !(type.equals(live.getOrDefault("hall_type", "1")) || "1".equals(type) && !"3".equals(live.get("hall_type")))
					|| area != null && !"0".equals(area) && !area.equals(live.get("area")))
				continue;
			rooms.add(room(user, live));
		}
		rooms.sort(type != null ? Comparator.comparing(r -> -(int) r.get("online")) : Comparator.comparing(r -> -(long) r.get("opened")));
		return "1".equals(page) ? rooms : new ArrayList<>();
	}

	private Map<String, Object> room(Map<String, Object> user, Map<String, Object> live) {
		Map<String, Object> r = new LinkedHashMap<>(user);
		r.remove("live");
		int online = 0;
		for (Map<String, Object> u : api.users())
			online += live.get("uid").equals(u.get("watching")) ? 1 : 0;
		r.putAll(Map.of("id", live.get("id"), "roomid", live.get("roomid"), "rtmpurl", live.getOrDefault("rtmpurl", live.get("pushurl")),
				"online", online, "opened", live.getOrDefault("opened", 0L),
				"ext", Map.of("live_type", "1".equals(live.get("coin_type")) ? 1 : 0, "live_cost", String.valueOf(live.get("cost")))));
		return r;
	}

	/** Moments of me and those I follow, ten a page; with rooms, the open rooms of those I follow (first page). */
	@SuppressWarnings("unchecked")
	private Map<String, Object> feed(String uid, String page, boolean rooms) {
		List<Object> mine = follows(api.user(uid));
		List<Map<String, Object>> group = new ArrayList<>(), live = new ArrayList<>();
		for (Map<String, Object> m : moments)
			if (uid.equals(m.get("uid")) || mine.contains(m.get("uid")))
				group.add(view(m, uid));
		int from = (Integer.parseInt(page) - 1) * 10;
		group = group.subList(Math.min(from, group.size()), Math.min(from + 10, group.size()));
		if (rooms && "1".equals(page))
			for (Object f : mine)
				if (api.user((String) f) != null && api.user((String) f).get("live") != null)
					live.add(room(api.user((String) f), (Map<String, Object>) api.user((String) f).get("live")));
		return Map.of("status", 1, "group", group, "live", live);
	}

	private Map<String, Object> view(Map<String, Object> m, String me) {
		Map<String, Object> v = new LinkedHashMap<>(m), user = api.user((String) m.get("uid"));
		v.remove("likes");
		v.putAll(Map.of("nickname", user.get("nickname"), "icon", user.getOrDefault("icon", ""), "auth", String.valueOf(user.getOrDefault("auth", "0")),
				"comment", list(m, "comment"), "comment_num", String.valueOf(list(m, "comment").size()), "support", supports(m),
				"support_num", String.valueOf(list(m, "likes").size()), "is_support", list(m, "likes").contains(me) ? "1" : "0"));
		return v;
	}

	private List<Map<String, Object>> supports(Map<String, Object> m) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Object uid : list(m, "likes"))
			list.add(Map.of("uid", uid, "nickname", api.user((String) uid).get("nickname")));
		return list;
	}

	private synchronized Map<String, Object> moment(String cid) {
		for (Map<String, Object> m : moments)
			if (m.get("cid").equals(cid))
				return m;
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> map, String key) {
		return (List<Object>) map.computeIfAbsent(key, k -> new ArrayList<>());
	}

	@SuppressWarnings("unchecked")
	static List<Object> follows(Map<String, Object> user) {
		return (List<Object>) user.computeIfAbsent("fallows", k -> new ArrayList<>());
	}
}
