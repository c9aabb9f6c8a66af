/*
 * Reads the screen width in pixels from the context's display metrics, for the moments widgets to
 * size their views by.
 */
package com.zennetro.kay.youchat.widget.moments;

import android.content.Context;

/** Screen measures for the moments widgets. */
class DiscoverUtil {

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
