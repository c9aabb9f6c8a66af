/*
 * Loads an image from a URL on the server started by StandInServer into a 32×32 ImageView through
 * GlideImageLoader, then checks real pixels: the center must be opaque red and the top-left corner
 * transparent, as a circle crop leaves them. NATIVE graphics mode is used so that the bitmap holds
 * real pixel data.
 */
package com.zennetro.kay.youchat.widget.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An avatar served over HTTP lands in the ImageView cut to a circle: red inside, clear corners.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideImageLoaderTest {

	@Test
	public void loadsServedAvatarAsCircle() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView view = new ImageView(activity);
		// Fixes the view at 32×32 so the loader has a target size to work from.
		view.setLayoutParams(new ViewGroup.LayoutParams(32, 32));
		GlideImageLoader.loadImage(activity, StandInServer.start().url() + "/image/ff0000.png", view);
		Bitmap bitmap = null;
		// Polls for up to 10 s with 20 ms sleeps, running the main looper on each pass, because
		// the load finishes on other threads and is delivered through the looper.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idle();
			bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
			// Stops as soon as the center pixel is red; if the deadline passes first, the last
			// bitmap read is what the assertions below see.
			if (bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.RED)
				break;
		}
		assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
		// Pixel (0,0) lies outside the inscribed circle, so a circle crop leaves it fully
		// transparent.
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
	}
}
