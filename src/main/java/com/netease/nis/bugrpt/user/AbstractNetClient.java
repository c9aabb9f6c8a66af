/*
 * Implemented by DefaultHttpClient, which CrashHandler keeps as its one shared client.
 */
package com.netease.nis.bugrpt.user;

import android.util.Pair;

/**
 * Sends one upload. The answer is the HTTP status and the response body, or null when the request
 * failed.
 */
public interface AbstractNetClient {

	Pair<Integer, String> send(String url, String data, int timeout);
}
