// Stand-in for the app's REST server, the watcher's part: entering a room (its status), gifts (the
// sender's diamonds fall, the anchor's bill and contributions grow), the user card, reports, share rewards, leaving, and the
// room moderation of managers and of super managers (status "10": top, recommend, review states, lock,
// close). State lives in the users' maps as AnchorServer keeps it: an anchor's room under "live", the
// anchor a viewer watches under "watching", followed uids under "fallows", a room's "muted"/"managers".
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WatchServer {

	/** The gift catalogue: id, name, type ("1" small, "2" effect), price in diamonds. */
	public static final List<Map<String, String>> GIFTS = List.of(
			Map.of("id", "1", "name", "Rose", "type", "1", "price", "1"),
			Map.of("id", "2", "name", "Cake", "type", "1", "price", "10"),
			Map.of("id", "6", "name", "Car", "type", "2", "price", "100"));

	void register(ApiServer api, GuardServer guards) {
		// id: the anchor's uid, uid: the room's live id.
		api.answer("/live/admin", (uid, form) -> {
			Map<String, Object> me = api.user(uid), anchor = api.user(form.get("id")), room = room(api, form.get("uid"));
			if (anchor == null || room == null || room != anchor.get("live"))
				return Map.of("status", -3);
			me.put("watching", form.get("id"));
			List<Map<String, Object>> look = lookers(api, form.get("id"));
			Map<String, Object> status = new LinkedHashMap<>();
			status.put("status", 1);
			status.put("online", look.size());
			status.put("send_msg", Map.of("online", look.size()));
			List<Map<String, Object>> shown = new ArrayList<>();
			for (Map<String, Object> user : look) {
				Map<String, Object> copy = new LinkedHashMap<>(user);
				copy.put("watch_type", guards.typeOf(form.get("id"), (String) user.get("uid")));
				shown.add(copy);
			}
			status.put("look", shown);
			status.put("online_list", "1");
			status.put("role", OtherServer.list(room, "muted").contains(uid) ? -2 : 0);
			status.put("op", OtherServer.list(room, "managers").contains(uid) ? 1 : 0);
			status.put("all_bill", String.valueOf(number(anchor.get("all_bill"))));
			status.put("bill", String.valueOf(number(anchor.get("all_bill")) - number(room.get("bill_start"))));
			status.put("friend", OtherServer.list(me, "fallows").contains(form.get("id")) ? 1 : 0);
			status.put("auth", number(anchor.get("auth")));
			status.put("is_top", flag(room, "top"));
			status.put("is_rec", flag(room, "rec"));
			status.put("is_pass", "2".equals(room.get("hall_type")) ? 1 : 0);
			status.put("share_url", "https://share.standin/live/" + room.get("id"));
			status.put("chat_level", "0");
			status.put("chat_join_sec", "0");
			status.put("weight", number(me.get("level")));
			status.put("watch_type", guards.typeOf(form.get("id"), uid));
			return status;
		});
		api.answer("/live/leave", (uid, form) -> {
			api.user(uid).remove("watching");
			return Map.of("status", 1);
		});
		// to_uid: the room's live id.
		api.answer("/gift/send", (uid, form) -> {
			Map<String, Object> me = api.user(uid), room = room(api, form.get("to_uid"));
			Map<String, String> gift = null;
			for (Map<String, String> g : GIFTS)
				if (g.get("id").equals(form.get("id")))
					gift = g;
			long cost = gift == null ? 0 : Long.parseLong(gift.get("price")) * Long.parseLong(form.get("num"));
			if (room == null || gift == null || cost > number(me.get("diamond")))
				return Map.of("status", 0);
			Map<String, Object> anchor = api.user((String) room.get("uid"));
			me.put("diamond", String.valueOf(number(me.get("diamond")) - cost));
			anchor.put("all_bill", String.valueOf(number(anchor.get("all_bill")) + cost));
			OtherServer.give(api, uid, (String) room.get("uid"), cost);
			return Map.of("status", 1, "send_msg", Map.of("bill", String.valueOf(cost), "all_bill", anchor.get("all_bill")),
					"change", Map.of("member", me));
		});
		// The user card of room (a uid) seen by the caller.
		api.answer("/live/gag", (uid, form) -> {
			Map<String, Object> info = card(api, uid, form.get("room"));
			if (info == null)
				return Map.of("status", 0);
			// Whether the user guards the anchor the caller watches (or is): "0" gold, "1" silver, "-1" none.
			Object anchor = api.user(uid).getOrDefault("watching", uid);
			info.put("watch_type", guards.typeOf((String) anchor, form.get("room")));
			return Map.of("status", 1, "info", info);
		});
		api.answer("/live/kick", (uid, form) -> {
			Map<String, Object> user = api.user(form.get("id"));
			if (user == null)
				return Map.of("status", 0);
			List<String> reports = OtherServer.list(user, "reports");
			reports.add(uid);
			user.put("reports", reports);
			return Map.of("status", 1);
		});
		// A share earns one diamond.
		api.answer("/share/diamond", (uid, form) -> {
			Map<String, Object> me = api.user(uid);
			me.put("diamond", String.valueOf(number(me.get("diamond")) + 1));
			return Map.of("status", 1, "diamond", me.get("diamond"));
		});
		// A manager's or super manager's change of a member: diamond -2 mute, 1 manager; type 1 sets, 0 clears.
		api.answer("/share/tip", (uid, form) -> {
			Map<String, Object> room = room(api, form.get("id"));
			boolean done = room != null && (uid.equals(room.get("uid")) || OtherServer.list(room, "managers").contains(uid) || admin(api, uid))
					&& member(room, form.get("diamond"), form.get("code"), "1".equals(form.get("type")));
			return Map.of("status", done ? 1 : 0);
		});
		// Super managers: op 0/2 sets a user's chat state, 6 ban (ends the room); 5 hide, 7 pass, 8 special set the room's
		// hall_type as the hall's grids read it ("3" hidden, "2" reviewed, "4" special); other ops leave the room as it is.
		api.answer("/live/op", (uid, form) -> {
			Map<String, Object> user = api.user(form.get("id"));
			if (!admin(api, uid) || user == null)
				return Map.of("status", 0);
			String op = form.get("op"), hallType = Map.of("5", "3", "7", "2", "8", "4").get(op);
			if ("0".equals(op) || "2".equals(op))
				user.put("status", op);
			else if (user.get("live") == null)
				return Map.of("status", 0);
			else if ("6".equals(op))
				user.remove("live");
			else if (hallType != null)
				room(api, (String) ((Map<?, ?>) user.get("live")).get("id")).put("hall_type", hallType);
			return Map.of("status", 1);
		});
		api.answer("/live/top", (uid, form) -> toggle(api, uid, form, "top"));
		api.answer("/live/recommend", (uid, form) -> toggle(api, uid, form, "rec"));
		api.answer("/live/lock", (uid, form) -> {
			Map<String, Object> room = room(api, form.get("id"));
			if (!admin(api, uid) || room == null)
				return Map.of("status", 0);
			room.put("locked", true);
			return Map.of("status", 1);
		});
		api.answer("/live/close", (uid, form) -> {
			Map<String, Object> anchor = api.user(form.get("uid"));
			if (!admin(api, uid) || anchor == null || anchor.remove("live") == null)
				return Map.of("status", 0);
			return Map.of("status", 1);
		});
	}

	/** Sets (flag "1") or clears a room flag: status 0 when it already was so. */
	private static Map<String, Object> toggle(ApiServer api, String uid, Map<String, String> form, String name) {
		Map<String, Object> room = room(api, form.get("id"));
		boolean on = "1".equals(form.get("flag"));
		if (!admin(api, uid) || room == null || on == (flag(room, name) == 1))
			return Map.of("status", 0);
		room.put(name, on);
		return Map.of("status", 1);
	}

	private static boolean admin(ApiServer api, String uid) {
		return "10".equals(api.user(uid).get("status"));
	}

	private static int flag(Map<String, Object> room, String name) {
		return Boolean.TRUE.equals(room.get(name)) ? 1 : 0;
	}

	/** Adds (on) or removes uid in the room's list of a type ("-2" muted, "1" managers); false for another type. */
	static boolean member(Map<String, Object> room, String type, String uid, boolean on) {
		String name = "-2".equals(type) ? "muted" : "1".equals(type) ? "managers" : null;
		if (name == null)
			return false;
		List<String> uids = OtherServer.list(room, name);
		uids.remove(uid);
		if (on)
			uids.add(uid);
		room.put(name, uids);
		return true;
	}

	/** The user card of uid "of" as uid sees it; null when there is no such user. */
	static Map<String, Object> card(ApiServer api, String uid, String of) {
		Map<String, Object> user = api.user(of);
		if (user == null)
			return null;
		Map<String, Object> info = new LinkedHashMap<>(user);
		info.put("friend", OtherServer.list(api.user(uid), "fallows").contains(of) ? 1 : 0);
		return info;
	}

	/** The users watching the anchor whose uid is given. */
	static List<Map<String, Object>> lookers(ApiServer api, Object anchorUid) {
		List<Map<String, Object>> look = new ArrayList<>();
		for (Map<String, Object> user : api.users())
			if (anchorUid.equals(user.get("watching")))
				look.add(user);
		return look;
	}

	/** The open room whose live id or chat room id is given. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> room(ApiServer api, String id) {
		for (Map<String, Object> user : api.users()) {
			Map<String, Object> room = (Map<String, Object>) user.get("live");
			if (room != null && (room.get("id").equals(id) || room.get("roomid").equals(id)))
				return room;
		}
		return null;
	}

	static long number(Object text) {
		return text == null || text.toString().isEmpty() ? 0 : Long.parseLong(text.toString());
	}
}
