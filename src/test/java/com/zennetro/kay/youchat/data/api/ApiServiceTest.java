package com.zennetro.kay.youchat.data.api;

import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.injector.component.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The Session the start stored goes with an ApiService call to the stand-in server, which answers
 * for the user the token belongs to and refuses a token it did not give out.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
	private AppComponent app;
	private Session session;

	@Before
	public void start() {
		app = ((YouChatApplication) RuntimeEnvironment.getApplication()).getAppComponent();
		session = app.dataRepository().findFirst(Session.class);
	}

	@Test
	public void theSignedInTokenFetchesTheUsersOwnInfo() {
		UserInfo info = app.apiService().getLiveData(session.getLiveUid(), session.getLiveToken()).toBlocking().first();
		assertEquals(session.getLiveUid(), info.getUid());
		assertEquals(StandInServer.start().api.user(session.getLiveUid()).get("nickname"), info.getNickname());
	}

	@Test
	public void aTokenTheServerDidNotGiveIsRefused() {
		try {
			app.apiService().getOtherInfo(session.getLiveToken() + "x", session.getLiveUid()).toBlocking().first();
			fail("answered a wrong token");
		} catch (HttpException e) {
			assertEquals(401, e.code());
		}
	}
}
