/*
 * Maps a user level to one of five badges: levels 1 to 10 get the first, each further ten the
 * next, and 41 and above the last.
 */
package com.zhanshow.library;

import android.content.Context;

import com.zennetro.kay.youchat.R;

/** The badge drawn for a user level: one colour per ten levels. */
public class LevelIconResolver {
    private static final int[] ICONS = {R.drawable.ic_level_1, R.drawable.ic_level_2, R.drawable.ic_level_3,
            R.drawable.ic_level_4, R.drawable.ic_level_5};

    public static int getLevelIcon(Context context, String level) {
        try {
            return getLevelIcon(context, Integer.parseInt(level));
        } catch (NumberFormatException e) {
            // Text that is not a number gets the first badge, and so does null, which parseInt
            // also rejects with NumberFormatException.
            return ICONS[0];
        }
    }

    public static int getLevelIcon(Context context, int level) {
        // Level 0 gives (0 - 1) / 10 = 0, because integer division truncates toward zero; lower
        // levels are clamped to 0.
        return ICONS[Math.max(0, Math.min(ICONS.length - 1, (level - 1) / 10))];
    }
}
