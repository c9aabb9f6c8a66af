/*
 * Tests OtherActivity, another user's profile, against the server from StandInServer.start(). Each
 * test seeds users and their data there or through the app's own ApiService, opens the profile by
 * uid as the app does, and checks the views, the server's lists and the app's Realm store. The
 * Session saved in that store gives the signed-in uid (me), and Mei is added again before every
 * test. NIMClient's services are checked for chat messages and the blacklist. The follows, fans,
 * contributors, live and chat screens are built from the intents the profile starts. click() idles
 * the looper after every tap, so ButterKnife's debounce lets the next tap through.
 */
package com.zennetro.kay.youchat.ui.other.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.ui.concern.view.ConcernActivity;
import com.zennetro.kay.youchat.ui.contributioncharts.view.ContributionchartsActivity;
import com.zennetro.kay.youchat.ui.sendmessage.StartMessageActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import standin.OtherServer;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile, opened as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OtherActivityTest {
	/**
	 * Set again in users() before every test.
	 */
	private ApiServer api;
	private String me;
	private String mei;

	@Before
	public void users() throws Exception {
		// ButterKnife drops clicks until a posted runnable re-enables them; a test that ended before it ran leaves them off.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		// The field is static, so no instance is passed.
		enabled.setBoolean(null, true);
		api = StandInServer.start().api;
		// The signed-in uid is read from the Session stored by the app.
		me = store().findFirst(Session.class).getLiveUid();
		mei = uid(api.addUser("Mei"));
	}

	@Test
	public void showsProfile() {
		// This map is the server's live record, so these puts show up in the profile response.
		Map<String, Object> user = api.user(mei);
		user.put("level", "12");
		user.put("auth", 1);
		user.put("diamond", "40");
		String fan = uid(api.addUser("Fan"));
		app().apiService().follow(api.tokenOf(fan), mei, "1").toBlocking().first();
		OtherServer.give(api, fan, mei, 30);
		// Fan follows Mei, Fan gives Mei 30 and Mei gives Fan 25, so Mei has 1 fan, 0 follows and
		// 25 sent.
		OtherServer.give(api, mei, fan, 25);
		OtherActivity activity = open(mei);
		assertEquals("Mei", activity.tvUserNickname.getText().toString());
		assertEquals("ID:" + mei, activity.tvUserLiveId.getText().toString());
		assertEquals("0", activity.tvCareNumber.getText().toString());
		assertEquals("1", activity.tvFansNumber.getText().toString());
		assertEquals("25", activity.tv_send_money.getText().toString());
		assertEquals(View.VISIBLE, activity.iv_under_level.getVisibility());
		assertEquals(View.VISIBLE, activity.iv_authicon.getVisibility());
		assertEquals(View.VISIBLE, activity.iv_first.getVisibility());
		assertTrue(activity.iv_level.getDrawable() != null);
		assertEquals("关注", activity.tvCare.getText().toString());
		assertEquals("拉黑", activity.tvBlack.getText().toString());

		// a profile with no level shows as well
		String plain = uid(api.addUser("Plain"));
		// An empty level string must still let the profile show.
		api.user(plain).put("level", "");
		assertEquals("Plain", open(plain).tvUserNickname.getText().toString());
	}

	@Test
	public void followsAndBlocks() {
		OtherActivity activity = open(mei);
		// Following changes the button label and adds Mei to me's fallows, both on the server and
		// in the stored UserInfo; a second tap takes it back.
		click(activity.rlCare);
		waitFor(() -> "已关注".contentEquals(activity.tvCare.getText()));
		assertTrue(listed(me, "fallows", mei) && activity.ivConcern.isSelected());
		assertTrue(store().findFirst(UserInfo.class).getFallows().contains(mei));
		click(activity.rlCare);
		waitFor(() -> "关注".contentEquals(activity.tvCare.getText()));
		assertFalse(listed(me, "fallows", mei));

		// Blocking goes through a confirm dialog and adds Mei to the server's blocked list and to
		// NIM's blacklist. A second tap undoes both without a dialog.
		click(activity.rlBlack);
		Dialog confirm = ShadowDialog.getLatestDialog();
		click(confirm.findViewById(R.id.btn_pos));
		waitFor(() -> "解除拉黑".contentEquals(activity.tvBlack.getText()));
		assertTrue(listed(me, "blocked", mei) && NIMClient.getService(FriendService.class).isInBlackList(mei));
		click(activity.rlBlack);
		waitFor(() -> "拉黑".contentEquals(activity.tvBlack.getText()));
		assertFalse(listed(me, "blocked", mei) || NIMClient.getService(FriendService.class).isInBlackList(mei));

		// Following yourself is refused with a toast, and nothing is stored.
		OtherActivity own = open(me);
		click(own.rlCare);
		assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
		assertFalse(listed(me, "fallows", me));
	}

	@Test
	public void chats() {
		OtherActivity activity = open(mei);
		// The chat area starts StartMessageActivity, and sending puts the text first among NIM's
		// messages for Mei.
		click(activity.ll_otherinformation);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(StartMessageActivity.class.getName(), intent.getComponent().getClassName());
		StartMessageActivity chat = Robolectric.buildActivity(StartMessageActivity.class, intent).setup().get();
		((EditText) chat.findViewById(R.id.et_message)).setText("hello");
		click(chat.findViewById(R.id.bt_send));
		MsgService nim = NIMClient.getService(MsgService.class);
		assertEquals("hello", nim.getMessages(mei).get(0).getContent());
		// A reply built as coming from Mei and sent through the service shows as the second list
		// item, with the sender's name before the text.
		IMMessage answer = MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi there");
		answer.setFromAccount(mei);
		nim.sendMessage(answer, false);
		ListView list = (ListView) chat.findViewById(R.id.lv_users);
		assertEquals("我: hello", list.getAdapter().getItem(0));
		assertEquals("Mei: hi there", list.getAdapter().getItem(1));
	}

	@Test
	public void listsFollowsFansAndContributors() {
		String fan = uid(api.addUser("Fan"));
		app().apiService().follow(api.tokenOf(fan), mei, "1").toBlocking().first();
		// Fan follows Mei and Mei follows me; me gives Mei 50 and Fan gives 30, so the chart lists
		// Lin first and Fan second.
		app().apiService().follow(api.tokenOf(mei), me, "1").toBlocking().first();
		OtherServer.give(api, fan, mei, 30);
		OtherServer.give(api, me, mei, 50);
		OtherActivity activity = open(mei);
		click(activity.llConcern);
		// Each list screen is built from the intent the profile started and is read through its
		// lv_users adapter.
		assertEquals("Lin", listed(shadowOf(activity).getNextStartedActivity(), ConcernActivity.class).getItem(0));
		click(activity.llFuns);
		assertEquals("Fan", listed(shadowOf(activity).getNextStartedActivity(), ConcernActivity.class).getItem(0));
		click(activity.rlContributionList);
		android.widget.ListAdapter chart = listed(shadowOf(activity).getNextStartedActivity(), ContributionchartsActivity.class);
		assertEquals("Lin 50钻", chart.getItem(0));
		assertEquals("Fan 30钻", chart.getItem(1));
	}

	@Test
	public void entersLive() {
		// The stored user is given 50 diamonds before the three rooms are tried: the first opens
		// WatchLiveActivity, and the next two show a popup and a toast instead of starting
		// anything.
		UserInfo mine = store().findFirst(UserInfo.class);
		mine.setDiamond("50");
		app().apiService().createLiveRoom(api.tokenOf(mei), "live", "0", "0").toBlocking().first();
		OtherActivity activity = open(mei);
		click(activity.ll_start_live);
		Intent watch = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity", watch.getComponent().getClassName());
		// The room id is read back from the live map the server keeps on Mei's record.
		assertEquals(((Map<?, ?>) api.user(mei).get("live")).get("roomid"), watch.getStringExtra("roomid"));

		String paid = uid(api.addUser("Pay"));
		app().apiService().createLiveRoom(api.tokenOf(paid), "live", "1", "30").toBlocking().first();
		OtherActivity paidProfile = open(paid);
		click(paidProfile.ll_start_live);
		waitFor(() -> latestPopup() != null && latestPopup().isShowing());
		assertNull(shadowOf(paidProfile).getNextStartedActivity());

		String dear = uid(api.addUser("Dear"));
		app().apiService().createLiveRoom(api.tokenOf(dear), "live", "1", "100").toBlocking().first();
		OtherActivity dearProfile = open(dear);
		click(dearProfile.ll_start_live);
		waitFor(() -> "钻石不足，无法进入私密直播".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(dearProfile).getNextStartedActivity());
	}

	@Test
	public void bottomTabsAndBack() {
		// Birth is stored in seconds (the millis divided by 1000), and the age label must parse as
		// at least 25.
		api.user(mei).put("birth", String.valueOf(new java.util.GregorianCalendar(2000, 0, 1).getTimeInMillis() / 1000));
		api.user(mei).put("job", "歌手");
		OtherActivity activity = open(mei);
		OtherBtmFragment tabs = activity.findFragment(OtherBtmFragment.class);
		assertEquals("歌手", tabs.tv_job.getText().toString());
		assertTrue(Integer.parseInt(tabs.tv_age.getText().toString()) >= 25);
		// The picture tab shows the empty state and hides the info panel; the info tab hides the
		// grid and shows the panel.
		click(tabs.iv_btm);
		assertEquals(View.VISIBLE, tabs.rl_empty.getVisibility());
		assertEquals(View.GONE, tabs.ll_otherinfomation.getVisibility());
		click(tabs.iv_otherinfo);
		assertEquals(View.GONE, tabs.gv_btm.getVisibility());
		assertEquals(View.VISIBLE, tabs.ll_otherinfomation.getVisibility());

		click(activity.rlCare);
		waitFor(() -> "已关注".contentEquals(activity.tvCare.getText()));
		// After the follow above, back finishes with result code 1, care "1" and black "0".
		click(activity.back);
		assertTrue(activity.isFinishing());
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("care"));
		assertEquals("0", shadowOf(activity).getResultIntent().getStringExtra("black"));
	}

	/** A click, then the main looper runs (ButterKnife takes clicks again only after that). */
	private static void click(View view) {
		view.performClick();
		shadowOf(getMainLooper()).idle();
	}

	private OtherActivity open(String uid) {
		// The uid is the only extra the profile gets. The wait holds until the ID line ends with
		// that uid, so the profile response has landed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("uid", uid);
		OtherActivity activity = Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
		waitFor(() -> activity.tvUserLiveId.getText().toString().endsWith(uid));
		return activity;
	}

	private android.widget.ListAdapter listed(Intent intent, Class<? extends android.app.Activity> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Builds the started screen and waits for its first row before returning the adapter.
		ListView list = (ListView) Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.lv_users);
		waitFor(() -> list.getAdapter().getCount() > 0);
		return list.getAdapter();
	}

	private boolean listed(String uid, String key, String other) {
		Object list = api.user(uid).get(key);
		// Reads a list kept on the server's user record; a missing key counts as not listed.
		return list != null && ((java.util.List<?>) list).contains(other);
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static AppComponent app() {
		return ((YouChatApplication) RuntimeEnvironment.getApplication()).getAppComponent();
	}

	private static RealmManager store() {
		return app().dataRepository();
	}

	private static String uid(Map<String, Object> user) {
		return (String) user.get("uid");
	}

	private static void waitFor(BooleanSupplier condition) {
		// Polls for up to 10 s, every 20 ms, as Moments.waitFor does, but wraps an interrupt in
		// IllegalStateException so the lambdas' callers need no throws clause.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("timed out");
	}
}
