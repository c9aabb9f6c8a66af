/*
 * Collects diagnostic text for crash reports. getAllThreadStack builds a JSON array with each live
 * thread's id, name and capped stack text, and Common.getJavaStackTrace uses it. getSyslog runs a
 * child process, keeps the output lines that mention this process id or the package name, and
 * trims the result to the newest characters. getFormatLog then removes a leading partial line.
 */
package com.netease.nis.bugrpt.tool;

import android.content.Context;
import android.util.Log;

import com.netease.nis.bugrpt.CrashHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtroInfo {

	/**
	 * Character cap on the kept syslog text; older text is removed from the front.
	 */
	private static final int maxSysLogSize = 25 * 1000;

	/**
	 * Once a thread's stack text reaches this many characters, a truncation note is added and the
	 * remaining frames are dropped. The text can therefore go slightly past the cap.
	 */
	private static final int maxStackSize = 15 * 1000;

	public static JSONArray getAllThreadStack() {

		JSONArray threads = new JSONArray();
		Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
		if (map != null) {
			Log.d("bugrpt", "totoal thread number:" + map.size());
			try {
				Set<Thread> ts = map.keySet();
				for (Iterator<Thread> iterator = ts.iterator(); iterator
						.hasNext();) {
					Thread t = iterator.next();
					StackTraceElement[] ste = map.get(t);
					// Threads with no frames are left out of the array.
					if (ste == null || ste.length == 0)
						continue;
					JSONObject jt = new JSONObject();
					StringBuffer sb = new StringBuffer("");
					for (int i = 0; i < ste.length; i++) {
						if (sb.length() >= maxStackSize) {
							sb.append("\n[Stack is too long,has been truncated!]");
							break;
						}
						StackTraceElement element = ste[i];
						sb.append(element.toString());
						sb.append("\n");
					}
					jt.put("", t.getId());
					jt.put("name", t.getName());
					jt.put("stack", sb.toString());
					threads.put(jt);
				}
			} catch (Exception e) {
				// A failure ends the scan, but threads already added are still returned.
				CrashHandler.leaveBreadcrumb("getAllThreadStack:"
						+ e.toString());
			}
		}

		return threads;
	}

	public static String getSyslog(Context context, String marker) {

		StringBuilder sb = new StringBuilder();

		Process process = null;

		try {

			String[] command;

			if (marker == null)
				command = new String[] { "", "", "", "" };
			else
				command = new String[] { "", "", "", "", "", marker };
			String pidTag = "" + android.os.Process.myPid();
			String packageTag = context != null ? context.getPackageName() : "";

			process = Runtime.getRuntime().exec(command);

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			if (bufferedReader != null) {
				String line;
				while ((line = bufferedReader.readLine()) != null) {

					// A line is kept if it contains the pid or the package name. When context is
					// null the package tag is empty, so every line matches.
					if (isLogContainsTag(line, pidTag)
							|| isLogContainsTag(line, packageTag)) {
						sb.append(line).append("\n");
						int len = sb.length();
						if (len > maxSysLogSize) {
							// Trimming from the front keeps the newest 25,000 characters; at
							// 25,040 the oldest 40 are removed, which can cut the first kept line
							// partway.
							sb.delete(0, len - maxSysLogSize);
						}
					}
				}
				bufferedReader.close();
			}

			return getFormatLog(sb.toString());

		} catch (Throwable e) {

			// On error, the lines gathered so far are returned unformatted with the error text
			// appended.
			return sb.append("\n[error:" + e.toString() + "]").toString();
		} finally {

			// The child's three streams are closed whether or not an error occurred.
			if (process != null) {
				try {
					process.getOutputStream().close();
				} catch (IOException e) {

					e.printStackTrace();
				}

				try {
					process.getInputStream().close();
				} catch (IOException e) {

					e.printStackTrace();
				}

				try {
					process.getErrorStream().close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}

	}

	private static boolean isLogContainsTag(String line, String tag) {

		if (tag.equals(""))
			return true;
		if (line.contains(tag)) {
			return true;
		} else
			return false;
	}

	private static String getFormatLog(String log) {

		int size = log.length();
		// Text shorter than six characters becomes empty. A dash at index 2 and a space at index 5
		// mark text that starts with an MM-dd style date. Otherwise the first partial line, left
		// behind by front trimming, is dropped.
		if (size < 6) {
			return "";
		}

		if (log.charAt(2) == '-' && log.charAt(5) == ' ') {

			Log.d("bugrpt", "Log is valid");

		} else {
			int pos = log.indexOf('\n');

			if (pos != -1) {
				log = log.substring(pos + 1);
			}

		}
		return log;

	}

}
