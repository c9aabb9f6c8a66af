/*
 * Small display helpers: dp to pixel conversion, screen height and compact formatting of large
 * amounts.
 */
package com.zennetro.kay.youchat.utils;

import android.content.Context;

import com.zennetro.kay.youchat.R;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example, 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Amounts from ten thousand up are shown in ten-thousands with one decimal. */
    public static String formatAmount(Context context, String amount) {
        try {
            long value = Long.parseLong(amount);
            // For example, 12345 is passed on as 1.2345, and the amount_ten_thousand format
            // decides the rounding. Text that is not a number, including null, comes back
            // unchanged.
            return value < 10000 ? amount : context.getString(R.string.amount_ten_thousand, value / 10000.0);
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
