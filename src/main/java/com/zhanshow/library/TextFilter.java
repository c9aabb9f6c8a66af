/*
 * Checks text against a list of sensitive words stored in the preferences as one newline-joined
 * string under mask_words. setWords replaces the whole list, and isBlocked reads and splits it
 * again on every call. Both reach the preferences through the context held by StringResolver.
 */
package com.zhanshow.library;

import android.content.Context;
import android.text.TextUtils;

import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.utils.PreferenceUtils;

import java.util.List;

/** Tells whether a text holds one of the sensitive words the server sent (kept in the settings). */
public class TextFilter {
    private static final TextFilter INSTANCE = new TextFilter();
    private static final String KEY_WORDS = "mask_words";

    public static TextFilter getInstance() {
        return INSTANCE;
    }

    public void setWords(List<String> words) {
        PreferenceUtils.putString(context(), KEY_WORDS, TextUtils.join("\n", words));
    }

    public boolean isBlocked(String text) {
        String words = PreferenceUtils.getString(context(), KEY_WORDS);
        if (text != null && words != null) {
            for (String word : words.split("\n")) {
                // Empty entries are skipped because every text contains the empty string. An empty
                // stored list splits into one empty entry and so blocks nothing.
                if (!word.isEmpty() && text.contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Context context() {
        return StringResolver.getInstance().getContext();
    }
}
