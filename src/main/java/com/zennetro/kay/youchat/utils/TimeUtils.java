/*
 * Date helpers: turning millisecond text into a Date, showing how long ago a date was, and reading
 * its year in the default time zone and locale.
 */
package com.zennetro.kay.youchat.utils;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Milliseconds as text; text that is no number gives the epoch. */
    public static Date parseDate(String millis) {
        try {
            return new Date(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            // Null also gives the epoch, because Long.parseLong(null) throws
            // NumberFormatException.
            return new Date(0);
        }
    }

    /** How long ago: just now, minutes, hours, then the date. */
    public static String formatTime(Date date) {
        // Integer division truncates, so 119 minutes ago shows as 1 hour, and a date in the future
        // gives a negative count, which shows as just now.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        StringResolver res = StringResolver.getInstance();
        if (minutes < 1) {
            return res.getString(R.string.time_just_now);
        } else if (minutes < 60) {
            return res.getContext().getString(R.string.time_minutes_ago, minutes);
        } else if (minutes < 24 * 60) {
            return res.getContext().getString(R.string.time_hours_ago, minutes / 60);
        }
        // From 24 hours back, the date is shown as year-month-day in the default locale and time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
