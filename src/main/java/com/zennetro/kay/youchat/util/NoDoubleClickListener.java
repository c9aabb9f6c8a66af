/*
 * Subclasses put their click handling in onNoDoubleClick, and rapid repeat taps are dropped.
 */
package com.zennetro.kay.youchat.util;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on only when the one before it was at least a second earlier. */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // A lastClick of 0 lets the first click through. For example, clicks at 5000, 5600 and
        // 6100 ms pass, are dropped, and pass, because a dropped click leaves lastClick unchanged.
        if (lastClick == 0 || now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
