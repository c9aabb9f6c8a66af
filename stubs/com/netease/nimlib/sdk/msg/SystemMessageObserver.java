// Stand-in for the NetEase NIM SDK's unread-count observer; told the total unread count when it changes.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;

public class SystemMessageObserver extends ObserverList<Integer> {

	public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
		observe(observer, register);
	}
}
