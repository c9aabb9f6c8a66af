/*
 * Singleton list of live activities, used to find the foreground one, test for a class, or finish
 * them all.
 */
package com.zennetro.kay.youchat.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities, oldest first; BaseActivity pushes and pops them. */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void pop(Activity activity) {
        // Removes the first equal entry; an activity not in the list is ignored.
        activities.remove(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean hasActivity(Class<? extends Activity> cls) {
        for (Activity a : activities) {
            // Exact class match, so a subclass of cls does not count.
            if (a.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public void exitApp() {
        // Finishing from a copy keeps pops made during the loop from disturbing the iteration.
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
    }
}
