/*
 * Starts the app's launcher screen, MainActivity, under Robolectric with StandInServer answering
 * every request, and checks the hall end to end. It covers the tabs, the hot and latest room
 * lists, the follow feed, room entry rules, publishing, the update dialog, polling notices, the
 * manager grids and the me tab. The static helpers are shared by all tests: click and waitFor idle
 * the main looper around each step, because network answers arrive on other threads and are posted
 * back. fragment finds a child of HomeFragment by type, while hall(), store() and uid() reach the
 * server state and the Realm store the screens read. Tests that change server state restore it in
 * finally blocks so later tests start from the defaults.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.bean.NewClientBean;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.bean.relam.MusicData;
import com.zennetro.kay.youchat.data.api.ApiClient;
import com.zennetro.kay.youchat.bean.relam.WatchHistoryBean;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.albums.view.AlbumsActivity;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorActivity;
import com.zennetro.kay.youchat.ui.editmoments.view.EditMomentsActivity;
import com.zennetro.kay.youchat.ui.main.alarmmanagerservice.PollingService;
import com.zennetro.kay.youchat.ui.moments.Moments;
import com.zennetro.kay.youchat.ui.music.MusicPlayerActivity;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity;
import com.zennetro.kay.youchat.util.VersionUtils;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.widget.XGridView.PullToRefreshBase;
import com.zennetro.kay.youchat.widget.XGridView.PullToRefreshGridView;
import com.zhanshow.library.TextFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.HallServer;
import standin.OtherServer;
import standin.StandInServer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The hall, started as the launcher under the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class HallTest {

	/**
	 * ButterKnife's debounce is a static flag that a posted runnable sets again; a test that ends before that
	 * runnable runs leaves every debounced click of the later tests off.
	 */
	@Before
	@After
	public void clicksOn() throws Exception {
		// The field is static, so the null receiver in setBoolean is enough.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	/**
	 * Each round checks the condition first, then the ten-second deadline, then idles the main
	 * looper. The 20 ms sleep runs in the loop's update step, so a condition already true returns
	 * at once.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			shadowOf(getMainLooper()).idle();
		}
	}

	/**
	 * Idling first lets pending layout and posts finish. The assertion requires a listener to have
	 * handled the click, and idling afterwards runs whatever that listener posted.
	 */
	static void click(View view) {
		shadowOf(getMainLooper()).idle();
		assertTrue(view.performClick());
		shadowOf(getMainLooper()).idle();
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Searches only HomeFragment's child fragments and returns null when none matches, so callers
	 * wait for a non-null result.
	 */
	static <T> T fragment(MainActivity a, Class<T> type) {
		for (Object f : a.findFragment(HomeFragment.class).getChildFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		return null;
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static String string(int id, Object... args) {
		return RuntimeEnvironment.getApplication().getString(id, args);
	}

	/**
	 * The follow feed is page 2 of vp_home. The helper waits until that fragment exists and its
	 * feed has at least one row.
	 */
	static FollowFragment followTab(MainActivity a) throws InterruptedException {
		((ViewPager) a.findViewById(R.id.vp_home)).setCurrentItem(2);
		waitFor(() -> fragment(a, FollowFragment.class) != null && fragment(a, FollowFragment.class).xListView.getAdapter().getItemCount() > 0);
		return fragment(a, FollowFragment.class);
	}

	/**
	 * Iterates over a copy of the server's user list and returns the first uid with this nickname.
	 * With no match it throws an AssertionError naming the nickname.
	 */
	static String uid(String nickname) {
		for (Map<String, Object> user : new ArrayList<>(StandInServer.start().api.users()))
			if (nickname.equals(user.get("nickname")))
				return (String) user.get("uid");
		throw new AssertionError(nickname);
	}

	/** A moment (with a picture or not) published through the API as this user; returns the author's uid. */
	static String publish(String nickname, String msg, boolean picture) {
		String uid = uid(nickname);
		// The token and the text go as text/plain parts. A picture adds one "images" part of three
		// bytes. The call blocks until the server answers.
		RequestBody token = RequestBody.create(MediaType.parse("text/plain"), StandInServer.start().api.tokenOf(uid));
		List<MultipartBody.Part> images = new ArrayList<>();
		if (picture)
			images.add(MultipartBody.Part.createFormData("images", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})));
		ApiClient.create().publishMoment(token, RequestBody.create(MediaType.parse("text/plain"), msg), images).toBlocking().first();
		return uid;
	}

	static int dp(int value) {
		// For example, at density 1.5, dp(120) is 180 pixels.
		return Math.round(value * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
	}

	/** A finger drags the grid from one height to another: down at its top refreshes, up at its end loads more. */
	static void pull(PullToRefreshGridView pull, int from, int to) {
		// All three events sit at x 0. Passing 10 then 400 drags the grid down, a refresh; 400
		// then 10 drags it up, a load of the next page.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, from, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, to, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, to, 0));
	}

	/** Whether the grid still waits for the answer to its pull (its refresh is not complete). */
	static boolean refreshing(PullToRefreshGridView pull) {
		try {
			// Reads the private flag that PullToRefreshBase keeps while a pull waits for its
			// answer.
			Field refreshing = PullToRefreshBase.class.getDeclaredField("refreshing");
			refreshing.setAccessible(true);
			return refreshing.getBoolean(pull);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A pull up at the end of a grid that lists one room: the next page has none (no data), and the room stays. */
	static void pullUpKeepsTheRoom(PullToRefreshGridView pull) throws InterruptedException {
		GridView grid = pull.getRefreshableView();
		pull(pull, 400, 10);
		// Checked right after the pull, so the gesture itself started a load before any answer
		// came.
		assertTrue(refreshing(pull));
		waitFor(() -> !refreshing(pull));
		// An empty next page must not swap the adapter or clear the one room already listed.
		assertTrue(grid.getAdapter() instanceof ManageFragmentAdapter);
		assertEquals(1, grid.getAdapter().getCount());
	}

	static HallServer hall() {
		return StandInServer.start().hall;
	}

	static RealmManager store() {
		// The same RealmManager that the application's component hands to the screens.
		return ((YouChatApplication) RuntimeEnvironment.getApplication()).getAppComponent().dataRepository();
	}

	/** The hot room list row whose anchor has this nickname opens; returns the intent started. */
	static Intent openHotRoom(MainActivity a, String nickname) throws InterruptedException {
		// Each matching row gets a freshly built view from getView and is clicked. Returns the
		// next started intent, or null when no click started anything.
		ListView hot = a.findViewById(R.id.lv_hot);
		waitFor(() -> hot.getAdapter().getCount() > 0);
		for (int i = 0; i < hot.getAdapter().getCount(); i++)
			if (nickname.equals(((LiveRoom) hot.getAdapter().getItem(i)).getNickname()))
				click(hot.getAdapter().getView(i, null, hot).findViewById(R.id.live_shortcut));
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void launcherOpensTheHallWithTheHotRooms() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent of the package resolves to MainActivity.
		assertEquals(MainActivity.class.getName(), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
		MainActivity a = start();
		assertTrue(a.iv_hall.isSelected());
		ListView hot = a.findViewById(R.id.lv_hot);
		// The server's default hot rooms include at least Mei's and Kai's.
		waitFor(() -> hot.getAdapter().getCount() >= 2);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < hot.getAdapter().getCount(); i++)
			names.add(((LiveRoom) hot.getAdapter().getItem(i)).getNickname());
		assertTrue(names.contains("Mei") && names.contains("Kai"));
	}

	@Test
	public void tabsSwitchAndLiveOpensTheAnchorScreen() {
		MainActivity a = start();
		click(a.iv_me);
		assertTrue(a.findFragment(HomeFragment.class).isHidden());
		assertFalse(a.findFragment(MeFragment.class).isHidden());
		click(a.iv_hall);
		assertFalse(a.findFragment(HomeFragment.class).isHidden());
		assertTrue(a.findFragment(MeFragment.class).isHidden());
		click(a.iv_live);
		assertEquals(AnchorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void hotBannerLatestGridAndFollowFeedShowTheServersNoticesRoomsAndMoments() throws Exception {
		MainActivity a = start();
		ViewPager banner = a.findViewById(R.id.vp_notice);
		waitFor(() -> banner.getAdapter() != null);
		// One banner page per server notice.
		assertEquals(hall().notices.size(), banner.getAdapter().getCount());
		assertEquals(View.VISIBLE, banner.getVisibility());
		// the hot rows' covers and the latest cells stand at full size
		ListView hot = a.findViewById(R.id.lv_hot);
		waitFor(() -> hot.getChildCount() > 0);
		// A hot row's cover is as wide as the list.
		assertEquals(hot.getWidth(), hot.getChildAt(0).findViewById(R.id.live_shortcut).getWidth());
		((ViewPager) a.findViewById(R.id.vp_home)).setCurrentItem(1);
		GridView grid = fragment(a, LatestFragment.class).xGridView.getRefreshableView();
		waitFor(() -> grid.getChildCount() >= 2);
		// Latest cells are 120 dp tall.
		assertEquals(dp(120), grid.getChildAt(0).getHeight());
		// eleven new rooms: pull down shows the newest ten, pull up at the end adds the next page
		for (int i = 0; i < 11; i++)
			hall().openRoom(StandInServer.start().api.addUser("Nia" + i), "0", "0");
		PullToRefreshGridView pull = fragment(a, LatestFragment.class).xGridView;
		pull(pull, 10, 400);
		// The page size is 10 and the newest room comes first, so Nia10 heads the list and Nia0 is
		// left for the next page.
		waitFor(() -> grid.getAdapter().getCount() == 10 && "Nia10".equals(((LatestFragmentAdapter) grid.getAdapter()).list.get(0).getNickname()));
		// Selecting the tenth cell brings the grid's end into view, so the upward pull counts as a
		// pull at the end.
		grid.setSelection(9);
		shadowOf(getMainLooper()).idle();
		pull(pull, 400, 10);
		waitFor(() -> grid.getAdapter().getCount() > 10);
		// The next page appends, so Nia0 lands at index 10.
		assertEquals("Nia0", ((LatestFragmentAdapter) grid.getAdapter()).list.get(10).getNickname());
		// the follow feed: the followed anchor's room first, then the moments; pull down reloads, the end asks the next page
		FollowFragment follow = followTab(a);
		HomeFragmentAdapter feed = (HomeFragmentAdapter) follow.xListView.getAdapter();
		assertEquals("Mei", feed.mData.getLive().get(0).getNickname());
		assertEquals(follow.xListView.getWidth(), follow.xListView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_shortcut).getWidth());
		for (int i = 0; i < 11; i++)
			publish("Mei", "moment " + i, false);
		// A DOWN at y 10 and an UP at y 400 go straight to the list as a pull-down gesture.
		follow.xListView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
		follow.xListView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
		waitFor(() -> "moment 10".equals(feed.mData.getGroup().get(0).getMsg()));
		// The reload shows only the first page of 10, although eleven moments were published.
		assertEquals(10, feed.mData.getGroup().size());
		// a later moment row shows its text, the section header only above the first
		int second = feed.mData.getLive().size() + 1;
		follow.xListView.scrollToPosition(second);
		shadowOf(getMainLooper()).idle();
		View row = follow.xListView.findViewHolderForAdapterPosition(second).itemView;
		TextView text = row.findViewById(R.id.layout_expand_text_view_content_text);
		assertTrue(text.isShown() && text.getHeight() > 0);
		assertEquals("moment 9", text.getText().toString());
		// The section line shows above the first moment only.
		assertFalse(row.findViewById(R.id.ll_moment_line).isShown());
		follow.xListView.scrollToPosition(feed.getItemCount() - 1);
		shadowOf(getMainLooper()).idle();
		// Reporting an idle scroll at the last row, then advancing the clock 300 ms, lets the feed
		// start its next-page load.
		follow.xListView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		waitFor(() -> feed.mData.getGroup().size() > 10);
		// The next page appends the eleventh moment, "moment 0", at index 10.
		assertEquals("moment 0", feed.mData.getGroup().get(10).getMsg());
	}

	@Test
	public void feedRowsShowTheBadgeOfAVerifiedAuthorAndTheYearOfAnEarlierYear() throws Exception {
		Map<String, Object> mei = StandInServer.start().api.user(uid("Mei"));
		// auth 1 on Mei's server record makes her moments carry the verified badge until the
		// finally block removes it.
		mei.put("auth", 1);
		try {
			// Mei's moment of last year, then four of mine (no badge) above it
			Calendar lastYear = Calendar.getInstance();
			lastYear.add(Calendar.YEAR, -1);
			// Published straight into the server's moments, with dateline set to a year ago in
			// seconds.
			StandInServer.start().moments.publish(uid("Mei"), "last year", null).put("dateline", String.valueOf(lastYear.getTimeInMillis() / 1000));
			for (int i = 0; i < 4; i++)
				publish("Lin", "mine " + i, false);
			MainActivity a = start();
			FollowFragment follow = followTab(a);
			HomeFragmentAdapter feed = (HomeFragmentAdapter) follow.xListView.getAdapter();
			int first = feed.mData.getLive().size();
			// The first moment row is one of Lin's, so the badge is INVISIBLE rather than GONE.
			assertEquals(View.INVISIBLE, ((HomeFragmentAdapter.MViewHolder) follow.xListView.findViewHolderForAdapterPosition(first)).iv_auth_icon.getVisibility());
			// Mei posts; after a pull down her moment takes the first row, whose holder showed mine: the badge shows
			publish("Mei", "verified", false);
			follow.xListView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
			follow.xListView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
			waitFor(() -> "verified".equals(feed.mData.getGroup().get(0).getMsg()));
			// The same position now binds Mei's moment, so binding must set the badge back to
			// visible on a holder that last hid it.
			assertEquals(View.VISIBLE, ((HomeFragmentAdapter.MViewHolder) follow.xListView.findViewHolderForAdapterPosition(first)).iv_auth_icon.getVisibility());
			// last year's moment, below this year's, shows its year above it
			int old = first + 5;
			assertEquals("last year", feed.mData.getGroup().get(5).getMsg());
			follow.xListView.scrollToPosition(old);
			shadowOf(getMainLooper()).idle();
			View row = follow.xListView.findViewHolderForAdapterPosition(old).itemView;
			assertEquals(View.VISIBLE, row.findViewById(R.id.ll_year).getVisibility());
			// The year row reads the calendar year followed by the pickerview_year string.
			assertEquals(lastYear.get(Calendar.YEAR) + a.getString(R.string.pickerview_year), ((TextView) row.findViewById(R.id.tv_year)).getText().toString());
		} finally {
			mei.remove("auth");
		}
	}

	@Test
	public void aRoomOpensByItsTypeAndPayState() throws Exception {
		MainActivity a = start();
		Intent watch = openHotRoom(a, "Mei");
		assertEquals(WatchLiveActivity.class.getName(), watch.getComponent().getClassName());
		// The room id is "h" plus the anchor uid, and the stream URL ends in that uid.
		assertEquals("h" + watch.getStringExtra("uid"), watch.getStringExtra("id"));
		assertEquals("Mei", watch.getStringExtra("nickname"));
		assertEquals("rtmp://localhost/live/" + watch.getStringExtra("uid"), watch.getStringExtra("rtmpurl"));
		// Kai's room is private (100 diamonds): with none, the tip shows and nothing opens.
		assertNull(openHotRoom(a, "Kai"));
		waitFor(() -> a.getString(R.string.tip_watch_prilive_error).equals(ShadowToast.getTextOfLatestToast()));
		// with enough diamonds (read again on the me tab) the entry popup shows
		StandInServer.start().api.user(StandInServer.start().api.firstUid()).put("diamond", "500");
		click(a.iv_me);
		waitFor(() -> "500".equals(store().findFirst(UserInfo.class).getDiamond()));
		click(a.iv_hall);
		openHotRoom(a, "Kai");
		// With 500 diamonds the private room's entry popup shows rather than the tip.
		waitFor(() -> popup() != null && popup().isShowing());
	}

	@Test
	public void publishPopupStartsLiveOrPicksAPhotoForAMoment() throws Exception {
		MainActivity a = start();
		click(a.findViewById(R.id.iv_publish));
		// Keeps the popup that opened with the first click.
		PopupWindow popup = popup();
		click(popup.getContentView().findViewById(R.id.ll_start_live));
		assertEquals(AnchorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a.findViewById(R.id.iv_publish));
		click(popup().getContentView().findViewById(R.id.ll_open_photo));
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(AlbumsActivity.class.getName(), pick.getComponent().getClassName());
		ArrayList<String> photos = new ArrayList<>(List.of(Moments.picture(0x00FF00).getPath()));
		// Feeds a made-up album result back, as if one green picture had been picked.
		shadowOf(a).receiveResult(pick, MainActivity.RESULT_OK, new Intent().putExtra("intent_selected_picture", photos));
		Intent edit = shadowOf(a).getNextStartedActivity();
		assertEquals(EditMomentsActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(photos, edit.getStringArrayListExtra("intent_selected_picture"));
		// published: the follow feed holds the new moment first, the live rooms and the others' moments
		HomeFragmentAdapter feed = (HomeFragmentAdapter) followTab(a).xListView.getAdapter();
		EditMomentsActivity editor = Robolectric.buildActivity(EditMomentsActivity.class, edit).setup().get();
		((TextView) editor.findViewById(R.id.et_moment_text)).setText("green field");
		click(editor.findViewById(R.id.tv_publish));
		// The new moment heads the group, and the followed live rooms and other users' moments
		// stay listed.
		waitFor(() -> "green field".equals(feed.mData.getGroup().get(0).getMsg()));
		assertEquals("Mei", feed.mData.getLive().get(0).getNickname());
		assertTrue(feed.mData.getGroup().stream().anyMatch(m -> m.getUid().equals(uid("Mei"))));
	}

	@Test
	public void backOnceShowsTheTipTwiceLeaves() {
		MainActivity a = start();
		// the test host's clock starts near 0, where no press was ever made
		SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 2001);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(a.getString(R.string.tip_out_to_press_back), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// A second press straight after the first finishes the activity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aNewerVersionShowsTheUpdateDialogItsProgressAndTheInstaller() throws Exception {
		// Version "99" is newer than the app's, so the update dialog shows.
		hall().latestVersion = "99";
		try {
			MainActivity a = start();
			waitFor(() -> ShadowDialog.getLatestDialog() != null);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			TextView progress = dialog.findViewById(R.id.txt_msg);
			click(dialog.findViewById(R.id.btn_pos));
			// The dialog's text must reach "100%" and the installer must have been started.
			waitFor(() -> "100%".equals(progress.getText().toString()) && shadowOf(a).peekNextStartedActivity() != null);
			Intent install = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The downloaded file is stored under the app's files directory, with the name the
			// install URI ends in.
			File apk = new File(a.getFilesDir(), install.getData().getLastPathSegment());
			// All 64 * 1024 * 2 = 131072 bytes must be on disk.
			assertEquals(64 * 1024 * 2, apk.length());
		} finally {
			// Restores "1" so later starts show no update dialog.
			hall().latestVersion = "1";
		}
	}

	@Test
	public void noUpdateDialogForTheSameVersionOrInReview() throws Exception {
		// By default the server's version equals the app's version code.
		assertEquals(String.valueOf(VersionUtils.getVersionCode(RuntimeEnvironment.getApplication())), hall().latestVersion);
		start();
		// Waiting for the stored NewClientBean proves the version answer was handled before the
		// check that no dialog showed.
		waitFor(() -> store().findFirst(NewClientBean.class) != null);
		assertNull(ShadowDialog.getLatestDialog());
		hall().latestVersion = "99";
		// The review flag must hide the dialog even though version 99 is newer.
		hall().settings.put("isreview", 1);
		try {
			start();
			// A stored version of 99 shows the second answer was handled.
			waitFor(() -> "99".equals(store().findFirst(NewClientBean.class).getVer()));
			assertNull(ShadowDialog.getLatestDialog());
		} finally {
			hall().latestVersion = "1";
			hall().settings.put("isreview", 0);
		}
	}

	@Test
	public void pollingIsScheduledAndCancelledAndTheNoticeEntersTheRoom() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		AlarmManager alarms = (AlarmManager) main.get().getSystemService(android.content.Context.ALARM_SERVICE);
		// Setup schedules a repeating alarm whose intent targets PollingService.
		assertEquals(PollingService.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
		main.destroy();
		// Destroying MainActivity cancels that alarm.
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
		// the service's poll posts a notice for the followed anchor's room; it opens NoticeActivity
		Robolectric.buildIntentService(PollingService.class, new Intent("PollingService")).handleIntent();
		NotificationManager nm = (NotificationManager) main.get().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(nm).getAllNotifications().stream()
				.filter(n -> string(R.string.notice_living, "Mei").equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())).findFirst().get();
		Intent notice = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
		NoticeActivity n = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.notice_living, "Mei"), ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
		// Confirming starts the watch screen with fromNotice set and closes NoticeActivity.
		click(dialog.findViewById(R.id.btn_pos));
		Intent watch = shadowOf(n).getNextStartedActivity();
		assertEquals(WatchLiveActivity.class.getName(), watch.getComponent().getClassName());
		assertTrue(watch.getBooleanExtra("fromNotice", false));
		assertEquals("Mei", watch.getStringExtra("nickname"));
		assertTrue(n.isFinishing());
	}

	@Test
	public void startUpStoresTheCityAndTheSensitiveWords() throws Exception {
		MainActivity a = start();
		// The city from the IP lookup and the word list version are both stored in preferences.
		waitFor(() -> hall().ipCity.equals(PreferenceUtils.getString(a, "city")));
		waitFor(() -> hall().wordsVersion.equals(PreferenceUtils.getString(a, "mask_version")));
		// The downloaded word list is loaded into TextFilter, which now blocks this text.
		assertTrue(TextFilter.getInstance().isBlocked("no spam here"));
	}

	@Test
	public void anOfficialAccountsManageGridsListAndOpenRooms() throws Exception {
		Map<String, Object> me = StandInServer.start().api.user(StandInServer.start().api.firstUid());
		me.put("auth", 1);
		// These values on the first user's record make it an account that MainActivity gives
		// manage tabs; the finally block removes both.
		me.put("status", "10");
		try {
			Map<String, Object> reviewed = hall().openRoom(StandInServer.start().api.addUser("Rev"), "0", "0");
			Map<String, Object> hidden = hall().openRoom(StandInServer.start().api.addUser("Hid"), "0", "0");
			Map<String, Object> special = hall().openRoom(StandInServer.start().api.addUser("Spe"), "0", "0");
			((Map<String, Object>) reviewed.get("live")).put("hall_type", "2");
			((Map<String, Object>) hidden.get("live")).put("hall_type", "3");
			((Map<String, Object>) special.get("live")).put("hall_type", "4");
			// Stores the account's live data in Realm before start, because MainActivity chooses
			// its tabs from what is stored.
			store().save(ApiClient.create().getLiveData((String) me.get("uid"), StandInServer.start().api.tokenOf((String) me.get("uid"))).toBlocking().first());
			MainActivity a = start();
			LinearLayout tabs = a.findViewById(R.id.ll_tabs);
			assertEquals(a.getResources().getStringArray(R.array.main_manage_tabs)[2], ((TextView) tabs.getChildAt(2)).getText().toString());
			GridView grid = fragment(a, ReviewedFragment.class).xGridView.getRefreshableView();
			waitFor(() -> grid.getAdapter() instanceof ManageFragmentAdapter && grid.getAdapter().getCount() == 1);
			assertEquals(dp(120), grid.getChildAt(0).getHeight());
			click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.live_shortcut));
			Intent rev = shadowOf(a).getNextStartedActivity();
			assertEquals("Rev", rev.getStringExtra("nickname"));
			// Both the reviewed and the special grid keep their single room on a pull up.
			pullUpKeepsTheRoom(fragment(a, ReviewedFragment.class).xGridView);
			click(tabs.getChildAt(1));
			GridView spe = fragment(a, SpecialFragment.class).xGridView.getRefreshableView();
			waitFor(() -> spe.getAdapter() instanceof ManageFragmentAdapter && spe.getAdapter().getCount() == 1);
			pullUpKeepsTheRoom(fragment(a, SpecialFragment.class).xGridView);
			click(tabs.getChildAt(2));
			GridView hide = fragment(a, HideFragment.class).xGridView.getRefreshableView();
			waitFor(() -> hide.getAdapter() instanceof ManageFragmentAdapter && hide.getAdapter().getCount() == 1);
			click(hide.getAdapter().getView(0, null, hide).findViewById(R.id.live_shortcut));
			Intent watch = shadowOf(a).getNextStartedActivity();
			assertEquals("Hid", watch.getStringExtra("nickname"));
			assertEquals(52, watch.getIntExtra("hide_type", 0));
			// the moderator hides Rev's room from its admin panel: the hide grid lists it after a pull down
			ActivityController<WatchLiveActivity> room = Robolectric.buildActivity(WatchLiveActivity.class, rev).setup();
			waitFor(() -> room.get().findViewById(R.id.ll_admin).getVisibility() == View.VISIBLE);
			click(room.get().findViewById(R.id.btn_hide));
			waitFor(() -> string(R.string.tip_operate_hide_success).equals(ShadowToast.getTextOfLatestToast()));
			room.destroy();
			pull(fragment(a, HideFragment.class).xGridView, 10, 400);
			// After a pull down the hide grid lists Hid and Rev.
			waitFor(() -> hide.getAdapter().getCount() == 2);
		} finally {
			me.remove("auth");
			me.remove("status");
		}
	}

	@Test
	public void meTabShowsMyInfoAndHistoryAndOpensMyScreens() throws Exception {
		for (int i = 1; i <= 2; i++) {
			WatchHistoryBean seen = new WatchHistoryBean();
			seen.setUid("u" + i);
			seen.setNickName("Anchor " + i);
			// Entry 1 is two minutes old and entry 2 one minute old, so the newest, "Anchor 2",
			// comes first.
			seen.setTime(System.currentTimeMillis() - (3 - i) * 60000L);
			store().save(seen);
		}
		MusicData kept = new MusicData();
		kept.setId(7);
		kept.setName("Night Bus");
		store().save(kept);
		String giver = (String) StandInServer.start().api.addUser("Gus").get("uid");
		// Gus gives the first user 30, which the contributions strip shows as "Gus  30".
		OtherServer.give(StandInServer.start().api, giver, StandInServer.start().api.firstUid(), 30);
		MainActivity a = start();
		click(a.iv_me);
		LinearLayout contributions = a.findViewById(R.id.ll_contributions);
		waitFor(() -> contributions.getChildCount() > 0);
		assertEquals("Gus  30", ((TextView) contributions.getChildAt(0)).getText().toString());
		TextView nickname = a.findViewById(R.id.tv_me_nickname);
		waitFor(() -> "Lin".equals(nickname.getText().toString()));
		RecyclerView history = a.findViewById(R.id.rv_watch_history);
		assertEquals(2, history.getAdapter().getItemCount());
		assertEquals("Anchor 2", ((WatchHistoryAdapter) history.getAdapter()).mData.get(0).getNickName());
		// The two arrays are parallel: entry i must start the screen named at i, matched by class
		// name suffix.
		int[] entries = {R.id.me_icon, R.id.me_follows, R.id.me_fans, R.id.me_moments, R.id.me_messages, R.id.me_guard,
				R.id.me_contributions, R.id.me_recharge, R.id.me_game_center};
		String[] screens = {"OtherActivity", "ConcernActivity", "ConcernActivity", "ZhanLeMemontsActivity", "MessageActivity", "GuardActivity",
				"ContributionchartsActivity", "RechageActivity", "GameCenterActivity"};
		for (int i = 0; i < entries.length; i++) {
			click(a.findViewById(entries[i]));
			assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens[i]));
		}
		// music: the player lists the kept tracks
		click(a.findViewById(R.id.me_music));
		// Builds the player from the intent the music entry started.
		MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		RecyclerView tracks = player.findViewById(R.id.rv_music);
		waitFor(() -> tracks.getChildCount() == 1);
		assertEquals("Night Bus", ((TextView) tracks.getChildAt(0).findViewById(R.id.tv_music_name)).getText().toString());
		click(a.findViewById(R.id.me_clear_history));
		// Clearing empties both the adapter and the WatchHistoryBean rows in Realm.
		assertEquals(0, history.getAdapter().getItemCount());
		assertTrue(store().findAll(WatchHistoryBean.class).isEmpty());
	}

	@Test
	public void feedActionsLikeCommentReplyAndOpenDetailProfileAndPreview() throws Exception {
		// Published with a picture, so the row has an image to preview.
		String mei = publish("Mei", "a moment to like", true);
		MainActivity a = start();
		FollowFragment follow = followTab(a);
		HomeFragmentAdapter feed = (HomeFragmentAdapter) follow.xListView.getAdapter();
		// Moment rows follow the live rooms, so this is the first moment.
		int row = feed.mData.getLive().size();
		assertEquals("a moment to like", feed.mData.getGroup().get(0).getMsg());
		java.util.function.Supplier<HomeFragmentAdapter.MViewHolder> holder = () -> {
			follow.xListView.scrollToPosition(row);
			shadowOf(getMainLooper()).idle();
			return (HomeFragmentAdapter.MViewHolder) follow.xListView.findViewHolderForAdapterPosition(row);
		};
		// The delete button is hidden on another user's moment.
		assertEquals(View.GONE, holder.get().deleteBtn.getVisibility());
		click(holder.get().zanBtn);
		waitFor(() -> "1".equals(holder.get().tv_zan_num.getText().toString()) && holder.get().zanBtn.isSelected());
		click(holder.get().snsBtn);
		follow.et_comment.setText("nice");
		click(follow.comment_btn_send);
		waitFor(() -> "1".equals(feed.mData.getGroup().get(0).getComment_num()));
		assertEquals("nice", feed.mData.getGroup().get(0).getComment().get(0).getContent());
		// a reply to Kai's comment, from the span of his name in the comment list
		String kai = uid("Kai");
		// Kai's comment "thanks" is added through ApiClient with Kai's token, making two comments
		// before the reply.
		ApiClient.create().getCommentList(StandInServer.start().api.tokenOf(kai), feed.mData.getGroup().get(0).getCid(), "thanks", "").toBlocking().first();
		// A span click on Kai's name in comment 0 makes the next send a reply to Kai.
		new HomeFragmentAdapter.CommentSpanClickListener(feed, 0).onSpanClick("0", kai);
		follow.et_comment.setText("welcome");
		click(follow.comment_btn_send);
		// nice, thanks and welcome bring the count to 3.
		waitFor(() -> "3".equals(feed.mData.getGroup().get(0).getComment_num()));
		// The newest comment, the reply, comes first and is addressed to Kai.
		assertEquals(kai, feed.mData.getGroup().get(0).getComment().get(0).getTo_uid());
		click(holder.get().ll_bottom);
		ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
		// The detail screen is started for result with request code 2 and carries the moment.
		assertEquals(2, detail.requestCode);
		assertEquals("a moment to like", ((MomentsBean) detail.intent.getSerializableExtra("UPDATE_ITEM_INFO")).getMsg());
		click(holder.get().headIv);
		assertEquals(mei, shadowOf(a).getNextStartedActivity().getStringExtra("uid"));
		click(holder.get().sd_img_content);
		// Clicking the picture shows a dialog holding preview_image.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.preview_image) != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
