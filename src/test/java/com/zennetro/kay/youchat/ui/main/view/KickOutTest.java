/*
 * Checks what the hall does when the signed-in account is logged in on another device. The test
 * builds MainActivity and triggers loginOnOtherDevice for the stored Session's uid. It then
 * expects exactly one shown dialog carrying the kick_off text. Pressing its positive button must
 * finish the hall, keep the same uid, sign NIM back in as that uid, and relaunch the hall with a
 * hot list that fills again.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.relam.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.zennetro.kay.youchat.ui.main.view.HallTest.string;
import static com.zennetro.kay.youchat.ui.main.view.HallTest.click;
import static com.zennetro.kay.youchat.ui.main.view.HallTest.store;
import static com.zennetro.kay.youchat.ui.main.view.HallTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another device logs in with the signed-in account (a class of its own: no earlier hall stays on the bus). */
@RunWith(RobolectricTestRunner.class)
public class KickOutTest {

	@Test
	public void aKickOutShowsTheDialogOnceAndOkSignsInAgainIntoTheHall() throws Exception {
		ActivityController<MainActivity> hall = Robolectric.buildActivity(MainActivity.class).setup();
		String me = store().findFirst(Session.class).getLiveUid();
		AuthService nim = NIMClient.getService(AuthService.class);
		nim.loginOnOtherDevice(me);
		// The kick-out is delivered through the main looper, so it is drained before the account
		// and the dialogs are checked.
		shadowOf(getMainLooper()).idle();
		assertNull(nim.getAccount());
		List<Dialog> kickOffs = new ArrayList<>();
		// Other dialogs may also be on screen, so only those whose txt_msg view exists and shows
		// kick_off are counted.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.findViewById(R.id.txt_msg) != null && string(R.string.kick_off).equals(((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString()))
				kickOffs.add(dialog);
		// Exactly one such dialog proves a single kick-out does not stack duplicate dialogs.
		assertEquals(1, kickOffs.size());

		click(kickOffs.get(0).findViewById(R.id.btn_pos));
		assertTrue(hall.get().isFinishing());
		// The finished hall is destroyed before a new one is built from the relaunch intent.
		hall.destroy();
		assertEquals(me, store().findFirst(Session.class).getLiveUid());
		assertEquals(me, nim.getAccount());
		// The intent that OK started is replayed, so the new hall gets the same extras as a real
		// relaunch.
		Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ListView hot = Robolectric.buildActivity(MainActivity.class, launch).setup().get().findViewById(R.id.lv_hot);
		waitFor(() -> hot.getAdapter().getCount() >= 2);
	}
}
