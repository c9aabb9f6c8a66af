/*
 * Detects "application not responding" stalls of the current process from two sources and reports
 * each one once. A FileObserver on /data/anr/ reacts to finished writes of files whose name
 * contains "trace", and an AnrWatchThread reports the traces file when the main thread stops
 * answering. Both call onNotifyAnrEvent, which posts the path to the "anr_monitor" HandlerThread,
 * so parsing and the blocking poll run off the main thread. dealWithANR parses the trace and drops
 * repeats within 10 s. It then polls ActivityManager until this process shows as NOT_RESPONDING
 * and sends one report built from the main thread's live stack. Events are dropped until
 * startMonitorANR has created the handler.
 */
package com.netease.nis.bugrpt.crash.anr;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.netease.nis.bugrpt.CrashHandler;
import com.netease.nis.bugrpt.crash.CrashDetailBean;
import com.netease.nis.bugrpt.tool.Common;
import com.netease.nis.bugrpt.tool.ExtroInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnrMonitor {
	public Context mCtx = null;
	public FileObserver mfo = null;
	/**
	 * Time of the last accepted ANR, taken from the trace header or the wall clock; 0 means none
	 * yet. It is read and written in dealWithANR for the 10 s throttle.
	 */
	public long mLastAnrTime = 0l;
	private HandlerThread mHandleThread = null;
	private Handler mHandler = null;
	/**
	 * Private and set only here, so startMonitorANR starts the watch thread whenever it gets that
	 * far.
	 */
	private boolean mbStartWatchThread = true;
	private AnrWatchThread mWatchThread = null;
	private static final int MESSAGE_ANR_CATCHER = 100;
	private static final String TRACE_DIR = "/data/anr/";

	/**
	 * Result of parseTrace: header time in epoch ms, pid, the "Cmd line" value, and one JSON
	 * object {id, name, stack} per thread.
	 */
	public class TraceUtil {
		public long time = 0;
		public long pid = 0;
		public String processCmd = "";
		JSONArray threadMap = new JSONArray();

		public void init(long _time, long _pid, String _cmd, JSONArray _map) {
			time = _time;
			pid = _pid;
			processCmd = _cmd;
			threadMap = _map;
		}
	}

	/**
	 * Runs on the anr_monitor looper, so dealWithANR and its poll of up to about 10.5 s never
	 * block the main thread.
	 */
	private class THandler extends Handler {

		public THandler(Looper loop) {
			super(loop);
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MESSAGE_ANR_CATCHER: {
				String path = (String) msg.obj;
				Log.d("bugrpt", "begin dealWithANR,path:" + path);
				dealWithANR(path);
				Log.d("bugrpt", "end dealWithANR");
				break;
			}
			default:
				break;
			}// end switch
			super.handleMessage(msg);
		}

	}

	public AnrMonitor(Context ctx) {
		mCtx = ctx;
	}

	public void startMonitorANR() {

		// CLOSE_WRITE fires once the writer closes the file, so the trace is complete before it is
		// read. The path is relative to TRACE_DIR, and a null path is ignored.
		mfo = new FileObserver(TRACE_DIR, FileObserver.CLOSE_WRITE) {
			@Override
			public void onEvent(int event, String path) {
				if (path == null) {
					return;
				}
				String filename = TRACE_DIR + path;
				// TRACE_DIR itself has no "trace" in it, so this checks only the file name. For
				// example, "traces.txt" passes.
				if (!filename.contains("trace")) {
					Log.d("bugrpt", "not anr file " + filename);
					return;
				}
				onNotifyAnrEvent(filename);
			}
		};

		// The handler thread and handler exist before startWatching, so the first file event
		// already has a queue to land on. After a failure only mfo is cleared, and threads already
		// started keep running.
		try {
			mHandleThread = new HandlerThread("anr_monitor");
			mHandleThread.start();
			mHandler = new THandler(mHandleThread.getLooper());
			if (mbStartWatchThread) {
				mWatchThread = new AnrWatchThread(this);
				mWatchThread.setDaemon(true);
				mWatchThread.start();
			}// end if
			if (mfo != null) {
				mfo.startWatching();
				Log.d("bugrpt", "start anr monitor!");
			}
		} catch (Throwable err) {
			mfo = null;
			Log.d("bugrpt", "start anr monitor failed!");
		}
	}

	public void stopMonitorANR() {
		try {
			if (mfo != null) {
				mfo.stopWatching();
				mfo = null;
			}
			if (mWatchThread != null) {
				// The watch thread returns from its loop at its next sleep or loop check.
				mWatchThread.interrupt();
			}
			// If startMonitorANR never ran, mHandleThread is null; the exception that results is
			// caught and logged below.
			mHandleThread.quit();
			mHandleThread = null;
			mHandler = null;
			// With mCtx null, any later dealWithANR finds no process info and returns without a
			// report.
			mCtx = null;
			Log.d("bugrpt", "stop anr monitor!");
		} catch (Throwable err) {
			Log.d("bugrpt", "stop anr monitor failed! " + err.toString());
		}
	}

	public void onNotifyAnrEvent(String filename) {
		// Before start or after stop, mHandler is null and the event is silently dropped.
		if (mHandler != null) {
			mHandler.obtainMessage(MESSAGE_ANR_CATCHER, filename).sendToTarget();
		}
	}

	// 处理anr事件
	protected void dealWithANR(String traceFile) {

		TraceUtil traceInfo = new TraceUtil();
		if (!parseTrace(traceFile, traceInfo)) {
			Log.d("bugrpt", "parseTrace failed");
			return;
		}
		// 十秒内anr不上报
		long curentTime = traceInfo.time != 0 ? traceInfo.time : System.currentTimeMillis();
		if (mLastAnrTime != 0 && Math.abs(mLastAnrTime - curentTime) < 10000) {
			Log.d("bugrpt", "too frequent");
			return;
		}
		// 在10秒内检查是否处于anr状态
		mLastAnrTime = curentTime;
		ActivityManager.ProcessErrorStateInfo procInfo = getProcessErrorStateInfo(mCtx, 10000);
		if (procInfo == null) {
			Log.d("bugrpt", "procStat is null");
			return;
		}
		if (procInfo.pid != android.os.Process.myPid()) {
			Log.d("bugrpt", "procStat.pid " + procInfo.pid + " current pid:" + android.os.Process.myPid());
			return;
		}
		Log.d("bugrpt",
				"ANR pid:" + procInfo.pid + "\nshortMsg:" + procInfo.shortMsg + "\nlongMsg:" + procInfo.longMsg
						+ "\nprocessName:" + procInfo.processName);

		try {
			// The report carries live stacks from this moment; the stacks parsed from the trace
			// file go in separately as the AnrTraceInfo.
			JSONArray allstack = ExtroInfo.getAllThreadStack();
			for (int i = 0; i < allstack.length(); i++) {
				JSONObject one = (JSONObject) allstack.get(i);
				// Only one report is sent, using the first thread whose name starts with the main
				// thread's name ("main" on a device).
				if (one.getString("name").startsWith(Looper.getMainLooper().getThread().getName())) {
					String stack = one.getString("stack");
					String prefix = getAnrReason(procInfo);
					Log.d("bugrpt", "anr reason:" + prefix);
					// Example: reason "Input dispatching timed out" and shortMsg M give "Input
					// dispatching timed out:M", a newline, then the main thread's stack.
					String desc = prefix + ":" + procInfo.shortMsg + "\n" + stack;
					CrashDetailBean bean = new CrashDetailBean(desc).setPlatformTag("java").setExceptionType("anr")
							.setAnrMsg(procInfo.longMsg).setAnrTraceInfo(traceInfo.threadMap)
							.setAllThreadStack(allstack);
					CrashHandler.getInstance().asySendReportToServer(bean);
					break;
				}
			}
		} catch (JSONException e) {
		}

	}

	/**
	 * Reads lines until one fully matches (matches(), not find) any pattern, tested in the order
	 * given. It returns {pattern, line}, or null at end of input. Lines passed over are consumed,
	 * so callers move forward through the file.
	 */
	protected Object[] matchPattern(BufferedReader br, Pattern... pattern) throws IOException {
		do {
			if (br == null || pattern == null)
				return null;

			String line = br.readLine();
			if (line == null)
				return null;

			for (Pattern p : pattern) {
				if (p.matcher(line).matches()) {
					return new Object[] { p, line };// mutli pattern use
				}
			}

		} while (true);
	}

	/**
	 * Parses only the first process section. It expects a "----- pid N at DATE TIME -----" header,
	 * then a "Cmd line:" line, then thread blocks until "----- end N -----" or end of file. It
	 * returns true only when the header and command line are found and nothing throws; the reader
	 * is closed in every case.
	 */
	protected boolean parseTrace(final String filename, TraceUtil traceInfo) {
		if (filename == null)
			return false;
		File file = new File(filename);
		if (!file.exists()) {
			Log.d("bugrpt", "file not exists:" + filename);
			return false;
		}
		boolean ret = false;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(file));

			Pattern endPattern1 = Pattern.compile("-{5}\\spid\\s\\d+\\sat\\s\\d+-\\d+-\\d+\\s\\d{2}:\\d{2}:\\d{2}\\s-{5}");
			Pattern endPattern2 = Pattern.compile("-{5}\\send\\s\\d+\\s-{5}");
			Pattern cmdPattern = Pattern.compile("Cmd\\sline:\\s(\\S+)");
			Pattern threadStartPattern = Pattern.compile("\".+\"\\s(daemon\\s){0,1}prio=\\d+\\stid=\\d+\\s.*");
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

			long pid = 0, time = 0;
			String cmd;
			Object[] pair = null;

			// 第一组数据
			pair = matchPattern(br, endPattern1);
			if (pair != null) {
				String l = pair[1].toString();
				// A header splits into ["-----","pid",N,"at",DATE,TIME,"-----"], so index 2 is the
				// pid and indexes 4 and 5 hold the date and time. The time is parsed in the
				// device's default time zone.
				String[] ss = l.split("\\s");
				pid = Long.parseLong(ss[2]);
				time = formater.parse(ss[4] + " " + ss[5]).getTime();

				pair = matchPattern(br, cmdPattern);

				if (pair == null)
					return false;

				Matcher m = cmdPattern.matcher(pair[1].toString());
				m.find();
				cmd = m.group(1);

				// 开始逐项读取线程
				JSONArray tMap = new JSONArray();
				for (;;) {
					// Searching for either pattern lets the end marker stop the loop instead of
					// being skipped while looking for another thread header.
					pair = matchPattern(br, threadStartPattern, endPattern2);// 先后次序对应着上下文

					if (pair == null || pair[0] != threadStartPattern)
						break;

					String desc = pair[1].toString();

					Pattern p = Pattern.compile("\".+\"");
					Matcher m2 = p.matcher(desc);
					m2.find();
					// The greedy ".+" spans from the first to the last quote on the line, and the
					// substring then strips those two quotes.
					String tName = m2.group();// 带着""号
					tName = tName.substring(1, tName.length() - 1);

					Pattern p2 = Pattern.compile("tid=\\d+");
					m2 = p2.matcher(desc);
					m2.find();
					String tId = m2.group();// 带tid=
					int _tid = Integer.parseInt(tId.substring(tId.indexOf("=") + 1));

					// Consumes the stack up to the blank line, so the next matchPattern starts
					// after this thread's block.
					String tStack = getThreadStack(br);

					JSONObject map = new JSONObject();
					// Stored with its "tid=" prefix, for example "tid=1".
					map.put("id", tId);
					map.put("name", tName);
					map.put("stack", tStack);
					tMap.put(map);
				}
				if (traceInfo != null) {
					traceInfo.init(time, pid, cmd, tMap);
				}
				ret = true;
			}
		} catch (Exception err) {
			Log.d("bugrpt", "exception:" + err.toString());
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	/**
	 * Collects lines until the first blank or whitespace-only line or end of input, adding "\n"
	 * after each. The blank line is consumed but not kept.
	 */
	protected String getThreadStack(BufferedReader br) throws IOException {
		StringBuffer strBuf = new StringBuffer();
		// 去除结尾空行
		for (;;) {
			String line = br.readLine();
			if (line == null) {
				break;
			}
			if (line.trim().length() <= 0) {
				break;
			}
			strBuf.append(line + "\n");
		}
		return strBuf.toString();
	}

	/**
	 * Takes the text after "Reason: " up to the next newline in longMsg, otherwise shortMsg, then
	 * cuts at the first "(". Example: "Reason: Input dispatching timed out (Waiting...)\n" gives
	 * "Input dispatching timed out". A "Reason: " with no newline after it falls back to shortMsg.
	 */
	private String getAnrReason(ProcessErrorStateInfo procInfo) {
		String prefix = "";
		String strLongMsg = procInfo.longMsg;
		if (strLongMsg != null) {
			int posReason = strLongMsg.indexOf("Reason: ");
			if (posReason != -1) {
				int posLinefeed = strLongMsg.indexOf("\n", posReason + 1);
				if (posLinefeed != -1) {
					prefix = strLongMsg.substring(posReason + ("Reason: ").length(), posLinefeed);
				}
			}
		}
		if (prefix.equals("")) {
			prefix = procInfo.shortMsg;
		}
		int pos = prefix.indexOf("(");
		if (pos != -1) {
			prefix = prefix.substring(0, pos).trim();
		}

		return prefix;
	}

	/**
	 * 在MS毫秒内每500毫秒查询一次，返回本进程处于无响应状态时的进程信息
	 */
	private ProcessErrorStateInfo getProcessErrorStateInfo(Context inCtx, long MS) {
		ProcessErrorStateInfo findProcess = null;
		try {
			if (inCtx != null) {
				ActivityManager actMgr = (ActivityManager) inCtx.getSystemService(Context.ACTIVITY_SERVICE);
				if (actMgr != null) {
					// MS = 10000 gives LOOP = 20, so 21 polls with a 500 ms sleep after each,
					// about 10.5 s when nothing is found. The first NOT_RESPONDING entry of
					// this process is returned; other processes' entries are passed over.
					final int LOOP = (int) (MS / 500);
					for (int i = 0; i <= LOOP; i++) {
						List<ProcessErrorStateInfo> procs = actMgr.getProcessesInErrorState();
						if (procs != null) {
							for (Iterator<ProcessErrorStateInfo> iter = procs.iterator(); iter.hasNext();) {
								ProcessErrorStateInfo procStat = iter.next();
								if (procStat.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && procStat.pid == android.os.Process.myPid()) {
									Log.d("bugrpt", "found anr process:" + procStat.pid);
									findProcess = procStat;
									break;
								}
							}
						}
						if (findProcess != null) {
							break;
						}
						Common.sleep(500L);
					}

				}
			} else {
				Log.e("bugrpt", "getProcessErrorStateInfo context is null");
			}

		} catch (Exception e) {
			Log.e("bugrpt", "error in getProcessErrorStateInfo:" + e.getMessage());
		}

		return findProcess;
	}

}
