/*
 * Forwards tagged posts to the shared RxBusHelper instance, so the objects registered there
 * receive them.
 */
package com.zhanshow.library.bus;

/** Posts tagged messages on the app's bus. */
public class MessageBus {
    private static final MessageBus DEFAULT = new MessageBus();

    public static MessageBus getDefault() {
        return DEFAULT;
    }

    public void post(String tag, Object message) {
        RxBusHelper.getInstance().post(tag, message);
    }
}
