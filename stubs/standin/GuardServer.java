// Stand-in for the app's REST server, its guard paths: the guard prices, who guards whom (gold
// "0" or silver "1", until which day), the guard lists, and buying a guard with diamonds, up to
// the start-up answer's watchmen_max_num guards an anchor.
package standin;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GuardServer {

	static final List<List<Integer>> PRICES = List.of(List.of(300, 800, 3000), List.of(100, 270, 1000));

	/** One guard: its type, the last day it holds, and whether it was bought for a year. */
	record Guard(String type, LocalDate until, boolean year) {
		long left() {
			return ChronoUnit.DAYS.between(LocalDate.now(), until);
		}
	}

	/** Anchor uid → guard uid → guard. */
	private final Map<String, Map<String, Guard>> guards = new HashMap<>();
	private HallServer hall;

	void register(ApiServer api, HallServer hall) {
		this.hall = hall;
		api.answer("/guard/info", (uid, form) -> {
			Map<String, Object> user = api.user(form.get("uid"));
			return user == null ? Map.of("status", 0) : Map.of("status", 1, "info", info(user));
		});
		api.answer("/guard/list", (uid, form) -> {
			List<Map<String, Object>> list = new ArrayList<>();
			guardsOf(form.get("uid")).forEach((guardUid, g) -> {
				Map<String, Object> info = info(api.user(guardUid));
				info.put("watch_type", g.type());
				info.put("watch_year", g.year() ? "1" : "0");
				info.put("watch_left", String.valueOf(g.left()));
				list.add(info);
			});
			return Map.of("status", 1, "list", list);
		});
		api.answer("/guard/detail", (uid, form) -> {
			Guard g = guardsOf(form.get("to_uid")).get(uid);
			return Map.of("status", 1, "gold_price", PRICES.get(0), "silver_price", PRICES.get(1),
					"left", g == null ? "-1" : String.valueOf(g.left()), "type", g == null ? "-1" : g.type(),
					"diamond", api.user(uid).get("diamond"));
		});
		api.answer("/guard/buy", (uid, form) -> Map.of("status", buy(api, uid, form)));
	}

	String typeOf(String anchorUid, String guardUid) {
		Guard g = guardsOf(anchorUid).get(guardUid);
		return g == null ? "-1" : g.type();
	}

	private Map<String, Guard> guardsOf(String anchorUid) {
		guards.values().forEach(m -> m.values().removeIf(g -> g.left() < 0));
		return guards.computeIfAbsent(anchorUid, k -> new LinkedHashMap<>());
	}

	private static Map<String, Object> info(Map<String, Object> user) {
		Map<String, Object> info = new LinkedHashMap<>(user);
		info.putIfAbsent("sex", "0");
		return info;
	}

	/** 1 bought; -1 bad request, -2 too few diamonds, -3 no such user, -4 guards full, -5 gold held. */
	private int buy(ApiServer api, String uid, Map<String, String> form) {
		int months = List.of("1", "3", "12").indexOf(form.get("months"));
		int type = List.of("0", "1").indexOf(form.get("pay_type"));
		if (months < 0 || type < 0 || uid.equals(form.get("to_uid")))
			return -1;
		if (api.user(form.get("to_uid")) == null)
			return -3;
		Map<String, Guard> of = guardsOf(form.get("to_uid"));
		Guard held = of.get(uid);
		if (held == null && of.size() >= Integer.parseInt(String.valueOf(hall.settings.get("watchmen_max_num"))))
			return -4;
		if (held != null && held.type().equals("0") && type == 1)
			return -5;
		int price = PRICES.get(type).get(months);
		Map<String, Object> user = api.user(uid);
		int diamond = Integer.parseInt((String) user.get("diamond"));
		if (diamond < price)
			return -2;
		user.put("diamond", String.valueOf(diamond - price));
		int days = new int[] {30, 90, 360}[months];
		boolean extend = held != null && held.type().equals(form.get("pay_type"));
		of.put(uid, new Guard(form.get("pay_type"), (extend ? held.until() : LocalDate.now()).plusDays(days), months == 2 || extend && held.year()));
		return 1;
	}
}
