/*
 * Forwards caught exceptions to the CrashReporter singleton, which must therefore be initialised
 * before any report.
 */
package com.zennetro.kay.youchat.thirdplatform.report;

/**
 * Reports an exception the app caught, as CrashReporter does.
 */
public class ExceptionReporter {

    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable e) {
        CrashReporter.getInstance().report(e);
    }
}
