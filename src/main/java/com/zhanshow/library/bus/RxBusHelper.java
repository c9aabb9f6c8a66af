/*
 * Every call goes to RxBus.get(), so this singleton and MessageBus share one bus. An object
 * receives posts only between its register and unregister calls.
 */
package com.zhanshow.library.bus;

import com.hwangjr.rxbus.RxBus;

/** The app's event bus: tagged events to the @Subscribe methods of registered objects. */
public class RxBusHelper {
    private static final RxBusHelper INSTANCE = new RxBusHelper();

    public static RxBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        RxBus.get().register(subscriber);
    }

    public void unregister(Object subscriber) {
        RxBus.get().unregister(subscriber);
    }

    public void post(String tag, Object event) {
        RxBus.get().post(tag, event);
    }
}
