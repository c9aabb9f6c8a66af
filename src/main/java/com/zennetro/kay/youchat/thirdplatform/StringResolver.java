/*
 * Single shared holder of the application context, used for string lookups and layout inflation
 * outside an activity.
 */
package com.zennetro.kay.youchat.thirdplatform;

import android.content.Context;
import android.view.LayoutInflater;

/** The application Context for code that has none at hand; the Application inits it first. */
public class StringResolver {
    private static final StringResolver INSTANCE = new StringResolver();
    private Context context;

    public static StringResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not held.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }
}
