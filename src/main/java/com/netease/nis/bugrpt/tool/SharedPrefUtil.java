/*
 * Keeps per-day counts of sent reports in private shared preferences, with one counter each for
 * caught exceptions, user logs and unhandled crashes. Both methods pick the counter by testing the
 * flags in the same order. isReachLimitCount checks a report's counter against its daily cap, and
 * it resets all counters when the stored date is not today. increaseCrashSendCount adds one to the
 * counter and never touches the date. Calling it before the first check of a new day means the
 * reset wipes that increment.
 */
package com.netease.nis.bugrpt.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.netease.nis.bugrpt.crash.CrashDetailBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SharedPrefUtil {

	/**
	 * Preference file name and keys. The date key holds the yyyy-MM-dd day that the counters
	 * belong to.
	 */
	public static final String SHARED_PREFERENCE_NAME = "CrashTimes";

	public static final String SHARED_DATE = "date";

	public static final String SHARED_UNHANDLED_EXCEPTION_LIMIT = "crashTimes";

	public static final String SHARED_CATCHED_EXCEPTION_LIMIT = "catchedExcepitonTimes";

	public static final String SHARED_USER_LOG_LIMIT = "userLogTimes";

	private Context mContext = null;

	public SharedPrefUtil(Context context) {
		mContext = context;
	}

	public boolean isReachLimitCount(CrashDetailBean crash) {
		Boolean bIsReachLimit = false;
		try {

			SharedPreferences settings = mContext.getSharedPreferences(
					SharedPrefUtil.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);

			String strDate = settings.getString(SharedPrefUtil.SHARED_DATE, "");

			final Calendar c = Calendar.getInstance();

			String nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
					.format(c.getTime());

			int crashTimes = 0;

			String limitType = "";
			// If both flags are set, the caught-exception counter is used; a report with neither
			// flag counts as unhandled.
			if (crash.isCatchedException()) {

				limitType = SharedPrefUtil.SHARED_CATCHED_EXCEPTION_LIMIT;
			} else if (crash.isUserLog()) {

				limitType = SharedPrefUtil.SHARED_USER_LOG_LIMIT;
			} else {

				limitType = SharedPrefUtil.SHARED_UNHANDLED_EXCEPTION_LIMIT;
			}
			crashTimes = settings.getInt(limitType, 0);

			Log.d("bugrpt", limitType + ":" + crashTimes);
			// On a new day all three counters are set to zero and the report is not limited, even
			// if the count read above was high.
			if (strDate.equals(nowDate) == false) {
				// 更新日期并重置各类计数

				SharedPreferences.Editor editor = settings.edit();
				editor.putString(SharedPrefUtil.SHARED_DATE, nowDate);
				editor.putInt(SharedPrefUtil.SHARED_CATCHED_EXCEPTION_LIMIT, 0);
				editor.putInt(SharedPrefUtil.SHARED_USER_LOG_LIMIT, 0);
				editor.putInt(SharedPrefUtil.SHARED_UNHANDLED_EXCEPTION_LIMIT,
						0);
				editor.commit();
			} else {

				if (crash.isCatchedException() || crash.isUserLog()) {

					// Caught exceptions and user logs each have a cap of 100 per day, counted
					// separately; unhandled crashes are allowed 1000.
					if (crashTimes >= 100) {

						bIsReachLimit = true;
						Log.d("bugrpt", "user define exception is limited");
					}
				} else {

					if (crashTimes >= 1000) {

						Log.d("bugrpt", "unhandle exception is limited");
						bIsReachLimit = true;
					}

				}

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return bIsReachLimit;

	}

	public void increaseCrashSendCount(CrashDetailBean crash) {

		try {

			String limitType = "";
			if (crash.isCatchedException()) {
				limitType = SHARED_CATCHED_EXCEPTION_LIMIT;
			} else if (crash.isUserLog()) {
				limitType = SHARED_USER_LOG_LIMIT;
			} else {
				limitType = SHARED_UNHANDLED_EXCEPTION_LIMIT;
			}

			SharedPreferences userInfo = mContext.getSharedPreferences(
					SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
			// A counter that is not stored yet starts at 0, so the first send stores 1.
			int crashTimes = userInfo.getInt(limitType, 0);
			crashTimes++;
			SharedPreferences.Editor editor = userInfo.edit();
			editor.putInt(limitType, crashTimes);
			editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
