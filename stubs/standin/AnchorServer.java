// Stand-in for the app's REST server, the anchor's part: opening and ending a live room, its lookers, the user card and the
// anchor's moderation (mute, manager, chat ban), following, and the paid-danmaku charge. All state is kept in the users' maps:
// an anchor's open room under "live", the anchor a viewer watches under "watching", followed uids under "fallows".
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AnchorServer {

	private int lives;

	void register(ApiServer api) {
		api.answer("/live/create", (uid, form) -> {
			Map<String, Object> me = api.user(uid), room = new LinkedHashMap<>();
			String id = String.valueOf(1000 + ++lives);
			room.put("uid", uid);
			room.put("id", id);
			room.put("roomid", String.valueOf(5000 + lives));
			room.put("pushurl", "rtmp://push.standin/live/" + id);
			room.put("title", form.get("title"));
			room.put("coin_type", form.get("coin_type"));
			room.put("cost", form.get("cost"));
			room.put("bill_start", number(me.get("all_bill")));
			room.put("fans_start", fans(api, uid));
			room.put("muted", new ArrayList<String>());
			room.put("managers", new ArrayList<String>());
			me.put("live", room);
			return Map.of("status", 1, "info", room);
		});
		api.answer("/live/status", (uid, form) -> {
			Map<String, Object> room = room(api, form.get("id"));
			List<Map<String, Object>> look = new ArrayList<>();
			for (Map<String, Object> user : api.users())
				if (room != null && room.get("uid").equals(user.get("watching")))
					look.add(user);
			return Map.of("status", 1, "online", look.size(), "look", look);
		});
		api.answer("/live/finish", (uid, form) -> {
			Map<String, Object> me = api.user(uid);
			@SuppressWarnings("unchecked")
			Map<String, Object> room = (Map<String, Object>) me.remove("live");
			if (room == null)
				return Map.of("status", 0);
			for (Map<String, Object> user : api.users())
				if (uid.equals(user.get("watching")))
					user.remove("watching");
			return Map.of("status", 1, "care_me", fans(api, uid) - (int) room.get("fans_start"),
					"bill", String.valueOf(number(me.get("all_bill")) - (long) room.get("bill_start")));
		});
		api.answer("/live/card", (uid, form) -> {
			Map<String, Object> user = api.user(form.get("uid"));
			if (user == null)
				return Map.of("status", 0);
			Map<String, Object> info = new LinkedHashMap<>(user);
			info.put("friend", follows(api.user(uid)).contains(form.get("uid")) ? 1 : 0);
			return Map.of("status", 1, "info", info);
		});
		// type -2: chat mute in the room, 1: room manager; value 1 sets, 0 clears. Only the room's anchor may.
		api.answer("/live/member", (uid, form) -> {
			Map<String, Object> room = room(api, form.get("room"));
			String list = "-2".equals(form.get("type")) ? "muted" : "1".equals(form.get("type")) ? "managers" : null;
			if (room == null || !uid.equals(room.get("uid")) || list == null)
				return Map.of("status", 0);
			@SuppressWarnings("unchecked")
			List<String> uids = (List<String>) room.get(list);
			uids.remove(form.get("uid"));
			if ("1".equals(form.get("value")))
				uids.add(form.get("uid"));
			return Map.of("status", 1);
		});
		// A user's chat state: "2" may not chat, "0" may.
		api.answer("/live/state", (uid, form) -> {
			Map<String, Object> user = api.user(form.get("uid"));
			if (user == null)
				return Map.of("status", 0);
			user.put("status", form.get("state"));
			return Map.of("status", 1);
		});
		// A paid danmaku costs one diamond.
		api.answer("/live/danmu", (uid, form) -> {
			Map<String, Object> me = api.user(uid);
			long diamond = number(me.get("diamond"));
			if (diamond >= 1)
				me.put("diamond", String.valueOf(diamond - 1));
			return Map.of("status", diamond >= 1 ? 1 : 0, "diamond", me.get("diamond"));
		});
		// type "1" follows uid, "2" blocks it (uids under "blocked"), any other type unfollows and unblocks.
		api.answer("/user/follow", (uid, form) -> {
			Map<String, Object> me = api.user(uid);
			if (api.user(form.get("uid")) == null || uid.equals(form.get("uid")))
				return Map.of("status", 0);
			List<String> fallows = follows(me), blocked = OtherServer.list(me, "blocked");
			fallows.remove(form.get("uid"));
			blocked.remove(form.get("uid"));
			if ("1".equals(form.get("type")))
				fallows.add(form.get("uid"));
			if ("2".equals(form.get("type")))
				blocked.add(form.get("uid"));
			me.put("fallows", fallows);
			me.put("blocked", blocked);
			return Map.of("status", 1, "change", Map.of("member", me));
		});
	}

	@SuppressWarnings("unchecked")
	private static List<String> follows(Map<String, Object> user) {
		Object list = user.get("fallows");
		return list == null ? new ArrayList<>() : (List<String>) list;
	}

	private static int fans(ApiServer api, String uid) {
		int n = 0;
		for (Map<String, Object> user : api.users())
			if (follows(user).contains(uid))
				n++;
		return n;
	}

	/** The open room whose live id or chat room id is given. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> room(ApiServer api, String id) {
		for (Map<String, Object> user : api.users()) {
			Map<String, Object> room = (Map<String, Object>) user.get("live");
			if (room != null && (room.get("id").equals(id) || room.get("roomid").equals(id)))
				return room;
		}
		return null;
	}

	private static long number(Object text) {
		return text == null || text.toString().isEmpty() ? 0 : Long.parseLong(text.toString());
	}
}
