/*
 * Computes a whole-year age and a star-sign name from a Date, both read through a default Calendar
 * in the device's time zone.
 */
package com.zennetro.kay.youchat.ui.edit.view.pickerview.util;

import java.util.Calendar;
import java.util.Date;

/** Age and star sign of a birthday. */
public class AgeStarUtil {
    private static final String[] STARS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] STAR_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** Whole years from the birthday to today; a birthday in the future throws. */
    public static int getAge(Date birthday) throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            throw new IllegalArgumentException("The birthday is in the future");
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // month*100+day orders dates by month, then day, because a day is always below 100. For
        // example, today March 5 is 205 and a March 10 birthday is 210, so this year's birthday
        // hasn't come yet and the age drops by one.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public static String getConstellation(Date birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int month = birth.get(Calendar.MONTH);
        // STAR_START_DAYS[month] is the day from which the next entry applies. January 25 (month
        // 0, start 20) gives index 1, and December 25 gives index 12, which is why STARS repeats
        // its first name at the end.
        return STARS[birth.get(Calendar.DAY_OF_MONTH) < STAR_START_DAYS[month] ? month : month + 1];
    }
}
