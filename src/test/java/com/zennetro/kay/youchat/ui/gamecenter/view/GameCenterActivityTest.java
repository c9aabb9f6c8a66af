/*
 * Builds GameCenterActivity and checks, by reflection, that its presenter's private "view" field
 * holds that same activity after setup.
 */
package com.zennetro.kay.youchat.ui.gamecenter.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertSame;

/** The game center opens with its injected presenter attached to it. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterActivityTest {

	@Test
	public void opensWithItsPresenterAttached() throws Exception {
		GameCenterActivity activity = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
		// getDeclaredField searches only the presenter's runtime class. A "view" field declared on
		// a superclass would throw NoSuchFieldException here.
		Field view = activity.presenter.getClass().getDeclaredField("view");
		view.setAccessible(true);
		assertSame(activity, view.get(activity.presenter));
	}
}
