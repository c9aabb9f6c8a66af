// Stand-in for the missing sign-in: stores what the login would have, the Session (token, uid)
// and the UserInfo of the stand-in server's first user.
package standin;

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
		return session;
	}
}
