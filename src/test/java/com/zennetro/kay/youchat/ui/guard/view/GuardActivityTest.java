/*
 * Drives GuardActivity against StandInServer. Each test seeds users and diamonds through
 * ApiServer, opens the screen for a uid and waits for its three asynchronous loads. It then works
 * the buy popup and checks the server's diamond balance, toasts, dialogs, started intents and
 * RxBus events. await and open both idle the main looper while polling, because answers arrive on
 * other threads and are posted back to it. Tests that change shared server state, such as failing
 * paths or settings, put it back in a finally block.
 */
package com.zennetro.kay.youchat.ui.guard.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zennetro.kay.youchat.data.api.ApiClient;
import com.zennetro.kay.youchat.ui.ActivityStack;
import com.zennetro.kay.youchat.ui.main.view.MainActivity;
import com.zennetro.kay.youchat.ui.recharge.view.RechageActivity;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity;
import com.zennetro.kay.youchat.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import standin.ApiServer;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guard screen against the stand-in server: the list, buying (told to an open watch screen), a row opening a profile. */
@RunWith(RobolectricTestRunner.class)
public class GuardActivityTest {
	/**
	 * api is the ApiServer of the running StandInServer. Writes to its user maps change what the
	 * app reads on its next request.
	 */
	private ApiServer api;
	private String me, anchor;

	@Before
	public void start() {
		api = StandInServer.start().api;
		// me is the live uid of the first Session stored in Realm, the user the screens act as.
		me = Realm.getDefaultInstance().where(Session.class).findFirst().getLiveUid();
		// A new anchor is added for every test, so each starts with an empty guard list.
		anchor = (String) api.addUser("Anchor").get("uid");
	}

	/**
	 * Polls for up to five seconds, sleeping 20 ms and idling the main looper each round so posted
	 * callbacks run. An interrupt is rethrown as an AssertionError.
	 */
	static void await(BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); ) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(getMainLooper()).idle();
		}
	}

	/**
	 * Creates a buyer with the given diamond balance and buys a guard of anchor directly through
	 * ApiClient with the buyer's token, blocking until the answer. Returns the buyer's uid. Such a
	 * guard later shows 360 in its row's tv_length.
	 */
	private String guardedBy(String nickname, String diamond) {
		String uid = (String) api.addUser(nickname).get("uid");
		api.user(uid).put("diamond", diamond);
		ApiClient.create().buyAnchorGuard(api.tokenOf(uid), anchor, "12", "1").toBlocking().first();
		return uid;
	}

	/**
	 * Builds the screen with the target in the "UID" extra, then waits for all three loads.
	 */
	private GuardActivity open(String uid) {
		GuardActivity activity = Robolectric.buildActivity(GuardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GuardActivity.class).putExtra("UID", uid)).setup().get();
		// the three answers: the guards, the target user, the prices
		await(() -> (activity.rl_guardlist.getAdapter() != null || activity.no_data_state.isShown())
				&& field(activity, "targetInfo") != null && field(activity, "goldPrices") != null);
		return activity;
	}

	/**
	 * Reads a private field declared on the object's own class. Reflection errors become
	 * AssertionErrors, so a renamed field fails the test instead of returning null.
	 */
	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The activity's btn_buy opens the popup. Callers then click the popup's own btn_buy, a
	 * different view found in the returned content view.
	 */
	private View popupAfterBuyClick(GuardActivity activity) {
		activity.findViewById(R.id.btn_buy).performClick();
		shadowOf(getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	@Test
	public void opensWithTheGuardListPricesAndTimeLeftAndHidesBuyingOnOnesOwnPage() throws Exception {
		// One guard already bought, so the count reads "1" and the list has one row.
		guardedBy("Silver", "1000");
		// the hall stores the start-up settings, the guard page shows their maximum of guards
		Robolectric.buildActivity(MainActivity.class).setup();
		// Waits until MainActivity has stored the start-up setting, because the guard page reads
		// the maximum from preferences, not from the server.
		await(() -> PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "watchmen_max_num") != null);
		GuardActivity activity = open(anchor);
		assertEquals("1", activity.tv_guard_number.getText().toString());
		assertEquals("/" + StandInServer.start().hall.settings.get("watchmen_max_num"), activity.tv_max_num.getText().toString());
		View row = activity.rl_guardlist.getAdapter().getView(0, null, activity.rl_guardlist);
		assertEquals("Silver", ((TextView) row.findViewById(R.id.tv_concern_name)).getText().toString());
		// The row shows 360 for the guard guardedBy bought.
		assertEquals("360", ((TextView) row.findViewById(R.id.tv_length)).getText().toString());
		assertEquals(View.VISIBLE, activity.rl_guard.getVisibility());

		View popup = popupAfterBuyClick(activity);
		// The popup opens on the gold month at 300 diamonds, and its end date is today plus 30
		// days in ISO form.
		assertEquals("300", ((TextView) popup.findViewById(R.id.tv_watch_diamond)).getText().toString());
		assertEquals(LocalDate.now().plusDays(30).toString(), ((TextView) popup.findViewById(R.id.tv_buy_time)).getText().toString());

		// On one's own guard page the buy area is gone.
		assertEquals(View.GONE, open(me).rl_guard.getVisibility());
	}

	@Test
	public void buyingAGuardTakesTheDiamondsShowsTheResultAndTellsTheWatchScreen() {
		api.user(me).put("diamond", "1000");
		// A WatchLiveActivity is pushed onto ActivityStack without setup, so the guard screen sees
		// an open watch screen and posts the event.
		ActivityStack.getInstance().push(Robolectric.buildActivity(WatchLiveActivity.class).get());
		List<GuardEvent> posted = new ArrayList<>();
		// Anonymous subscriber collecting every event on the "handle_guard_msg" tag.
		RxBus.get().register(new Object() {
			@Subscribe(tags = {@Tag("handle_guard_msg")})
			public void onGuard(GuardEvent event) {
				posted.add(event);
			}
		});
		GuardActivity activity = open(anchor);
		View popup = popupAfterBuyClick(activity);
		popup.findViewById(R.id.rb_three_month).performClick();
		popup.findViewById(R.id.btn_buy).performClick();
		// The count turning to "1" shows the list was reloaded after the purchase.
		await(() -> "1".equals(activity.tv_guard_number.getText().toString()));
		// The three-month choice took 800 of the 1000 diamonds, leaving 200.
		assertEquals("200", api.user(me).get("diamond"));
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		assertEquals(activity.getString(R.string.guard_bought),
				((TextView) ((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		await(() -> posted.size() == 1);
		assertEquals(anchor, posted.get(0).getAnchorUid());
		// The event names the anchor, card type "0" and the buyer's nickname.
		assertEquals("0", posted.get(0).getCardType());
		assertEquals(api.user(me).get("nickname"), posted.get(0).getCardName());
	}

	@Test
	public void theBuyButtonWeighsTheBalanceAgainstTheChosenGuard() {
		// 200 diamonds buy a silver month (100), though the popup opens on the gold month (300)
		api.user(me).put("diamond", "200");
		GuardActivity activity = open(anchor);
		View popup = popupAfterBuyClick(activity);
		popup.findViewById(R.id.rb_silver).performClick();
		popup.findViewById(R.id.btn_buy).performClick();
		// Both the server balance and the activity's own currentUser copy must fall to 100. A
		// stale local balance would be what the next purchase weighs.
		await(() -> "100".equals(api.user(me).get("diamond")) && "100".equals(((UserInfo) field(activity, "currentUser")).getDiamond()));
		// 400 diamonds buy no gold year (3000): the user is sent to recharge
		api.user(me).put("diamond", "400");
		// A new screen reads the 400 balance afresh from the server.
		GuardActivity again = open(anchor);
		popup = popupAfterBuyClick(again);
		popup.findViewById(R.id.rb_twelve_moth).performClick();
		popup.findViewById(R.id.btn_buy).performClick();
		assertEquals(again.getString(R.string.dimond_less), ShadowToast.getTextOfLatestToast());
		assertEquals(RechageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// The balance is untouched, because the refusal comes before any buy request.
		assertEquals("400", api.user(me).get("diamond"));
	}

	@Test
	public void aGuardBoughtWhileTheListFailsIsShownAsBoughtAndNoFailureIsLogged() {
		api.user(me).put("diamond", "1000");
		// Makes the server fail every "/guard/list" request until the finally block removes it.
		api.failing.add("/guard/list");
		try {
			GuardActivity activity = Robolectric.buildActivity(GuardActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), GuardActivity.class).putExtra("UID", anchor)).setup().get();
			// The list never loads here, so open cannot be used; the test waits only for the
			// target user and the prices.
			await(() -> field(activity, "targetInfo") != null && field(activity, "goldPrices") != null);
			popupAfterBuyClick(activity).findViewById(R.id.btn_buy).performClick();
			// 1000 minus the default gold month's 300 leaves 700. A dialog with no btn_pos is the
			// result dialog rather than a confirm dialog.
			await(() -> "700".equals(api.user(me).get("diamond")) && ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) == null);
			assertEquals(activity.getString(R.string.guard_bought), ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog()
					.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
			// No GuardPresenter log line may start with "buy guard", so the list failure after
			// buying is not logged as a failed purchase.
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GuardPresenter"))
				assertTrue(item.msg, !item.msg.startsWith("buy guard"));
		} finally {
			api.failing.remove("/guard/list");
		}
	}

	@Test
	public void tooFewDiamondsToastsAndOpensRecharge() {
		api.user(me).put("diamond", "50");
		GuardActivity activity = open(anchor);
		popupAfterBuyClick(activity).findViewById(R.id.btn_buy).performClick();
		assertEquals(activity.getString(R.string.dimond_less), ShadowToast.getTextOfLatestToast());
		assertEquals(RechageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("50", api.user(me).get("diamond"));
	}

	@Test
	public void aGuardBeyondTheStartUpMaximumIsRefused() {
		// This is the server's live settings map, so the change holds for every request until the
		// finally block.
		Map<String, Object> settings = StandInServer.start().hall.settings;
		settings.put("watchmen_max_num", "1");
		try {
			// The first guard fills the only place.
			guardedBy("Silver", "1000");
			api.user(me).put("diamond", "1000");
			GuardActivity activity = open(anchor);
			popupAfterBuyClick(activity).findViewById(R.id.btn_buy).performClick();
			await(() -> activity.getString(R.string.guard_over).equals(ShadowToast.getTextOfLatestToast()));
			// The refused purchase leaves the balance at 1000.
			assertEquals("1000", api.user(me).get("diamond"));
		} finally {
			// Puts 20 back so later tests are not held to one guard.
			settings.put("watchmen_max_num", "20");
		}
	}

	@Test
	public void aGuardRowOpensThatUsersProfile() {
		String guard = guardedBy("Row", "1000");
		GuardActivity activity = open(anchor);
		// Row 0 is the only guard, the one just bought.
		View row = activity.rl_guardlist.getAdapter().getView(0, null, activity.rl_guardlist);
		row.findViewById(R.id.ll_in_personal_page).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The profile screen is named by its class name string, with the guard's uid in the "uid"
		// extra.
		assertEquals("com.zennetro.kay.youchat.ui.other.view.OtherActivity", started.getComponent().getClassName());
		assertEquals(guard, started.getStringExtra("uid"));
	}
}
