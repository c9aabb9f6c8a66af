package com.zennetro.kay.youchat;

import android.app.Application;

import com.zennetro.kay.youchat.thirdplatform.report.CrashReporter;

/**
 * Starts what the app needs at launch.
 */
public class YouChatApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		CrashReporter.getInstance().init(this);
	}
}
