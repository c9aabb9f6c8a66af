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
			room.put("bill_start", WatchServer.number(me.get("all_bill")));
			room.put("fans_start", fans(api, uid));
			room.put("muted", new ArrayList<String>());
			room.put("managers", new ArrayList<String>());
			me.put("live", room);
			return Map.of("status", 1, "info", room);
		});
		api.answer("/live/status", (uid, form) -> {
			Map<String, Object> room = WatchServer.room(api, form.get("id"));
			List<Map<String, Object>> look = room == null ? List.of() : WatchServer.lookers(api, room.get("uid"));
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
					"bill", String.valueOf(WatchServer.number(me.get("all_bill")) - (long) room.get("bill_start")));
		});
		api.answer("/live/card", (uid, form) -> {
			Map<String, Object> info = WatchServer.card(api, uid, form.get("uid"));
			return info == null ? Map.of("status", 0) : Map.of("status", 1, "info", info);
		});
		// type -2: chat mute in the room, 1: room manager; value 1 sets, 0 clears. Only the room's anchor may.
		api.answer("/live/member", (uid, form) -> {
			Map<String, Object> room = WatchServer.room(api, form.get("room"));
			boolean done = room != null && uid.equals(room.get("uid")) && WatchServer.member(room, form.get("type"), form.get("uid"), "1".equals(form.get("value")));
			return Map.of("status", done ? 1 : 0);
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
			long diamond = WatchServer.number(me.get("diamond"));
			if (diamond >= 1)
				me.put("diamond", String.valueOf(diamond - 1));
			return Map.of("status", diamond >= 1 ? 1 : 0, "diamond", me.get("diamond"));
		});
		// type "1" follows uid, "2" blocks it (uids under "blocked"), any other type unfollows and unblocks.
		api.answer("/user/follow", (uid, form) -> {
			Map<String, Object> me = api.user(uid);
			if (api.user(form.get("uid")) == null || uid.equals(form.get("uid")))
				return Map.of("status", 0);
			List<String> fallows = OtherServer.list(me, "fallows"), blocked = OtherServer.list(me, "blocked");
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

	static int fans(ApiServer api, String uid) {
		int n = 0;
		for (Map<String, Object> user : api.users())
			if (OtherServer.list(user, "fallows").contains(uid))
				n++;
		return n;
	}
}
