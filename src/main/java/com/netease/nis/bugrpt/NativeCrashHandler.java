/*
 * Both lookups ignore their arguments and always return null, so every caller has to treat null as
 * no answer.
 */
package com.netease.nis.bugrpt;

import android.content.Context;

/**
 * The native side of the library is not shipped, so nothing is loaded and both answers are null:
 * DeviceInfo then uses its Java fallbacks.
 */
public class NativeCrashHandler {

	public static String collectJniDeviceInfo(Context context, String key) {
		return null;
	}

	public static String isRoot(Context context, String key) {
		return null;
	}
}
