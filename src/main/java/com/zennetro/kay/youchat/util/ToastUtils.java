/*
 * Shows short toasts. showCustom puts the detail on a second line only when it is non-empty, so
 * show(ctx, "Saved", null) and showCustom(ctx, "Saved", "") both display just "Saved".
 */
package com.zennetro.kay.youchat.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The text with a second line under it when one is given. */
    public static void showCustom(Context context, String text, String detail) {
        show(context, TextUtils.isEmpty(detail) ? text : text + "\n" + detail);
    }
}
