// Stand-in for the app's REST server, the hall's part: the room lists, ten a page (a later page with no rooms answers no
// data, null; an anchor's open room is the "live" map in the anchor's user, as AnchorServer keeps it), the follow feed
// (the followed anchors' rooms and MomentsServer's moments of me and those I follow), the banner's notices, the
// sensitive words, the IP look-up, the start-up answer (the app's settings and the newest version, the manifest's at
// start) and the update package.
// Two anchors, Mei (public room, followed by the first user, with a moment) and Kai (private room), are there at start.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HallServer {
	public final List<Map<String, Object>> notices = new ArrayList<>();
	public final List<String> words = new ArrayList<>(List.of("spam"));
	public String wordsVersion = "2", ipCity = "Hangzhou", latestVersion = "1";
	/** The start-up answer's settings under their JSON names; the defaults switch the features on. */
	public final Map<String, Object> settings = new LinkedHashMap<>(Map.of("watchmen", "1", "watchmen_max_num", "20",
			"chat_send_sec", "1", "send_msg_level", "1", "private_live", "1", "private_msg_level", "1", "private_msg_num", "10", "isreview", 0));
	private ApiServer api;

	void register(StandInServer server, ApiServer api) {
		this.api = api;
		Map<String, Object> mei = openRoom(api.addUser("Mei"), "0", "0");
		openRoom(api.addUser("Kai"), "1", "100");
		follows(api.user(api.firstUid())).add((String) mei.get("uid"));
		server.moments.publish((String) mei.get("uid"), "Hello from the hall", server.url() + "/image/4a90e2.png");
		notices.add(new LinkedHashMap<>(Map.of("title", "Welcome to YouChat", "url", server.url() + "/image/ff6f3c.png")));
		api.answer("/live/list", (uid, form) -> rooms(form.get("type"), null, form));
		api.answer("/live/category", (uid, form) -> rooms(null, form.get("area"), form));
		api.answer("/live/follow", (uid, form) -> feed(server, uid, form, true));
		api.answer("/moments/group", (uid, form) -> feed(server, uid, form, false));
		api.answer("/user/follows", (uid, form) -> follows(api.user(uid)));
		api.answer("/live/notice", (uid, form) -> Map.of("status", 1, "list", notices));
		api.answer("/app/ip", (uid, form) -> Map.of("city", ipCity));
		server.handle("/app/sensitive", exchange -> StandInServer.reply(exchange, 200,
				new com.google.gson.Gson().toJson(Map.of("version", wordsVersion, "words", words))));
		server.handle("/app/splash", exchange -> {
			Map<String, Object> answer = new LinkedHashMap<>(settings);
			answer.put("status", 1);
			answer.put("new_client", Map.of("status", 1, "ver", latestVersion));
			StandInServer.reply(exchange, 200, new com.google.gson.Gson().toJson(answer));
		});
		// the package of a version: 64 KB per digit of its number
		server.handle("/app/update", exchange -> {
			byte[] apk = new byte[64 * 1024 * latestVersion.length()];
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

	/** Page "page" of the open rooms of a hall type ("1" hot: all but the hidden "3", most watched first) or of an area ("0" all, newest first). */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> rooms(String type, String area, Map<String, String> form) {
		List<Map<String, Object>> rooms = new ArrayList<>();
		for (Map<String, Object> user : new ArrayList<>(api.users())) {
			Map<String, Object> live = (Map<String, Object>) user.get("live");
			if (live == null || type != null && !(type.equals(live.getOrDefault("hall_type", "1")) || "1".equals(type) && !"3".equals(live.get("hall_type")))
					|| area != null && !"0".equals(area) && !area.equals(live.get("area")))
				continue;
			rooms.add(room(user, live));
		}
		rooms.sort(type != null ? Comparator.comparing(r -> -(int) r.get("online")) : Comparator.comparing(r -> -(long) r.get("opened")));
		List<Map<String, Object>> page = MomentsServer.page(rooms, form);
		return page.isEmpty() && !"1".equals(form.getOrDefault("page", "1")) ? null : page;
	}

	private Map<String, Object> room(Map<String, Object> user, Map<String, Object> live) {
		Map<String, Object> r = new LinkedHashMap<>(user);
		r.remove("live");
		int online = WatchServer.lookers(api, live.get("uid")).size();
		r.putAll(Map.of("id", live.get("id"), "roomid", live.get("roomid"), "rtmpurl", live.getOrDefault("rtmpurl", live.get("pushurl")),
				"online", online, "opened", live.getOrDefault("opened", 0L),
				"ext", Map.of("live_type", "1".equals(live.get("coin_type")) ? 1 : 0, "live_cost", String.valueOf(live.get("cost")))));
		return r;
	}

	/** Moments of me and those I follow, a page; with rooms, the open rooms of those I follow (first page). */
	@SuppressWarnings("unchecked")
	Map<String, Object> feed(StandInServer server, String uid, Map<String, String> form, boolean rooms) {
		List<Object> authors = new ArrayList<>(follows(api.user(uid)));
		List<Map<String, Object>> live = new ArrayList<>();
		if (rooms && "1".equals(form.get("page")))
			for (Object f : authors)
				if (api.user((String) f) != null && api.user((String) f).get("live") != null)
					live.add(room(api.user((String) f), (Map<String, Object>) api.user((String) f).get("live")));
		authors.add(uid);
		return Map.of("status", 1, "group", server.moments.feed(authors, uid, form), "live", live);
	}

	@SuppressWarnings("unchecked")
	static List<Object> follows(Map<String, Object> user) {
		return (List<Object>) user.computeIfAbsent("fallows", k -> new ArrayList<>());
	}
}
