// Stand-in for the NetEase NIM SDK entry point: an in-process client whose services keep their state in memory.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NIMClient {

	private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

	public static <T> T getService(Class<T> type) {
		return type.cast(services.computeIfAbsent(type, k -> {
			try {
				return k.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}));
	}

	public static StatusCode getStatus() {
		return getService(AuthService.class).getAccount() == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
	}
}
