/*
 * Holds a package-visible static width that GiftAnimationView reads. It stays 0 until init()
 * copies in the display width in pixels.
 */
package com.zennetro.kay.youchat.widget.gift;

import android.app.Activity;

/** Keeps the screen width the gift effects slide across; a live screen sets it when it opens. */
public class GiftHelper {
    static int screenWidth;

    public static void init(Activity activity) {
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }
}
