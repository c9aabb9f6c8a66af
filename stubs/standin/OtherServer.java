// Stand-in for the app's REST server, its profile part: who follows and who blocks whom, the users'
// live rooms and the diamonds given to each user, in memory; answers other-user info,
// follow/unfollow/block, the paid-live check, follow and fan lists and contributions from them.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OtherServer {

	private final ApiServer api;
	private final Set<String> follows = ConcurrentHashMap.newKeySet(); // "from>to"
	private final Set<String> blocks = ConcurrentHashMap.newKeySet(); // "from>to"
	private final Map<String, Map<String, Object>> lives = new ConcurrentHashMap<>(); // owner -> room
	private final List<String[]> gifts = new CopyOnWriteArrayList<>(); // {from, to, diamonds}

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
			result.put("live", lives.get(uid));
			return result;
		});
		api.answer("/user/follow", (me, form) -> {
			String pair = me + ">" + form.get("uid");
			String type = form.get("type");
			follows.remove(pair);
			blocks.remove(pair);
			if ("1".equals(type))
				follows.add(pair);
			else if ("2".equals(type))
				blocks.add(pair);
			return Map.of("status", 1);
		});
		api.answer("/live/pay", (me, form) -> {
			for (Map.Entry<String, Object> owner : new LinkedHashMap<String, Object>(lives).entrySet()) {
				Map<?, ?> live = (Map<?, ?>) owner.getValue();
				if (live.get("id").equals(form.get("id")))
					return Map.of("status", 1, "is_pay", live.get("live_type").equals(1) && !owner.getKey().equals(me) ? "0" : "1");
			}
			return Map.of("status", 0);
		});
		api.answer("/user/concern", (me, form) -> {
			String uid = form.get("uid");
			boolean fans = "funs".equals(form.get("type"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (String pair : follows) {
				String[] p = pair.split(">");
				if (p[fans ? 1 : 0].equals(uid))
					list.add(info(me, p[fans ? 0 : 1]));
			}
			return Map.of("status", 1, "list", list);
		});
		api.answer("/user/contributions", (me, form) -> {
			List<Map<String, Object>> list = contributors(form.get("uid"), Integer.MAX_VALUE);
			return Map.of("status", 1, "online", String.valueOf(list.size()), "list", list);
		});
	}

	/** The user live now in a room: liveType 1 is private, entered for cost diamonds. */
	public void startLive(String uid, int liveType, String cost) {
		lives.put(uid, Map.of("id", "live" + uid, "roomid", "room" + uid, "rtmpurl", "rtmp://localhost/live/" + uid,
				"status", 1, "live_type", liveType, "live_cost", cost));
	}

	/** from gave to diamonds (a gift). */
	public void give(String from, String to, int diamonds) {
		gifts.add(new String[]{from, to, String.valueOf(diamonds)});
	}

	public boolean follows(String from, String to) {
		return follows.contains(from + ">" + to);
	}

	public boolean blocks(String from, String to) {
		return blocks.contains(from + ">" + to);
	}

	/** uid as me sees them: the profile, the counts and the relation from me. */
	private Map<String, Object> info(String me, String uid) {
		Map<String, Object> user = api.user(uid);
		if (user == null)
			return null;
		Map<String, Object> info = new LinkedHashMap<>(user);
		int myCare = 0, careMe = 0, given = 0;
		for (String pair : follows) {
			myCare += pair.startsWith(uid + ">") ? 1 : 0;
			careMe += pair.endsWith(">" + uid) ? 1 : 0;
		}
		for (String[] gift : gifts)
			given += gift[0].equals(uid) ? Integer.parseInt(gift[2]) : 0;
		info.put("my_care", String.valueOf(myCare));
		info.put("care_me", String.valueOf(careMe));
		info.put("all_bill", String.valueOf(given));
		info.put("all_diamond", String.valueOf(Integer.parseInt(String.valueOf(user.get("diamond"))) + given));
		info.put("friend", follows(me, uid) ? 1 : 0);
		info.put("blacklist", blocks(me, uid) ? 1 : 0);
		return info;
	}

	/** Who gave uid diamonds, most first, each with the sum given as all_bill. */
	private List<Map<String, Object>> contributors(String uid, int limit) {
		Map<String, Integer> sums = new LinkedHashMap<>();
		for (String[] gift : gifts)
			if (gift[1].equals(uid))
				sums.merge(gift[0], Integer.parseInt(gift[2]), Integer::sum);
		List<Map<String, Object>> list = new ArrayList<>();
		sums.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(limit).forEach(e -> {
			Map<String, Object> user = new LinkedHashMap<>(api.user(e.getKey()));
			user.put("all_bill", String.valueOf(e.getValue()));
			list.add(user);
		});
		return list;
	}
}
