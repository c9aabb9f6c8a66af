/*
 * Re-establishes the user's session through the RealmManager taken from the application component.
 * refreshEnterRoom only logs the chat in again. reset clears stored sessions, closes all screens,
 * signs in, logs the chat in and relaunches the launcher activity, in that order.
 */
package com.zennetro.kay.youchat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.thirdplatform.im.ImSession;
import com.zennetro.kay.youchat.ui.ActivityStack;

import standin.SignIn;

public class ActivityHelper {

    private static RealmManager realmManager() {
        // Assumes the resolver's context is the YouChatApplication instance; any other context
        // would fail the cast.
        return ((YouChatApplication) StringResolver.getInstance().getContext()).getAppComponent().dataRepository();
    }

    /** Logs the chat in again; the live rooms re-enter on its log-in event. */
    public static void refreshEnterRoom(Activity activity) {
        ImSession.getInstance().login(realmManager());
    }

    /**
     * Forgets the signed-in user, closes every screen, signs in again (the sign-in stand-in in place of the
     * login screen) and starts the app anew.
     */
    public static void reset() {
        Context context = StringResolver.getInstance().getContext();
        // Sessions are deleted before the screens close and before the new sign-in, so the sign-in
        // does not start from the old user's stored session.
        realmManager().deleteAll(Session.class);
        ActivityStack.getInstance().exitApp();
        SignIn.signIn(realmManager());
        ImSession.getInstance().login(realmManager());
        // NEW_TASK is needed because the context is not necessarily an activity, and CLEAR_TASK
        // discards whatever is left in the task, so the launch activity starts alone.
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
