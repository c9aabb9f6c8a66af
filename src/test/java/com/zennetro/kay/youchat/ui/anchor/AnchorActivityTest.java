/*
 * Robolectric tests of the anchor's live screen. Each test starts at the hall, opens
 * AnchorActivity with the intent the hall started, and drives it through dialogs, popups and
 * clicks. The api user maps are live, shared state: the app's requests change me and the room
 * under me.get("live"), and the tests both read those changes and seed values such as all_bill,
 * watching and fallows. KSYStreamer.current() and ChatRoomService show what the screen did to the
 * stream and the chat room. Posted work runs only when the main looper is idled, which the helpers
 * do after every step.
 */
package com.zennetro.kay.youchat.ui.anchor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.yunxin.uikit.attachment.CustomAttachParser;
import com.yunxin.uikit.attachment.gag.GagAttachment;
import com.yunxin.uikit.attachment.gift.GiftAttachment;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorActivity;
import com.zennetro.kay.youchat.ui.main.view.MainActivity;
import com.zennetro.kay.youchat.ui.music.SearchMusicActivity;
import com.zennetro.kay.youchat.ui.share.view.ShareActivity;
import com.zennetro.kay.youchat.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anchor screen as the hall opens it, against the stand-in server and SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorActivityTest {
	/**
	 * Started once for the class. Its user data lasts across tests, so tests undo what they seed.
	 */
	private static ApiServer api;
	private ActivityController<AnchorActivity> controller;
	private AnchorActivity activity;
	/**
	 * me is the first user, who acts as the anchor; viewer is a new user added before each test.
	 */
	private Map<String, Object> me, viewer;
	/**
	 * The dialog shown with the screen, where the title and fee are set and the live is started.
	 */
	private Dialog start;

	@BeforeClass
	public static void server() {
		api = StandInServer.start().api;
		// An all_bill of 100 is the baseline the bill checks count from: the gift test expects 110
		// and the end test 150 - 100 = 50.
		api.user(api.firstUid()).put("all_bill", "100");
	}

	/** From the start: the hall (which stores the city and the start-up settings) opens the anchor screen at the live tab. */
	@Before
	public void open() throws InterruptedException {
		me = api.user(api.firstUid());
		// Clears any room a previous test left behind, so goLive waits for a new one.
		me.remove("live");
		viewer = api.addUser("Ann");
		MainActivity hall = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The hall stores city and watchmen only after its start-up requests answer. The start
		// dialog shows the stored city, so the test waits for both.
		until(() -> PreferenceUtils.getString(hall, "city") != null && PreferenceUtils.getString(hall, "watchmen") != null);
		hall.findViewById(R.id.iv_live).performClick();
		shadowOf(getMainLooper()).idle();
		// Robolectric records started activities without launching them, so the anchor screen is
		// built from the very intent the hall tried to start.
		controller = Robolectric.buildActivity(AnchorActivity.class, shadowOf(hall).getNextStartedActivity()).setup();
		activity = controller.get();
		shadowOf(getMainLooper()).idle();
		start = ShadowDialog.getLatestDialog();
	}

	private static void until(BooleanSupplier done) throws InterruptedException {
		// Runs up to 250 rounds of idling plus a 20 ms sleep, about 5 s, so background replies get
		// posted and run. The final idle and assert fail the test instead of letting it wait
		// forever.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Types the title, starts the live, and waits until the server has recorded the room and the
	 * streamer is streaming. It returns the server's record of the room.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> goLive(String title) throws InterruptedException {
		((EditText) start.findViewById(R.id.et_live_room_title)).setText(title);
		click(start, R.id.start_live);
		until(() -> me.get("live") != null && KSYStreamer.current().streaming);
		return (Map<String, Object>) me.get("live");
	}

	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}

	/**
	 * Sends a message as the viewer: the sender and the nickName and level extension are set
	 * before it goes through ChatRoomService. Idling then runs the screen's reaction.
	 */
	private ChatRoomMessage fromViewer(String room, ChatRoomMessage message) {
		message.setFromAccount((String) viewer.get("uid"));
		message.setRemoteExtension(Map.of("nickName", "Ann", "level", "1"));
		NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
		shadowOf(getMainLooper()).idle();
		return message;
	}

	/**
	 * Opens the menu again on every call and returns the newest popup, so each option is clicked
	 * on a freshly opened menu.
	 */
	private PopupWindow more() {
		activity.findViewById(R.id.imb_more).performClick();
		shadowOf(getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void theHallOpensTheStartDialogWithThePreviewAndTheStoredCity() {
		assertTrue(start.isShowing());
		assertEquals("Hangzhou", ((TextView) start.findViewById(R.id.tv_location)).getText().toString());
		// the typed title stands out from its field
		EditText title = (EditText) start.findViewById(R.id.et_live_room_title);
		// The background's luminance has to exceed the text's by more than 0.5, meaning a light
		// field with dark text.
		assertTrue(Color.luminance(((ColorDrawable) title.getBackground()).getColor()) - Color.luminance(title.getCurrentTextColor()) > 0.5);
		// The camera preview is already running before any live starts.
		assertTrue(KSYStreamer.current().previewing);
	}

	@Test
	public void aPrivateLiveCostsFrom10To2000Diamonds() throws InterruptedException {
		// The lock opens the fee dialog. A fee of 5 is refused with the limit toast, and the same
		// dialog then accepts 100.
		click(start, R.id.iv_lock);
		Dialog cost = ShadowDialog.getLatestDialog();
		((EditText) cost.findViewById(R.id.et_cost)).setText("5");
		click(cost, R.id.btn_confirm);
		assertEquals(activity.getString(R.string.tip_live_cost_limit), ShadowToast.getTextOfLatestToast());
		((EditText) cost.findViewById(R.id.et_cost)).setText("100");
		click(cost, R.id.btn_confirm);
		assertEquals(activity.getString(R.string.tip_private_live_cost, "100"),
				((TextView) start.findViewById(R.id.tv_cost)).getText().toString());
		// A paid room is recorded with coin_type "1" and the fee as its cost.
		Map<String, Object> room = goLive("");
		assertEquals("1", room.get("coin_type"));
		assertEquals("100", room.get("cost"));
	}

	@Test
	public void aLiveMadePublicAgainAfterAFeeWasSetIsFree() throws InterruptedException {
		click(start, R.id.iv_lock);
		Dialog cost = ShadowDialog.getLatestDialog();
		((EditText) cost.findViewById(R.id.et_cost)).setText("100");
		click(cost, R.id.btn_confirm);
		// the anchor unchecks the lock: public
		click(start, R.id.iv_lock);
		// Going public again hides the fee and drops it, so the room is recorded as free.
		assertEquals(View.INVISIBLE, start.findViewById(R.id.tv_cost).getVisibility());
		Map<String, Object> room = goLive("");
		assertEquals("0", room.get("coin_type"));
		assertEquals("0", room.get("cost"));
	}

	@Test
	public void startingALiveOpensTheRoomStreamsAndShowsTheLookers() throws InterruptedException {
		// Marks the viewer as watching this anchor, so the server lists them among the lookers. It
		// is removed at the end of the test, which a failed assertion skips.
		viewer.put("watching", me.get("uid"));
		Map<String, Object> room = goLive("Evening");
		assertEquals("Evening", room.get("title"));
		// The stream is pushed to the URL the server gave the room.
		assertEquals(room.get("pushurl"), KSYStreamer.current().url);
		// The online count arrives with a server reply, so it is polled.
		until(() -> "1".equals(text(R.id.tv_online_count).getText().toString()));
		assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_online)).getAdapter().getItemCount());
		viewer.remove("watching");
	}

	@Test
	public void giftsAddToTheTotalAndChatGoesToTheRoom() throws InterruptedException {
		viewer.put("watching", me.get("uid"));
		String roomId = (String) goLive("Gifts").get("roomid");
		until(() -> "1".equals(text(R.id.tv_online_count).getText().toString()));
		ListView chat = (ListView) activity.findViewById(R.id.lv_chat);
		int rows = chat.getAdapter().getCount();
		// A gift with id 2 and count 2 raises the bill from 100 to 110 and adds two chat rows.
		fromViewer(roomId, ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, new GiftAttachment("2", "2")));
		assertEquals("110", text(R.id.tv_bill).getText().toString());
		assertEquals(rows + 2, chat.getAdapter().getCount());
		// A type-12 attachment parsed from JSON raises the online count from 1 to 2.
		fromViewer(roomId, ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId,
				new CustomAttachParser().parse("{\"type\":12,\"data\":{\"charmLevel\":\"1\"}}")));
		assertEquals("2", text(R.id.tv_online_count).getText().toString());

		// Text sent from the input bar goes to the room as the anchor's message and is the last
		// message the service holds for it.
		activity.findViewById(R.id.imb_input).performClick();
		((EditText) activity.findViewById(R.id.et_input)).setText("hello all");
		activity.findViewById(R.id.btn_send).performClick();
		List<ChatRoomMessage> sent = NIMClient.getService(ChatRoomService.class).getMessages(roomId);
		ChatRoomMessage last = sent.get(sent.size() - 1);
		assertEquals("hello all", last.getContent());
		assertEquals(me.get("uid"), last.getFromAccount());

		// mentionUser fills the input only after a delay, so the looper is run 2 s ahead. The
		// trailing space is part of the expected text.
		activity.mentionUser("Ann");
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("@Ann ", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
		viewer.remove("watching");
	}

	@Test
	public void theUserCardMutesAppointsFollowsAndUnfollows() throws InterruptedException {
		viewer.put("watching", me.get("uid"));
		Map<String, Object> room = goLive("Card");
		RecyclerView gallery = (RecyclerView) activity.findViewById(R.id.rv_online);
		// The gallery binds its first avatar only after the lookers arrive.
		until(() -> gallery.findViewHolderForAdapterPosition(0) != null);
		gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.room_member_icon).performClick();
		until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cb_card_mute) != null);
		Dialog card = ShadowDialog.getLatestDialog();
		assertEquals("Ann", ((TextView) card.findViewById(R.id.tv_card_nick)).getText().toString());
		// Muting adds the viewer to the room's muted list and sends a gag attachment to the room;
		// the manager box then adds the viewer to managers.
		click(card, R.id.cb_card_mute);
		until(() -> ((List<?>) room.get("muted")).contains(viewer.get("uid")));
		List<ChatRoomMessage> sent = NIMClient.getService(ChatRoomService.class).getMessages((String) room.get("roomid"));
		assertTrue(sent.get(sent.size() - 1).getAttachment() instanceof GagAttachment);
		click(card, R.id.cb_card_manager);
		until(() -> ((List<?>) room.get("managers")).contains(viewer.get("uid")));
		TextView follow = (TextView) card.findViewById(R.id.tv_card_follow);
		// Following switches the label to txt_follow_over and puts the viewer's uid into me's
		// fallows; the second click reverses both.
		click(card, R.id.ll_card_follow);
		until(() -> activity.getString(R.string.txt_follow_over).equals(follow.getText().toString()));
		assertTrue(String.valueOf(me.get("fallows")).contains((String) viewer.get("uid")));
		// Puts one second on the clock between the two follow clicks.
		SystemClock.sleep(1000);
		click(card, R.id.ll_card_follow);
		until(() -> activity.getString(R.string.details_key_follow).equals(follow.getText().toString()));
		assertFalse(String.valueOf(me.get("fallows")).contains((String) viewer.get("uid")));
		viewer.remove("watching");
	}

	@Test
	public void theMoreMenuSharesAndDrivesTheCamera() throws InterruptedException {
		goLive("More");
		assertEquals(activity.getString(R.string.btn_txt_more), text(R.id.imb_more).getText().toString());
		KSYStreamer streamer = KSYStreamer.current();
		// Each option is checked on the streamer: reversing leaves the back camera on, the
		// flashlight turns the torch on, and the beauty option sets the filter to 0.
		more().getContentView().findViewById(R.id.cb_camara_reserval).performClick();
		assertFalse(streamer.frontCamera);
		more().getContentView().findViewById(R.id.cb_camara_flashlight).performClick();
		assertTrue(streamer.torch);
		more().getContentView().findViewById(R.id.cb_beautiful).performClick();
		assertEquals(0, streamer.beautyFilter);
		// Sharing starts ShareActivity with a nickName extra.
		more().getContentView().findViewById(R.id.cb_anchor_share).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertNotNull(share.getStringExtra("nickName"));
	}

	@Test
	public void aTrackFromTheMusicScreenPlaysWithItsLyrics() throws Exception {
		goLive("Music");
		assertEquals(activity.getString(R.string.btn_txt_music), text(R.id.imb_music).getText().toString());
		activity.findViewById(R.id.imb_music).performClick();
		// The music button starts SearchMusicActivity for a result, which the test then answers
		// itself.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SearchMusicActivity.class.getName(), pick.getComponent().getClassName());
		File dir = Files.createTempDirectory("music").toFile();
		// A 16-byte song and a .lrcx file with a title, an artist and one timed line; the result
		// carries both paths.
		File song = new File(dir, "song.mp3"), lyric = new File(dir, "song.lrcx");
		Files.write(song.toPath(), new byte[16]);
		Files.write(lyric.toPath(), "[ti:Song]\n[ar:Ann]\n[00:00.00]la la\n".getBytes(StandardCharsets.UTF_8));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("musicUrl", song.getPath()).putExtra("lyricUrl", lyric.getPath()));
		shadowOf(getMainLooper()).idle();
		KSYStreamer streamer = KSYStreamer.current();
		assertEquals(song.getPath(), streamer.music);
		View lyrics = activity.findViewById(R.id.rl_lyricview);
		assertEquals(View.VISIBLE, lyrics.getVisibility());
		// A tap near the left edge pauses the background music and a second tap resumes it. A tap
		// at the right edge clears the music and hides the lyrics.
		tap(lyrics, 1);
		assertFalse(streamer.getAudioPlayerCapture().getBgmPlayer().playing());
		tap(lyrics, 1);
		assertTrue(streamer.getAudioPlayerCapture().getBgmPlayer().playing());
		tap(lyrics, lyrics.getWidth() - 1);
		assertNull(streamer.music);
		assertEquals(View.INVISIBLE, lyrics.getVisibility());
	}

	/**
	 * Sends a single ACTION_UP at (x, 1), then runs whatever that posted.
	 */
	private static void tap(View view, float x) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void leavingReturningErrorsAndTheEndOfTheLive() throws InterruptedException {
		String roomId = (String) goLive("End").get("roomid");
		List<ChatRoomMessage> sent = NIMClient.getService(ChatRoomService.class).getMessages(roomId);
		// The process is marked cached before pause and stop, and foreground before restart and
		// resume. The room then receives the leaving notice followed by the back notice.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				activity.getPackageName(), android.os.Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
		controller.pause().stop();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		controller.restart().resume();
		shadowOf(getMainLooper()).idle();
		// sent is read after the pause and resume, and its last two entries have to be those two
		// notices, in that order.
		assertEquals(activity.getString(R.string.tip_owner_is_leaving), notice(sent.get(sent.size() - 2)));
		assertEquals(activity.getString(R.string.tip_onwer_back), notice(sent.get(sent.size() - 1)));

		// Error -1004 brings up the network error dialog, and exiting that dialog leaves the
		// stream running.
		KSYStreamer.current().error(-1004);
		shadowOf(getMainLooper()).idle();
		Dialog error = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.tip_net_error),
				((TextView) error.findViewById(R.id.txt_failed)).getText().toString());
		click(error, R.id.btn_exit);
		assertTrue(KSYStreamer.current().streaming);

		// Seeds one follower and a bill of 150, so the end dialog shows 1 under tv_end_care and
		// 150 - 100 = 50 as the bill.
		api.user((String) viewer.get("uid")).put("fallows", new java.util.ArrayList<>(List.of(me.get("uid"))));
		me.put("all_bill", "150");
		// Back asks for confirmation in a popup, and confirming removes the room on the server.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		confirm.getContentView().findViewById(R.id.btn_exit_confirm).performClick();
		until(() -> me.get("live") == null);
		Dialog end = ShadowDialog.getLatestDialog();
		until(() -> "1".equals(((TextView) end.findViewById(R.id.tv_end_care)).getText().toString()));
		assertEquals("50", ((TextView) end.findViewById(R.id.tv_end_bill)).getText().toString());
		assertFalse(KSYStreamer.current().streaming);
		// Restores the baseline that later tests count from.
		me.put("all_bill", "100");
	}

	@Test
	public void aCameraFailureCannotBeRetriedAndEndsTheLive() throws InterruptedException {
		goLive("Camera");
		// Error -2002 brings up the camera message, and exiting this dialog ends the live instead
		// of keeping it.
		KSYStreamer.current().error(-2002);
		shadowOf(getMainLooper()).idle();
		Dialog error = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.info_camera),
				((TextView) error.findViewById(R.id.txt_failed)).getText().toString());
		click(error, R.id.btn_exit);
		until(() -> me.get("live") == null);
		assertFalse(KSYStreamer.current().streaming);
	}

	/**
	 * Pulls the title field out of the attachment's JSON. The greedy .* keeps the last title in
	 * the text, and JSON with no title comes back whole because replaceAll finds no match.
	 */
	private static String notice(ChatRoomMessage message) {
		return message.getAttachment().toJson(false).replaceAll(".*\"title\":\"([^\"]*)\".*", "$1");
	}
}
