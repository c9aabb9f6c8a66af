// Stand-in part of the NetEase NIM SDK: the observers registered with one observe-service, told of each event.
package com.netease.nimlib.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverList<T> {

	private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

	protected void observe(Observer<T> observer, boolean register) {
		observers.remove(observer);
		if (register) {
			observers.add(observer);
		}
	}

	public void post(T event) {
		for (Observer<T> observer : observers) {
			observer.onEvent(event);
		}
	}
}
