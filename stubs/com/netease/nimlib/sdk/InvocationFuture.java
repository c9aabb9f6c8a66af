// Stand-in for the NetEase NIM SDK's request future: the in-process services answer at once, so the callback is told on being set.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {

	private final T result;

	public InvocationFuture(T result) {
		this.result = result;
	}

	public void setCallback(RequestCallback<T> callback) {
		if (callback != null) {
			callback.onSuccess(result);
		}
	}
}
