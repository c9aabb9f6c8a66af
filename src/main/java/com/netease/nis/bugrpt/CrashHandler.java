/*
 * Acts as the process-wide uncaught-exception handler and the front door for reports. init fills
 * the single instance's context, cache path and start time, puts it at the head of the handler
 * chain, then starts the startup task on its own thread, checks the cache directory and starts the
 * ANR monitor. Each report becomes a CrashDetailBean built from the exception text and goes to a
 * CrashHandleThread set up with the same shared context, UserStrategy, cache path and SDK info.
 * Only a crash waits for its sender. Until init runs, the context is null and the cache path
 * empty.
 */
package com.netease.nis.bugrpt;

import android.content.Context;

import com.netease.nis.bugrpt.crash.CrashDetailBean;
import com.netease.nis.bugrpt.crash.CrashHandleThread;
import com.netease.nis.bugrpt.crash.anr.AnrMonitor;
import com.netease.nis.bugrpt.init.InitTask;
import com.netease.nis.bugrpt.tool.CacheHelper;
import com.netease.nis.bugrpt.tool.Common;
import com.netease.nis.bugrpt.tool.DefaultHttpClient;
import com.netease.nis.bugrpt.tool.HttpUtil;
import com.netease.nis.bugrpt.user.AbstractNetClient;
import com.netease.nis.bugrpt.user.UserStrategy;

import org.json.JSONObject;

/**
 * The library's entry: init installs the handler for uncaught exceptions, sends the startup
 * information, re-sends cached reports and watches for ANRs.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Built eagerly when the class loads, so getInstance and the static methods all share it from
	 * the start.
	 */
	private static final CrashHandler INSTANCE = new CrashHandler();
	private static final AbstractNetClient NET_CLIENT = new DefaultHttpClient();

	/**
	 * One strategy for all senders, so breadcrumbs added here travel with every later report.
	 */
	private final UserStrategy mUserStrategy = new UserStrategy();
	/**
	 * Filled once in the constructor; a failed put is ignored and leaves the object empty.
	 */
	private final JSONObject mSdkVersion = new JSONObject();
	private Context mContext;
	private String mCacheDir = "";
	private long mStartTime;
	/**
	 * The handler that was the default before init, or null if there was none; with null, a crash
	 * stops here.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
		try {
			mSdkVersion.put("bugrpt", "1.0.1");
		} catch (Exception e) {
		}
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Needs a non-null context. A second call refreshes the fields and starts another startup
	 * task, cache check and ANR monitor.
	 */
	public static void init(Context context) {
		CrashHandler handler = INSTANCE;
		// Keeps the application context rather than the one passed in, so no Activity is held for
		// the life of the process.
		handler.mContext = context.getApplicationContext();
		handler.mCacheDir = context.getFilesDir().getAbsolutePath() + "/bugrpt";
		handler.mStartTime = System.currentTimeMillis();
		// Installed once: a second init keeps the chain, unless another handler has taken over since.
		if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
			handler.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		// The startup task runs on its own thread, so init returns without waiting on it.
		new Thread(new InitTask(handler.mContext).setUserStrategy(handler.mUserStrategy).setSdkVersion(handler.mSdkVersion)).start();
		CacheHelper.getInstance().checkCrashLog(handler.mCacheDir);
		new AnrMonitor(handler.mContext).startMonitorANR();
	}

	/** Sends the report while the crashing thread waits, caches it if that fails, then hands on. */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Marked not idle, unlike the caught-exception path, and started on a new thread so the
		// crashing thread can wait on it for a bounded time.
		CrashHandleThread sender = newSender(javaReport(ex, "crash")).setIdel(false);
		sender.start();
		try {
			// Waits at most the configured number of milliseconds, and an interrupt ends the wait
			// early. A value of 0 would make join wait with no limit.
			sender.join(HttpUtil.getSynSendWaitTime());
		} catch (InterruptedException e) {
		}
		// Reached whether the sender finished or the wait timed out.
		sender.flush();
		if (mDefaultHandler != null)
			mDefaultHandler.uncaughtException(thread, ex);
	}

	/** Reports an exception the app caught. */
	public static void sendReportsToServer(Throwable ex) {
		// Tagged "catchedexception" instead of "crash" and sent without blocking the caller.
		INSTANCE.asySendReportToServer(javaReport(ex, "catchedexception"));
	}

	private static CrashDetailBean javaReport(Throwable ex, String type) {
		return new CrashDetailBean(Common.exceptionToString(ex)).setPlatformTag("java").setExceptionType(type);
	}

	public void asySendReportToServer(CrashDetailBean bean) {
		newSender(bean).setIdel(true).start();
	}

	private CrashHandleThread newSender(CrashDetailBean bean) {
		return new CrashHandleThread(bean).setContext(mContext).setUserStrategy(mUserStrategy).setCacheDir(mCacheDir)
				.setSdkVersion(mSdkVersion);
	}

	public long getStartTime() {
		return mStartTime;
	}

	/** Adds a line to the track log that the next report carries. */
	public static void leaveBreadcrumb(String msg) {
		// The suffix from generateLogSuffix comes first and the message after it, as one track-log
		// line.
		INSTANCE.mUserStrategy.addTrackLog(Common.generateLogSuffix().append(msg).toString());
	}

	public static AbstractNetClient getNetClient() {
		return NET_CLIENT;
	}
}
