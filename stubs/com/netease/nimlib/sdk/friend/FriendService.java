// Stand-in for the NetEase NIM SDK's friend service: keeps the logged-in account's blacklist in memory.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FriendService {

	private final Set<String> blackList = ConcurrentHashMap.newKeySet();

	public InvocationFuture<Void> addToBlackList(String account) {
		blackList.add(account);
		return new InvocationFuture<>(null);
	}

	public InvocationFuture<Void> removeFromBlackList(String account) {
		blackList.remove(account);
		return new InvocationFuture<>(null);
	}

	public boolean isInBlackList(String account) {
		return blackList.contains(account);
	}
}
