// Stand-in for the missing sign-in: stores what the login would have, the Session (token, uid)
// and the UserInfo of the stand-in server's first user, and the gift list (the server's gifts).
package standin;

import com.google.gson.Gson;
import com.zennetro.kay.youchat.bean.login.GiftInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.data.api.ApiClient;
import com.zennetro.kay.youchat.db.RealmManager;

public class SignIn {

	public static Session signIn(RealmManager store) {
		ApiServer api = StandInServer.start().api;
		Session session = new Session();
		session.setLiveUid(api.firstUid());
		session.setLiveToken(api.tokenOf(session.getLiveUid()));
		store.save(session);
		store.save(ApiClient.create().getLiveData(session.getLiveUid(), session.getLiveToken()).toBlocking().first());
		Gson gson = new Gson();
		for (java.util.Map<String, String> gift : WatchServer.GIFTS)
			store.save(gson.fromJson(gson.toJson(gift), GiftInfo.class));
		return session;
	}
}
