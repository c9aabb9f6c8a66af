/*
 * Drives the watch-live screen end to end, starting from the hall's hot list and asserting on both
 * the screen and the server's per-user maps. Each test runs in the same order: openRoom creates a
 * fresh anchor and room on the server, watch() opens the hall, taps that room's row and starts
 * WatchLiveActivity from the resulting intent, and the test taps views or injects room messages
 * through receive(). Many results arrive on other threads, so await() alternates between running
 * the main looper and sleeping until a condition holds. closeRoom restores the hall settings and
 * ends the live so that later tests start from the same state.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.friend.FriendService;
import com.yunxin.uikit.attachment.CustomAttachParser;
import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;
import com.yunxin.uikit.attachment.gift.GiftAttachment;
import com.yunxin.uikit.attachment.guard.GuardCardAttachment;
import com.yunxin.uikit.attachment.online.OnlineCustomAttachment;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.message.view.MessageActivity;
import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.CreateLiveRoomData;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.ui.contributioncharts.view.ContributionchartsActivity;
import com.zennetro.kay.youchat.ui.guard.view.GuardActivity;
import com.zennetro.kay.youchat.ui.main.view.MainActivity;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.ui.share.view.ShareActivity;
import com.zennetro.kay.youchat.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import standin.StandInServer;
import standin.WatchServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a live room: each job from the hall's intent or the user's tap to what the user or the server sees. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {
	/**
	 * The application's dependency component, used to reach the data repository and the API client
	 * directly, bypassing the screens.
	 */
	private AppComponent app;
	private ApiServer api;
	/**
	 * me is the logged-in viewer's uid, taken from the stored Session; anchor is a user created
	 * per test who owns the room.
	 */
	private String me, anchor;
	/**
	 * The room created in openRoom; its room id keys every chat-room message read or sent here.
	 */
	private CreateLiveRoomData.InfoBean room;
	private WatchLiveActivity activity;
	/**
	 * Null until watch() runs, which closeRoom checks before destroying anything.
	 */
	private ActivityController<WatchLiveActivity> controller;
	/** The stand-in's start-up settings, as they were before the test. */
	private final Map<String, Object> settings = new HashMap<>(StandInServer.start().hall.settings);

	@Before
	public void openRoom() {
		// These lines must run in this order: the anchor must exist before its token can create
		// the room.
		app = ((YouChatApplication) RuntimeEnvironment.getApplication()).getAppComponent();
		api = StandInServer.start().api;
		me = app.dataRepository().findFirst(Session.class).getLiveUid();
		anchor = (String) api.addUser("Anchor").get("uid");
		// Creates the room with the anchor's own token; toBlocking().first() waits for the single
		// reply, so the room exists before any test opens the hall.
		room = app.apiService().createLiveRoom(api.tokenOf(anchor), "live", "0", "0").toBlocking().first().getInfo();
	}

	@After
	public void closeRoom() {
		// putAll writes the saved values back over every key a test overwrote.
		StandInServer.start().hall.settings.putAll(settings);
		// closes this test's room at the stand-in, so the hall's lists of the later tests stay short
		api.user(anchor).remove("live");
		// Skips destroying when no activity was built, or when it has already been destroyed.
		if (controller != null && !activity.isDestroyed())
			controller.destroy();
	}

	/** From the start: the hall (which stores the start-up settings) opens the anchor's room at a tap on its row. */
	private WatchLiveActivity watch() {
		// The hall stores the start-up settings under "watchmen", and the watch screen's rules
		// (chat interval, send level) are read from those settings, so tests change the settings
		// before calling watch().
		MainActivity hall = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView hot = hall.findViewById(R.id.lv_hot);
		// Waits both for the settings to be stored and for the anchor's room to show up in the hot
		// list.
		await(() -> PreferenceUtils.getString(hall, "watchmen") != null && row(hot) >= 0);
		// Builds a fresh row view for the anchor's position and taps its shortcut, which makes the
		// hall start the next activity.
		hot.getAdapter().getView(row(hot), null, hot).findViewById(R.id.live_shortcut).performClick();
		shadowOf(getMainLooper()).idle();
		// The hall only records the intent it started, so the watch screen is built from that
		// intent, carrying whatever room data the hall put in it.
		controller = Robolectric.buildActivity(WatchLiveActivity.class, shadowOf(hall).getNextStartedActivity()).setup();
		activity = controller.get();
		// The screen counts as entered once the server lists the anchor under this user's
		// "watching" key and an online notice has been posted to the room.
		await(() -> anchor.equals(api.user(me).get("watching")) && sent(OnlineCustomAttachment.class) != null);
		return activity;
	}

	/**
	 * Returns the adapter position of the anchor's room, or -1 while the adapter is absent or does
	 * not yet hold that room.
	 */
	private int row(ListView hot) {
		for (int i = 0; hot.getAdapter() != null && i < hot.getAdapter().getCount(); i++)
			if (anchor.equals(((LiveRoom) hot.getAdapter().getItem(i)).getUid()))
				return i;
		return -1;
	}

	/**
	 * Polls at most 250 times with 20 ms sleeps, roughly 5 s plus looper time. Each round first
	 * runs pending main-looper work, so callbacks posted from other threads get delivered.
	 */
	private static void await(BooleanSupplier done) {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Wraps the interruption as unchecked so that callers can pass plain lambdas.
				throw new IllegalStateException(e);
			}
		}
		// One last looper pass and check; a condition that never held fails the test here with an
		// AssertionError.
		shadowOf(getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	private void click(int id) {
		// Keeps at least 1.1 s of SystemClock time between taps; the tests do the same before
		// every button they press right after another tap.
		SystemClock.sleep(1100);
		activity.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private List<ChatRoomMessage> roomMessages() {
		// All messages the chat-room service holds for this test's room, in the order they were
		// stored; the tests read the last one as the newest.
		return NIMClient.getService(ChatRoomService.class).getMessages(room.getRoomid());
	}

	/**
	 * Returns the first attachment of the given type found in the room, or null if there is none.
	 */
	private <T> T sent(Class<T> type) {
		for (ChatRoomMessage message : roomMessages())
			if (type.isInstance(message.getAttachment()))
				return type.cast(message.getAttachment());
		return null;
	}

	/** Another user in the room sends this. */
	private void receive(ChatRoomMessage message) {
		// The extension marks the sender as a level-3 user with a nickname and an empty icon URL;
		// the screen's chat rows are built from these fields.
		Map<String, Object> ext = new HashMap<>();
		ext.put("level", "3");
		ext.put("nickName", "Mei");
		ext.put("iconUrl", "");
		message.setRemoteExtension(ext);
		// A fixed account other than me, so the screen treats the message as coming from another
		// viewer. Repeated calls always come from this same account.
		message.setFromAccount("20001");
		// The false flag is passed through to ChatRoomService.sendMessage as given; the idle that
		// follows lets the screen's receive callbacks run before the caller asserts.
		NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Wraps data unquoted as the "data" field, so callers must pass a JSON object literal. For
	 * example, GIFT with {"giftId":"2","count":"3"} becomes {"type":<GIFT
	 * value>,"data":{"giftId":"2","count":"3"}}.
	 */
	private void receive(int type, String data) {
		receive(ChatRoomMessageBuilder.createChatRoomCustomMessage(room.getRoomid(),
				new CustomAttachParser().parse("{\"type\":" + type + ",\"data\":" + data + "}")));
	}

	/**
	 * Sets both the server's value and the cached UserInfo in Realm, so the server and the
	 * screen's local checks agree. The value is a string, like every diamond value the tests
	 * compare.
	 */
	private void setDiamonds(String diamond) {
		api.user(me).put("diamond", diamond);
		app.dataRepository().getRealm().executeTransaction(r -> r.where(UserInfo.class).findFirst().setDiamond(diamond));
	}

	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void opensTheRoomTheHallSends() {
		watch();
		// Once the room is entered, the video background placeholder is hidden and this viewer is
		// the only one counted online.
		assertEquals(View.GONE, activity.findViewById(R.id.sdv_video_background).getVisibility());
		assertEquals(anchor, text(R.id.tv_anchor_uid).getText().toString());
		assertEquals("1", text(R.id.tv_online_count).getText().toString());
	}

	@Test
	public void showsTheRoomsMessages() {
		watch();
		// The baseline row count includes whatever rows entering the room produced.
		int rows = activity.chatMessages.size();
		receive(ChatRoomMessageBuilder.createChatRoomTextMessage(room.getRoomid(), "hi all"));
		assertEquals(rows + 1, activity.chatMessages.size());
		receive(CustomAttachmentType.GIFT.getValue(), "{\"giftId\":\"2\",\"count\":\"3\"}");
		assertEquals("10", text(R.id.tv_bill).getText().toString());
		// The text adds one row and the gift three more, so the total grows by 4; the same gift
		// also sets the anchor's bill to 10.
		assertEquals(rows + 4, activity.chatMessages.size());
		receive(CustomAttachmentType.MEMBER.getValue(), "{\"userType\":\"1\",\"rewardNumber\":2}");
		// A MEMBER notice with userType 1 counts one more viewer online.
		assertEquals("2", text(R.id.tv_online_count).getText().toString());
		receive(CustomAttachmentType.LIVE_STATE.getValue(), "{\"state\":\"2\"}");
		// LIVE_STATE with state 2 opens the end-of-live dialog.
		assertTrue(activity.endDialog.isShowing());
	}

	@Test
	public void theGalleryListsAViewerOnceAndDropsTheViewerWhoLeaves() {
		// the room's look list holds this user with weight 3
		api.user(me).put("weight", 3);
		try {
			watch();
			// Right after entry the gallery holds only this user.
			assertEquals(1, activity.galleryAdapter.getItemCount());
			receive(CustomAttachmentType.MEMBER.getValue(), "{\"userType\":\"1\",\"rewardNumber\":5}");
			assertEquals(2, activity.galleryAdapter.getItemCount());
			// enters again, now lighter than the last viewer listed
			receive(CustomAttachmentType.MEMBER.getValue(), "{\"userType\":\"1\",\"rewardNumber\":1}");
			// The same account entering again does not add a second entry, so the count stays at
			// 2.
			assertEquals(2, activity.galleryAdapter.getItemCount());
			// userType 0 means the viewer left, which removes the entry and brings the count back
			// to 1.
			receive(CustomAttachmentType.MEMBER.getValue(), "{\"userType\":\"0\",\"rewardNumber\":1}");
			assertEquals(1, activity.galleryAdapter.getItemCount());
		} finally {
			// Removed in finally so that a failed assertion cannot leave the weight set for later
			// tests.
			api.user(me).remove("weight");
		}
	}

	@Test
	public void sendsChatTextAndPaidDanmaku() {
		// A zero-second chat interval lets the text and the danmaku go out back to back.
		StandInServer.start().hall.settings.put("chat_send_sec", "0");
		watch();
		click(R.id.imb_input);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input).getVisibility());
		((EditText) activity.findViewById(R.id.et_input)).setText("hello room");
		click(R.id.btn_send);
		assertEquals("hello room", roomMessages().get(roomMessages().size() - 1).getContent());

		setDiamonds("5");
		// With the danmaku switch on, the next send is a paid message marked textType 1 in its
		// remote extension.
		click(R.id.btn_danmaku_switch);
		((EditText) activity.findViewById(R.id.et_input)).setText("flying words");
		click(R.id.btn_send);
		ChatRoomMessage danmaku = roomMessages().get(roomMessages().size() - 1);
		assertEquals(1, danmaku.getRemoteExtension().get("textType"));
		// One danmaku costs one diamond: the server's balance goes from 5 to 4.
		await(() -> "4".equals(api.user(me).get("diamond")));
	}

	@Test
	public void chatRefusesSendsBelowTheLevelAndTooFast() {
		// Requires level 5 to chat and 60 s between sends.
		StandInServer.start().hall.settings.put("send_msg_level", "5");
		StandInServer.start().hall.settings.put("chat_send_sec", "60");
		watch();
		click(R.id.imb_input);
		int sent = roomMessages().size();
		((EditText) activity.findViewById(R.id.et_input)).setText("hello room");
		click(R.id.btn_send);
		// The first send fails on the level check.
		assertEquals(String.format(activity.getString(R.string.send_msg_level), 5), ShadowToast.getTextOfLatestToast());
		click(R.id.btn_send);
		// The second send comes about 1.1 s later and gets the too-fast toast; neither tap posted
		// anything to the room.
		assertEquals(activity.getString(R.string.send_too_fast), ShadowToast.getTextOfLatestToast());
		assertEquals(sent, roomMessages().size());
	}

	@Test
	public void chatRefusesTooLongTextsAndMutedUsers() {
		StandInServer.start().hall.settings.put("chat_send_sec", "0");
		watch();
		click(R.id.imb_input);
		int sent = roomMessages().size();
		((EditText) activity.findViewById(R.id.et_input)).setText(new String(new char[51]).replace('\0', 'a'));
		click(R.id.btn_send);
		assertEquals(activity.getString(R.string.send_too_long), ShadowToast.getTextOfLatestToast());
		assertEquals(sent, roomMessages().size());
		// A SPEAK notice naming this user with enable "1" mutes them, so the next send opens a
		// dialog and sends nothing.
		receive(CustomAttachmentType.SPEAK.getValue(), "{\"uid\":\"" + me + "\",\"enable\":\"1\"}");
		sent = roomMessages().size();
		((EditText) activity.findViewById(R.id.et_input)).setText("let me talk");
		click(R.id.btn_send);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(sent, roomMessages().size());
	}

	@Test
	public void sendsTwoGiftsAndAsksToRechargeWhenShort() {
		setDiamonds("101");
		watch();
		click(R.id.imb_music);
		// The first page of the gift popup's pager is a grid holding every gift the server lists,
		// in the server's order.
		GridView grid = (GridView) ((android.support.v4.view.ViewPager) activity.giftPopup.findViewById(R.id.viewpager)).getChildAt(0);
		assertEquals(WatchServer.GIFTS.size(), grid.getAdapter().getCount());
		for (int i = 0; i < WatchServer.GIFTS.size(); i++)
			assertEquals(WatchServer.GIFTS.get(i).get("name"),
					((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_gift_name)).getText().toString());
		// a Rose (1 diamond) goes when the repeat timer ends, a Car (100) at once
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		SystemClock.sleep(1100);
		activity.donateButton.performClick();
		// Advances the looper by 2 s so that the timer holding back the Rose runs out and the Rose
		// is sent.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		// the Rose's answer reaches the screen (its bill) before the Car goes, or it would overwrite the Car's balance
		await(() -> "100".equals(api.user(me).get("diamond")) && "1".equals(text(R.id.tv_bill).getText().toString()));
		// The anchor's bill on the server gains what was spent, so 1 after the Rose.
		assertEquals("1", api.user(anchor).get("all_bill"));
		// Position 2 is the Car: 100 of the remaining 100 diamonds.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		SystemClock.sleep(1100);
		activity.donateButton.performClick();
		// The server balance and the screen's diamondCount both reach 0, and the anchor's bill
		// becomes 1 + 100 = 101.
		await(() -> "0".equals(api.user(me).get("diamond")) && activity.diamondCount == 0);
		assertEquals("101", api.user(anchor).get("all_bill"));
		assertEquals("101", text(R.id.tv_bill).getText().toString());

		// Reopens the gifts with no diamonds left; donating now shows a recharge dialog and
		// charges nothing.
		click(R.id.imb_music);
		SystemClock.sleep(1100);
		activity.donateButton.performClick();
		shadowOf(getMainLooper()).idle();
		Dialog recharge = ShadowDialog.getLatestDialog();
		assertTrue(recharge.isShowing());
		assertEquals("0", api.user(me).get("diamond"));
	}

	@Test
	public void followsSharesAndLikes() {
		watch();
		click(R.id.follow_anchor);
		// A successful follow hides the follow button, and the anchor's uid is added to this
		// user's list on the server.
		await(() -> activity.findViewById(R.id.follow_anchor).getVisibility() == View.GONE);
		assertTrue(String.valueOf(api.user(me).get("fallows")).contains(anchor));

		// Starts from 0 diamonds, so the share reward shows as exactly "1".
		setDiamonds("0");
		click(R.id.imb_more);
		// The share screen is built from the intent the watch screen started, and its share button
		// is pressed there.
		Intent share = shadowOf(activity).getNextStartedActivity();
		ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		shareActivity.findViewById(R.id.btn_share).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(activity.getString(R.string.tip_share_success), ShadowToast.getTextOfLatestToast());
		await(() -> "1".equals(api.user(me).get("diamond")));

		View likeArea = activity.findViewById(R.id.v_like_area);
		likeArea.performClick();
		likeArea.performClick();
		// The regex keeps only the single digit of the last attachment's "type" string; two taps
		// on the like area leave a message whose type is "1" as the newest in the room.
		assertEquals("1", ((CustomAttachment) roomMessages().get(roomMessages().size() - 1).getAttachment()).toJson(true)
				.replaceAll(".*\"type\":\"(\\d)\".*", "$1"));
	}

	@Test
	public void thePrivateChatButtonOpensTheMessages() {
		watch();
		click(R.id.rl_privatechat);
		assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theUserCardReportsAndBlacklists() {
		watch();
		click(R.id.anchor_icon);
		// The card loads the anchor's data first, so the test waits until it is showing.
		await(() -> activity.userCard != null && activity.userCard.isShowing());
		assertEquals("Anchor", ((TextView) activity.userCard.findViewById(R.id.tv_card_nick)).getText().toString());

		activity.userCard.findViewById(R.id.btn_card_report).performClick();
		// Report and blacklist both go through the same confirm button, which must be pressed for
		// the action to be applied.
		activity.confirmButton.performClick();
		await(() -> String.valueOf(api.user(anchor).get("reports")).contains(me));

		activity.blacklistButton.performClick();
		activity.confirmButton.performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(NIMClient.getService(FriendService.class).isInBlackList(anchor));
		// After blacklisting, the button's label changes to this literal text.
		assertEquals("已拉黑", activity.blacklistButton.getText().toString());
		// Tapping again with no confirm removes the anchor from the blacklist.
		activity.blacklistButton.performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(NIMClient.getService(FriendService.class).isInBlackList(anchor));

		activity.userCard.findViewById(R.id.btn_card_home).performClick();
		assertEquals(OtherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.userCard.findViewById(R.id.btn_card_contribution).performClick();
		assertEquals(ContributionchartsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Leaves 1.1 s of SystemClock time before the @ button, following the spacing the other
		// taps keep.
		SystemClock.sleep(1100);
		activity.userCard.findViewById(R.id.btn_card_at).performClick();
		// The @ button fills the input with "@" plus the anchor's nickname and a trailing space.
		assertEquals("@Anchor ", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
	}

	@Test
	public void aSuperManagerTopsAndClosesTheLive() {
		// Status "10" on the server makes this user a super manager.
		api.user(me).put("status", "10");
		try {
			// Fetches this user's data with the new status and saves it locally before entering,
			// so the screen shows the admin bar.
			app.dataRepository().save(app.apiService().getLiveData(me, api.tokenOf(me)).toBlocking().first());
			watch();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_admin).getVisibility());
			click(R.id.btn_top);
			// After topping, the top button offers to cancel the top.
			await(() -> activity.getString(R.string.btn_txt_cancel_top).equals(text(R.id.btn_top).getText().toString()));
			click(R.id.btn_close_live);
			await(() -> activity.getString(R.string.tip_close_live_success).equals(ShadowToast.getTextOfLatestToast()));
			// Closing the live removes the anchor's "live" entry on the server.
			assertEquals(null, api.user(anchor).get("live"));
		} finally {
			api.user(me).remove("status");
		}
	}

	@Test
	public void showsTheAnchorsGuards() {
		setDiamonds("300");
		// Buys a guard for the anchor through the API before entering, and requires status 1 in
		// the reply.
		assertEquals(1, app.apiService().buyAnchorGuard(api.tokenOf(me), anchor, "1", "0").toBlocking().first().getStatus());
		watch();
		// The guard label shows the count formatted into txt_guard; one guard gives "1".
		await(() -> String.format(activity.getString(R.string.txt_guard), "1").equals(text(R.id.tv_guard).getText().toString()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_top_guard).getVisibility());
	}

	@Test
	public void theGuardLabelOpensTheAnchorsGuardPageAndBuyingThereSendsTheCardToTheRoom() {
		setDiamonds("1000");
		watch();
		click(R.id.tv_guard);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(GuardActivity.class.getName(), open.getComponent().getClassName());
		// The guard page receives the anchor's uid under the "UID" extra.
		assertEquals(anchor, open.getStringExtra("UID"));
		GuardActivity page = Robolectric.buildActivity(GuardActivity.class, open).setup().get();
		// the user taps buy until the page has the anchor and the prices
		await(() -> {
			page.findViewById(R.id.btn_buy).performClick();
			shadowOf(getMainLooper()).idle();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return popup != null && popup.isShowing() && ((TextView) popup.getContentView().findViewById(R.id.tv_watch_diamond)).length() > 0;
		});
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_buy).performClick();
		await(() -> sent(GuardCardAttachment.class) != null);
		// The guard card posted to the room carries the buyer's nickname, and the newest chat row
		// renders it with the chat_row and chat_row_guard strings.
		assertTrue(sent(GuardCardAttachment.class).toJson(true).contains((String) api.user(me).get("nickname")));
		ListView chat = activity.chatListView;
		View row = chat.getAdapter().getView(chat.getAdapter().getCount() - 1, null, chat);
		assertEquals(activity.getString(R.string.chat_row, api.user(me).get("nickname"), activity.getString(R.string.chat_row_guard)),
				((TextView) row).getText().toString());
		// Buying the guard takes 300 of the 1000 diamonds, leaving 700.
		assertEquals("700", api.user(me).get("diamond"));
	}

	@Test
	public void backAndConfirmLeavesTheRoom() {
		watch();
		// Back asks for confirmation through a popup, not by leaving at once.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		SystemClock.sleep(1100);
		activity.popupWindow.getContentView().findViewById(R.id.btn_exit_confirm).performClick();
		await(activity::isFinishing);
		// Leaving clears this user's "watching" entry on the server.
		assertEquals(null, api.user(me).get("watching"));
		int before = roomMessages().size();
		// The room itself keeps taking messages after the viewer has left.
		receive(ChatRoomMessageBuilder.createChatRoomTextMessage(room.getRoomid(), "still there?"));
		assertEquals(before + 1, roomMessages().size());
	}
}
