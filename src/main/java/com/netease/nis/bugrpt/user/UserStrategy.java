/*
 * Supplies the per-report app and user fields and keeps the breadcrumb log, which
 * CrashHandler.leaveBreadcrumb fills and senders read. The two track-log methods are synchronized
 * because breadcrumbs and reports can come from different threads.
 */
package com.netease.nis.bugrpt.user;

import android.content.Context;

import com.netease.nis.bugrpt.tool.AppInfo;

import org.json.JSONObject;

/**
 * What a report says about the app and its user. The app sets no channel, user, tag, scene or
 * parameters, so those answer empty and the manifest's channel is used; the version and the app id
 * come from the package and the manifest. The track log holds the breadcrumbs.
 */
public class UserStrategy {

	/**
	 * A cap in characters: 10 * 1024 = 10240.
	 */
	private static final int MAX_TRACK_LOG = 10 * 1024;

	private final StringBuilder mTrackLog = new StringBuilder();

	public String getChannel() {
		return "";
	}

	public String getUserId() {
		return "";
	}

	public String getUserTag() {
		return "";
	}

	public String getScene() {
		return "";
	}

	public JSONObject getUserDefineParam() {
		return new JSONObject();
	}

	public String getAppVersion(Context context) {
		// A new AppInfo is made on every call, and nothing is cached here.
		return new AppInfo().getVersionName(context);
	}

	public String getAppID(Context context) {
		return new AppInfo().getAppID(context);
	}

	public synchronized String getTrackLog() {
		return mTrackLog.toString();
	}

	/** Appends one line; the oldest lines go once the log passes its size. */
	public synchronized void addTrackLog(String line) {
		// Trims by characters, not by lines. At 10300 characters the first 60 are removed, so the
		// oldest kept line may start partway through.
		mTrackLog.append(line).append("\n");
		if (mTrackLog.length() > MAX_TRACK_LOG)
			mTrackLog.delete(0, mTrackLog.length() - MAX_TRACK_LOG);
	}
}
