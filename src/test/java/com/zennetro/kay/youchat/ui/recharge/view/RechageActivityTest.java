/*
 * Opens the recharge screen for the logged-in user, taps the second of its three packages, and
 * then checks the result from three sides: the toast, the balance shown on screen, and the diamond
 * count the server holds.
 */
package com.zennetro.kay.youchat.ui.recharge.view;

import android.widget.ListView;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.relam.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a package asks iapppay, whose stand-in answers unpaid: the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechageActivityTest {

	@Test
	public void anUnpaidPackageLeavesTheBalance() {
		// The user's uid comes from the first Session in the default Realm, so a logged-in session
		// must already exist.
		String me = Realm.getDefaultInstance().where(Session.class).findFirst().getLiveUid();
		// Records the server's diamond value before the screen opens, to compare against after the
		// tap.
		Object diamond = StandInServer.start().api.user(me).get("diamond");
		RechageActivity activity = Robolectric.buildActivity(RechageActivity.class).setup().get();
		TextView balance = activity.findViewById(R.id.tv_balance);
		// Captures the balance text as first rendered, for the comparison after the failed
		// payment.
		String shown = balance.getText().toString();
		ListView packages = activity.findViewById(R.id.lv_packages);
		assertEquals(3, packages.getCount());

		// Position 1 is the second package in the list.
		shadowOf(packages).performItemClick(1);
		// Runs the work the tap posted to the main looper, so the toast exists before it is read.
		shadowOf(getMainLooper()).idle();
		assertEquals(activity.getString(R.string.recharge_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(shown, balance.getText().toString());
		// Reads the user again through StandInServer.start(), expecting the same value recorded
		// before the tap.
		assertEquals(diamond, StandInServer.start().api.user(me).get("diamond"));
		// A failed payment leaves the screen open.
		assertFalse(activity.isFinishing());
	}
}
