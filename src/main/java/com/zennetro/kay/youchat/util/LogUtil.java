/*
 * Thin wrappers over android.util.Log at debug and error level. The one-argument forms always log
 * under the fixed tag "YouChat", so their output can be filtered by that tag.
 */
package com.zennetro.kay.youchat.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "YouChat";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
