/*
 * Watchdog for a stalled main thread. Each round posts AnrTickRunnable to the main looper, sleeps
 * for the timeout interval, and treats an unchanged _tick as a stall. During a stall, unless a
 * debugger is attached and not ignored, it checks /data/anr/traces.txt every 500 ms for up to 20
 * s. Once the file is readable and newer than the last time seen, it hands the path to
 * AnrMonitor.onNotifyAnrEvent.
 */
package com.netease.nis.bugrpt.crash.anr;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.ali.fixHelper;

import java.io.File;

public class AnrWatchThread extends Thread {

	private final static int DEFAULT_ANR_TIMEOUT = 5 * 1000;
	private final static String TRACE_PATH_FILE = "/data/anr/traces.txt";
	private final static int WAIT_ANR_TIMEOUT = 20000;

	private Runnable _ticker;
	private Handler _uiHandler;
	/**
	 * Volatile because the main thread increments it while this thread reads it.
	 */
	volatile int _tick;
	private boolean _ignoreDebugger;
	private long _lastModifyTime;
	private int _timeoutInterval;
	private AnrMonitor _monitor;

	public AnrWatchThread(AnrMonitor monitor) {
		_tick = 0;
		_timeoutInterval = DEFAULT_ANR_TIMEOUT;
		_ticker = new AnrTickRunnable(this);
		_uiHandler = new Handler(Looper.getMainLooper());
		// Compared against lastModified epoch ms, so any existing trace file counts as new the
		// first time a stall is seen.
		_lastModifyTime = WAIT_ANR_TIMEOUT;
		_monitor = monitor;
	}

	public AnrWatchThread setIgnoreDebugger(boolean ignoreDebugger) {
		_ignoreDebugger = ignoreDebugger;
		return this;
	}

	public AnrWatchThread setTimeoutInterval(int timeoutInterval) {
		_timeoutInterval = timeoutInterval;
		return this;
	}

	/**
	 * Posts a tick to the main thread every interval. When a tick was missed, waits up to
	 * WAIT_ANR_TIMEOUT for the system to write a new trace file and hands it to the monitor.
	 */
	@Override
	public void run() {
		while (!isInterrupted()) {
			int tick = _tick;
			_uiHandler.post(_ticker);
			try {
				Thread.sleep(_timeoutInterval);
			} catch (InterruptedException e) {
				return;
			}
			// A changed tick means the main thread ran the ticker, so it is responsive.
			if (_tick != tick || (!_ignoreDebugger && Debug.isDebuggerConnected()))
				continue;
			// The wait also ends early if the main thread recovers and the tick moves.
			for (int waited = 0; waited < WAIT_ANR_TIMEOUT && _tick == tick; waited += 500) {
				if (isAnrTraceReadable() && isAnrTraceModified()) {
					_monitor.onNotifyAnrEvent(TRACE_PATH_FILE);
					break;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private boolean isAnrTraceModified() {
		long modified = getAnrTraceFileModifyTime();
		// Strictly greater, so one write of the file is reported only once.
		if (modified > _lastModifyTime) {
			_lastModifyTime = modified;
			return true;
		}
		return false;
	}

	private boolean isAnrTraceReadable() {
		File file = new File(TRACE_PATH_FILE);
		return file.exists() && file.canRead();
	}

	private long getAnrTraceFileModifyTime() {
		File file = new File(TRACE_PATH_FILE);
		return file.exists() ? file.lastModified() : 0L;
	}

	static {
		fixHelper.fixfunc(new int[] { 490, 491, 492, 493, 494, 495, 496 });
		if (Build.VERSION.SDK_INT <= 0)
			Exists2.class.toString();
	}

};
