// Stand-in for the crash-report server: the two upload paths of bugrpt's HttpUtil.
package standin;

import com.netease.nis.bugrpt.tool.AESCrypt;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CrashServer {

	/** The key that Common.encryptData encrypts with. */
	private static final String KEY = AESCrypt.decryptStr("");

	/** Each upload that arrived: {"head": ..., "data": ...}, data decrypted. */
	public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
	public final List<JSONObject> startups = new CopyOnWriteArrayList<>();
	/** While set, every upload is answered with HTTP 500 and kept nowhere. */
	public volatile boolean refuse;

	void register(StandInServer server) {
		server.handle("/uploadCrashLogInfo.do", exchange -> take(exchange, reports));
		server.handle("/client/api/uploadStartUpInfo.do", exchange -> take(exchange, startups));
	}

	private void take(HttpExchange exchange, List<JSONObject> into) throws IOException {
		if (refuse) {
			StandInServer.reply(exchange, 500, "{\"code\":500}");
			return;
		}
		Map<String, String> form = StandInServer.form(StandInServer.body(exchange));
		try {
			JSONObject head = new JSONObject(form.get("head"));
			String data = form.get("data");
			if ("1".equals(head.optString("isencoded")))
				data = AESCrypt.decrypt(KEY, data);
			into.add(new JSONObject().put("head", head).put("data", new JSONObject(data)));
		} catch (Exception e) {
			StandInServer.reply(exchange, 400, "{\"code\":400}");
			return;
		}
		StandInServer.reply(exchange, 200, "{\"code\":200}");
	}
}
