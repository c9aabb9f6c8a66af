/*
 * Singleton wrapper over the crash-report library's CrashHandler.
 */
package com.zennetro.kay.youchat.thirdplatform.report;

import android.content.Context;

import com.netease.nis.bugrpt.CrashHandler;

/**
 * The app's way into the crash-report library: started once by the Application, then used to
 * report exceptions the app caught.
 */
public class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Must run before report, since report goes straight to the library.
        CrashHandler.init(context);
    }

    public void report(Throwable e) {
        // Sends the caught exception to the report server at once.
        CrashHandler.sendReportsToServer(e);
    }
}
