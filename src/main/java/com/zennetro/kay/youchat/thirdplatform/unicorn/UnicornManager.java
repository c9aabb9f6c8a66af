/*
 * Singleton customer-service entry whose unread count is always zero and whose open call only
 * writes a debug log with the title.
 */
package com.zennetro.kay.youchat.thirdplatform.unicorn;

import android.content.Context;

import com.zennetro.kay.youchat.util.LogUtil;

/** The customer-service (Qiyu) entry; the service SDK is not part of this build. */
public class UnicornManager {
    private static final UnicornManager INSTANCE = new UnicornManager();

    public static UnicornManager getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount() {
        return 0;
    }

    public void goQiyuServices(Context context, String title) {
        LogUtil.debug("customer service not available: " + title);
    }
}
