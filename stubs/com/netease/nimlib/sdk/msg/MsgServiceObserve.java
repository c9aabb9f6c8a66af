// Stand-in for the NetEase NIM SDK's observer of received one-to-one messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgServiceObserve extends ObserverList<List<IMMessage>> {

	public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
		observe(observer, register);
	}
}
