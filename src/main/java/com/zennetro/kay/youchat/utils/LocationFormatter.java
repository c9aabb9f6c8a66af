/*
 * Returns the location as given, or the location_unknown string when it is null or empty.
 */
package com.zennetro.kay.youchat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zennetro.kay.youchat.R;

public class LocationFormatter {

    public static String format(Context context, String from) {
        return TextUtils.isEmpty(from) ? context.getString(R.string.location_unknown) : from;
    }
}
