// Stand-in for the app's REST server, its core: the users (each a map of its fields as the JSON
// names them) and their tokens, held in memory. Every path answers through answer(), which
// refuses a request whose token the server did not give out, and fails one whose path a test has
// put in failing.
package standin;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

	/** Computes the answer to a request of the user whose token it carries. */
	public interface Answer {
		Object answer(String uid, Map<String, String> form);
	}

	private final Gson gson = new Gson();
	private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	/** Paths answered with a server error (500), as a failing server would answer them; empty unless a test adds one. */
	public final Set<String> failing = ConcurrentHashMap.newKeySet();
	private StandInServer server;

	ApiServer() {
		addUser("Lin");
	}

	void register(StandInServer server) {
		this.server = server;
		answer("/user/me", (uid, form) -> users.get(uid));
	}

	public void answer(String path, Answer answer) {
		server.handle(path, exchange -> {
			Map<String, String> form = StandInServer.form(StandInServer.body(exchange));
			if (failing.contains(path)) {
				StandInServer.reply(exchange, 500, "{\"status\":0}");
				return;
			}
			String json = null;
			synchronized (this) {
				String uid = tokens.get(form.get("token"));
				if (uid != null)
					json = gson.toJson(answer.answer(uid, form));
			}
			StandInServer.reply(exchange, json == null ? 401 : 200, json == null ? "{\"status\":0}" : json);
		});
	}

	/** A new user with a level and no diamonds; its token is tokenOf(uid). */
	public synchronized Map<String, Object> addUser(String nickname) {
		String uid = String.valueOf(10001 + users.size());
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("uid", uid);
		user.put("nickname", nickname);
		user.put("level", "1");
		user.put("diamond", "0");
		users.put(uid, user);
		tokens.put(UUID.randomUUID().toString(), uid);
		return user;
	}

	public synchronized Map<String, Object> user(String uid) {
		return users.get(uid);
	}

	public synchronized java.util.Collection<Map<String, Object>> users() {
		return users.values();
	}

	public synchronized String firstUid() {
		return users.keySet().iterator().next();
	}

	public synchronized String uidOf(String token) {
		return tokens.get(token);
	}

	public synchronized String tokenOf(String uid) {
		for (Map.Entry<String, String> e : tokens.entrySet())
			if (e.getValue().equals(uid))
				return e.getKey();
		return null;
	}
}
