/*
 * Static helpers for the crash reporter: naming a thread and finding its Java stack, formatting
 * exceptions, checking file sizes, testing connectivity, dumping JSON to the debug log, detecting
 * a short window after midnight and truncating input. getJavaStackTrace ties several of these
 * together. It turns a thread id into a name through getThreadName, which reads /proc through
 * readFile. It then scans the JSON list from ExtroInfo.getAllThreadStack for a matching name. Most
 * methods catch their exceptions and return false, zero or an empty string instead of throwing.
 */
package com.netease.nis.bugrpt.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class Common {

	/**
	 * Minimum byte size that isSoValid accepts; a smaller or missing file is reported as not
	 * valid.
	 */
	public final static long VALID_BUGRPT_SIZE = 1024;

	public static void sleep(long millis) {
		try {
			// An interrupt is printed and swallowed, so the interrupt flag stays cleared when this
			// returns.
			TimeUnit.MILLISECONDS.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static boolean isNetworkAvailable(Context context) {

		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				// Returns true as soon as any reported network is CONNECTED; a missing manager, a
				// null array or any exception gives false.
				NetworkInfo[] networkinfo = manager.getAllNetworkInfo();
				if (networkinfo != null) {
					for (int i = 0; i < networkinfo.length; i++) {
						if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED)
							return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;

	}

	private static String readFile(String filePath) {
		String content = "";
		BufferedReader reader = null;
		try {
			// A missing file gives the empty string; otherwise only the first line of the file is
			// read.
			if (checkFileExist(filePath) == false)
				return content;
			reader = new BufferedReader(new FileReader(filePath));
			content += reader.readLine();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {

				}
			}
		}
		return content;
	}

	public static boolean checkFileExist(String path) {

		if (path == null)
			return false;
		File file = new File(path);
		if (file.exists())
			return true;
		else
			return false;
	}

	/**
	 * 获取异常线程名称
	 * 
	 * @param tid
	 * @return
	 */
	private static String getThreadName(int tid) {
		String threadName = "";
		// Ids of zero or below give the empty string. A tid equal to the process id is the main
		// thread. Any other thread's name is the first line of the kernel's per-task comm file;
		// for example, tid 4321 in pid 1200 reads /proc/1200/task/4321/comm.
		if (tid > 0) {
			int pid = android.os.Process.myPid();
			Log.d("bugrpt", "pid:" + pid);
			if (pid == tid)
				threadName = "main";
			else {
				threadName = readFile("/proc/" + pid + "/task/" + tid + "/comm");
			}
			Log.d("bugrpt", "getTidName:" + threadName);
		}
		return threadName;
	}

	/**
	 * 获取当前线程java堆栈
	 * 
	 * @param tid
	 * @return
	 */
	public static String getJavaStackTrace(int tid) {
		String java = "";
		try {
			String threadName = getThreadName(tid);
			// With no name there is nothing to look up. Matching uses contains, so a kernel name,
			// which Linux may shorten, can still match a longer Java thread name. If several
			// threads match, the last one in the array wins.
			if (threadName.equals(""))
				return java;
			JSONArray threads = ExtroInfo.getAllThreadStack();
			for (int i = 0; i < threads.length(); i++) {
				JSONObject jt = (JSONObject) threads.get(i);
				String name = jt.getString("name");
				if (name.contains(threadName)) {
					Log.d("bugrpt", "threadName:" + name + "" + threadName);
					java = jt.getString("stack");
					Log.d("bugrpt", "java:" + java);
				}
			}
		} catch (Exception e) {
		}

		return java;
	}

	public static String exceptionToString(Throwable ex) {

		final StringWriter writer = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(writer);
		// The outer trace already holds its Caused by sections; the loop then appends each cause's
		// own full trace as well.
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		return writer.toString();

	}

	public static long getFileSize(File f) throws Exception {

		long size = 0;
		if (f != null) {
			if (f.exists()) {
				FileInputStream fis = null;
				fis = new FileInputStream(f);
				// The size comes from available() on a freshly opened stream. A null or missing
				// file gives 0, and errors from opening the file reach the caller.
				size = fis.available();
				fis.close();
			}
		}
		return size;

	}

	public static boolean isSoValid(String filepath) {
		boolean isValid = false;
		try {
			File bugrptSo = new File(filepath);
			if (bugrptSo != null) {
				if (bugrptSo.exists()) {
					// Any exception, including one thrown by getFileSize, leaves the result false.
					long size = Common.getFileSize(bugrptSo);
					if (size >= Common.VALID_BUGRPT_SIZE)
						isValid = true;
				}

			}

		} catch (Exception e) {

		}
		return isValid;
	}

	public static String encryptData(String content) {

		String encryptedStr = "";
		try {
			// The key comes from AESCrypt.decryptStr and encrypts the content; any failure returns
			// the empty string.
			String skey = AESCrypt.decryptStr("");
			encryptedStr = AESCrypt.encrypt(skey, content);
		} catch (Exception e) {
		}

		return encryptedStr;
	}

	public static boolean isNullOrNil(String value) {
		if (value == null)
			return true;
		return value.length() <= 0;
	}

	/**
	 * Recursive debug dump. Nested objects and arrays are walked, strings are logged with their
	 * length and other values by class name only. An exception ends the walk of this array and is
	 * logged, not thrown.
	 */
	private static void decodeJSONArray(JSONArray jSARRAY) {
		try {
			int n = jSARRAY.length();
			for (int i = 0; i < n; ++i) {
				Object o = jSARRAY.get(i);
				if (o instanceof JSONObject)
					decodeJSONObject((JSONObject) o);
				else if (o instanceof JSONArray) {
					decodeJSONArray((JSONArray) o);
				} else if (o instanceof String) {
					String cs = (String) o;
					Log.d("bugrpt", cs + "(" + cs.length() + ")");
				} else {
					Log.d("bugrpt",
							"Unknown type:" + o.getClass().getName());
				}
			}
		} catch (Exception e) {

			Log.d("bugrpt", "Exception in decodeJSONArray:" + e.toString());
		}
	}

	public static void decodeJSONObject(JSONObject jSON) {
		try {
			Iterator it = jSON.keys();
			while (it.hasNext()) {
				String k = (String) it.next();
				Object o = jSON.get(k);
				if (o instanceof JSONObject)
					decodeJSONObject((JSONObject) o);
				else if (o instanceof JSONArray) {
					decodeJSONArray((JSONArray) o);
				} else if (o instanceof String) {
					String cs = (String) o;
					Log.d("bugrpt", k + ":" + cs + "(" + cs.length() + ")");
				} else {
					Log.d("bugrpt",
							"Unknown type:" + o.getClass().getName());
				}
			}
		} catch (Exception e) {
			Log.d("bugrpt", "Exception in decodeJSONObject:" + e.toString());
		}
	}

	public static boolean isInMidNight() {

		boolean bCheck = false;

		try {

			long nowTime = System.currentTimeMillis();

			// Formatting today's date and parsing it back gives local midnight. The window covers
			// the five minutes after it, with both ends excluded; for example, 00:03 is inside and
			// 00:05 is not.
			SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			String nowStr = ff.format(new Date());

			long startMillis = ff.parse(nowStr).getTime();
			long endMillis = startMillis + 5 * 60 * 1000;

			if (startMillis < nowTime && nowTime < endMillis) {

				bCheck = true;

			}

		} catch (Exception e) {
		}

		return bCheck;

	}

	/*
	 * 将用户输入截取到指定长度
	 */
	public static String truncateUserInput(String input, int length) {
		// An input no longer than the limit comes back unchanged; a longer one keeps its first
		// length characters. A null input throws.
		if (input.length() >= length) {

			input = input.substring(0, length);
		}
		return input;
	}

	public static StringBuilder generateLogSuffix() {
		StringBuilder sb = new StringBuilder();

		SimpleDateFormat sdf = new SimpleDateFormat("");
		String date = sdf.format(new Date());
		int pid = android.os.Process.myPid();
		int tid = android.os.Process.myTid();

		sb.append(date).append(" ").append(pid).append(" ").append(tid)
				.append(" I ").append("bugrpt:");

		return sb;
	}

}
