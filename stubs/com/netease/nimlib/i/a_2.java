// Stand-in for the NIM SDK's internal log class that LbsAddressRunnable writes to.
package com.netease.nimlib.i;

import android.util.Log;

public class a_2 {

	public static void a(String tag, String msg) {
		Log.i(tag, msg);
	}
}
