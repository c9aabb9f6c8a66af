/*
 * Checks two helpers from the library. TextFilter blocks any text containing one of the configured
 * words, and RxBusHelper delivers posted events only to subscribers of the matching tag, and only
 * while they are registered. Both are reached through getInstance().
 */
package com.zhanshow.library;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zhanshow.library.bus.RxBusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void textFilterRejectsSensitiveWord() {
		TextFilter.getInstance().setWords(Arrays.asList("赌博", "诈骗"));
		// The first sentence contains the first word in the list; the second contains neither
		// word.
		assertTrue(TextFilter.getInstance().isBlocked("今晚来赌博吧"));
		assertFalse(TextFilter.getInstance().isBlocked("今晚来唱歌吧"));
	}

	/**
	 * Public and static so that the bus can create and invoke the subscriber from outside the test
	 * class.
	 */
	public static class Listener {
		/**
		 * Records every payload delivered through the "greeting" tag, in order.
		 */
		final List<String> received = new ArrayList<>();

		@Subscribe(tags = @Tag("greeting"))
		public void onGreeting(String text) {
			received.add(text);
		}
	}

	@Test
	public void rxBusDeliversTaggedEventUntilUnregistered() {
		Listener listener = new Listener();
		RxBusHelper.getInstance().register(listener);
		RxBusHelper.getInstance().post("greeting", "hello");
		// No method subscribes to "farewell", so that post reaches nobody.
		RxBusHelper.getInstance().post("farewell", "bye");
		// Runs pending main-looper work so that any queued delivery reaches the listener before it
		// is unregistered.
		shadowOf(getMainLooper()).idle();
		RxBusHelper.getInstance().unregister(listener);
		RxBusHelper.getInstance().post("greeting", "again");
		shadowOf(getMainLooper()).idle();
		// Only the first greeting arrives: "bye" went to a tag with no subscriber, and "again" was
		// posted after unregistering.
		assertEquals(Collections.singletonList("hello"), listener.received);
	}
}
