/*
 * Default network client. send posts form-encoded data over HttpURLConnection and returns the
 * status code together with the body, which getResponseResult reads to the end. Any failure during
 * the exchange is printed and gives null, which HttpUtil.send treats as not sent.
 */
package com.netease.nis.bugrpt.tool;

import android.util.Log;
import android.util.Pair;

import com.netease.nis.bugrpt.user.AbstractNetClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpClient implements AbstractNetClient {

	@Override
	public Pair<Integer, String> send(String url_addr, String data, int timeout) {

		Pair<Integer, String> result = null;

		try {

			long startTime = System.nanoTime();

			byte[] postData = data.getBytes();
			URL url = new URL(url_addr);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url
					.openConnection();
			// The same timeout limits both connecting and each read.
			httpURLConnection.setConnectTimeout(timeout);
			httpURLConnection.setReadTimeout(timeout);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			httpURLConnection.setRequestProperty("Content-Length",
					String.valueOf(postData.length));
			httpURLConnection.getOutputStream().write(postData);
			// The body is read before getResponseCode is called. For error statuses getInputStream
			// throws, so those requests end in the catch and return null rather than a pair.
			String responseResult = getResponseResult(httpURLConnection
					.getInputStream());

			int responseCode = httpURLConnection.getResponseCode();

			result = new Pair<Integer, String>(responseCode, responseResult);

			Log.d("bugrpt", "code:" + responseCode + " result:"
					+ responseResult);

			long estimatedTime = System.nanoTime() - startTime;
			Log.d("bugrpt", "Elapsed time (ms): " + estimatedTime / 1000000);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private String getResponseResult(InputStream inputStream) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		String responseResult = "";

		try {
			int len = 0;

			while ((len = inputStream.read(buffer)) != -1)
				bos.write(buffer, 0, len);

			// The body bytes are decoded with the platform default charset.
			responseResult = new String(bos.toByteArray());

			inputStream.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return responseResult;

	}

}
