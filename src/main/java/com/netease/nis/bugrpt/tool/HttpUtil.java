/*
 * Builds and sends report requests. fmtPostData URL-encodes a parameter map, and
 * getProtocolHeaderData builds a JSON header. send picks the crash or start-up endpoint and posts
 * through the client that CrashHandler holds, counting only HTTP 200 as success. The bugrpt.host
 * system property can replace the host. getTimeOut and getSynSendWaitTime both derive their values
 * from TIMEOUT_VAL and MAX_RETRIES.
 */
package com.netease.nis.bugrpt.tool;

import android.util.Log;
import android.util.Pair;

import com.netease.nis.bugrpt.CrashHandler;
import com.netease.nis.bugrpt.user.AbstractNetClient;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	static private final String HOSTURL = "https://crash.example"; // 上报地址

	private static final String mProtocolVersion = "1.0.1"; // 协议版本号

	public static int TIMEOUT_VAL = 1500; // 上报超时毫秒数

	private static int MAX_RETRIES = 3; // 重试次数

	private static String getCrashUploadUrl() {

		String uploadCrashLogInfoUrl = System.getProperty("bugrpt.host", HOSTURL) + "/uploadCrashLogInfo.do";
		Log.d("bugrpt", "url:" + uploadCrashLogInfoUrl);
		return uploadCrashLogInfoUrl;
	}

	private static String getInitUploadUrl() {
		String uploadInitInfoUrl = System.getProperty("bugrpt.host", HOSTURL) + "/client/api/uploadStartUpInfo.do";
		Log.d("bugrpt", "url:" + uploadInitInfoUrl);
		return uploadInitInfoUrl;
	}

	/**
	 * Returns JSON with the version, the appid, the upload time in epoch milliseconds and
	 * isencoded as the string 1 or 0; a JSON error gives the empty string.
	 */
	public static String getProtocolHeaderData(String storeid,
			boolean bEncoded) {
		String head = "";
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("version", mProtocolVersion);// 协议版本号
			jobj.put("appid", storeid);// 产品ID
			jobj.put("uploadtime", System.currentTimeMillis());

			if (bEncoded) {
				jobj.put("isencoded", "1");
			} else {

				jobj.put("isencoded", "0");
			}

			head = jobj.toString();

		} catch (JSONException e) {

		}
		return head;

	}

	public static enum DataType {

		CRASHINFO_UPLOAD, INITINFO_UPLOAD

	};

	public static boolean send(String postData, DataType dT, boolean bIdle) {

		boolean bSuc = false;
		// Null or empty data is rejected before any network work starts.
		if (postData == null || postData.equals(""))
			return false;

		String url = "";
		switch (dT) {
		case CRASHINFO_UPLOAD:
			url = getCrashUploadUrl();
			break;
		case INITINFO_UPLOAD:
			url = getInitUploadUrl();
			break;

		default:
			url = getCrashUploadUrl();
			break;
		}

		Pair<Integer, String> responseData = null;

		try {

			AbstractNetClient netClient = CrashHandler.getNetClient();
			if (netClient != null) {
				// Idle sends get the longer timeout from getTimeOut. A null client, a null
				// response or any code other than 200 leaves the result false.
				responseData = netClient.send(url, postData,
						getTimeOut(bIdle));
				if (responseData != null) {
					if (responseData.first == 200) {
						bSuc = true;
						Log.d("bugrpt", "send success");
					} else
						Log.d("bugrpt", "send failed! response code:"
								+ responseData.first + " message:"
								+ responseData.second);
				}
			} else
				Log.d("bugrpt", "NetClient is null");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bSuc;

	}

	public static String fmtPostData(Map<String, String> params, String encoding) {
		String encodedParams = "";
		try {
			StringBuilder encodedParamsSB = new StringBuilder();
			// Keys are added unencoded, values are encoded with the given charset and null values
			// become empty. The trailing ampersand is then removed, so {a=x y} gives a=x+y. An
			// unsupported encoding returns the empty string.
			if (params != null && !params.isEmpty()) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					encodedParamsSB.append(entry.getKey()).append("=");
					String value = entry.getValue();
					if (value == null)
						value = "";
					encodedParamsSB.append(URLEncoder.encode(value, encoding));
					encodedParamsSB.append("&");
				}

				encodedParamsSB.deleteCharAt(encodedParamsSB.length() - 1);
			}
			encodedParams = encodedParamsSB.toString();
		} catch (Exception e) {
		}

		return encodedParams;
	}

	public static int getSynSendWaitTime() {
		// With the default values: (3 - 1) * 1500 + 500 = 3500 ms.
		return (MAX_RETRIES - 1) * TIMEOUT_VAL + 500;
	}

	public static int getTimeOut(boolean bIdle) {
		int ms = 0;
		// An idle send gets 1500 * 3 = 4500 ms; any other send gets 1500 ms.
		if (bIdle)
			ms = TIMEOUT_VAL * MAX_RETRIES;
		else
			ms = TIMEOUT_VAL;
		return ms;
	}

}
