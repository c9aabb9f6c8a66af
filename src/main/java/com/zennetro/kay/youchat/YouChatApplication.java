package com.zennetro.kay.youchat;

import android.app.Application;

/**
 * Starts what the app needs at launch.
 */
public class YouChatApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
