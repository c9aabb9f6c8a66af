// Stand-in for the app's REST server, the profile part: other-user info, the paid-live check, follow and fan
// lists and contributions, computed from the users' maps as AnchorServer keeps them (an open room under "live",
// followed uids under "fallows", blocked uids under "blocked") and the diamonds each user was given, per giver,
// under "contributions".
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OtherServer {

	private final ApiServer api;

	OtherServer(ApiServer api) {
		this.api = api;
	}

	void register() {
		api.answer("/user/info", (me, form) -> {
			String uid = form.get("uid");
			Map<String, Object> info = info(me, uid);
			if (info == null)
				return Map.of("status", 0);
			Map<String, Object> result = new LinkedHashMap<>(Map.of("status", 1, "info", info, "contribution", contributors(uid, 3)));
			Map<?, ?> room = (Map<?, ?>) api.user(uid).get("live");
			if (room != null)
				result.put("live", Map.of("status", 1, "live_type", "1".equals(room.get("coin_type")) ? 1 : 0, "live_cost", room.get("cost"),
						"id", room.get("id"), "roomid", room.get("roomid"), "rtmpurl", room.get("pushurl")));
			return result;
		});
		// is_pay "0": the room is private and the caller, not its anchor, has still to pay.
		api.answer("/live/pay", (me, form) -> {
			Map<String, Object> room = WatchServer.room(api, form.get("id"));
			return room == null ? Map.of("status", 0)
					: Map.of("status", 1, "is_pay", "1".equals(room.get("coin_type")) && !me.equals(room.get("uid")) ? "0" : "1");
		});
		// type "concern": whom uid follows; "funs": who follows uid.
		api.answer("/user/concern", (me, form) -> {
			String uid = form.get("uid");
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> user : new ArrayList<>(api.users()))
				if ("funs".equals(form.get("type")) ? list(user, "fallows").contains(uid) : list(api.user(uid), "fallows").contains(user.get("uid")))
					list.add(info(me, (String) user.get("uid")));
			return Map.of("status", 1, "list", list);
		});
		api.answer("/user/contributions", (me, form) -> {
			List<Map<String, Object>> list = contributors(form.get("uid"), Integer.MAX_VALUE);
			return Map.of("status", 1, "online", String.valueOf(list.size()), "list", list);
		});
	}

	/** from gave to diamonds (a gift): counted in to's contributions. */
	@SuppressWarnings("unchecked")
	public static void give(ApiServer api, String from, String to, long diamonds) {
		synchronized (api) {
			((Map<String, Long>) api.user(to).computeIfAbsent("contributions", k -> new LinkedHashMap<String, Long>())).merge(from, diamonds, Long::sum);
		}
	}

	@SuppressWarnings("unchecked")
	static List<String> list(Map<String, Object> user, String key) {
		Object list = user == null ? null : user.get(key);
		return list == null ? new ArrayList<>() : (List<String>) list;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Long> contributions(Map<String, Object> user) {
		Object map = user.get("contributions");
		return map == null ? Map.of() : (Map<String, Long>) map;
	}

	/** uid as me sees them: the profile, the counts, the diamonds sent and the relation from me. */
	private Map<String, Object> info(String me, String uid) {
		Map<String, Object> user = api.user(uid);
		if (user == null)
			return null;
		Map<String, Object> info = new LinkedHashMap<>(user);
		long sent = 0;
		for (Map<String, Object> other : api.users())
			sent += contributions(other).getOrDefault(uid, 0L);
		info.remove("contributions");
		info.put("my_care", String.valueOf(list(user, "fallows").size()));
		info.put("care_me", String.valueOf(AnchorServer.fans(api, uid)));
		info.put("all_diamond", String.valueOf(Long.parseLong(String.valueOf(user.get("diamond"))) + sent));
		info.put("friend", list(api.user(me), "fallows").contains(uid) ? 1 : 0);
		info.put("blacklist", list(api.user(me), "blocked").contains(uid) ? 1 : 0);
		return info;
	}

	/** Who gave uid diamonds, most first, each with the sum given as all_bill. */
	private List<Map<String, Object>> contributors(String uid, int limit) {
		List<Map<String, Object>> list = new ArrayList<>();
		contributions(api.user(uid)).entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(limit).forEach(e -> {
			Map<String, Object> user = new LinkedHashMap<>(api.user(e.getKey()));
			user.remove("contributions");
			user.put("all_bill", String.valueOf(e.getValue()));
			list.add(user);
		});
		return list;
	}
}
