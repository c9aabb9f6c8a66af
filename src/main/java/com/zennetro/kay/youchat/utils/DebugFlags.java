/*
 * isDebug follows the debuggable flag of the installed build, not a constant. The share platforms'
 * app keys come from string resources, so each build can supply its own.
 */
package com.zennetro.kay.youchat.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zennetro.kay.youchat.R;

/** Build switches and the share platforms' app keys (empty: that platform is not offered). */
public class DebugFlags {

    public static boolean isDebug(Context context) {
        // Tests one bit of the application info flags mask.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getWechatAppId(Context context) {
        return context.getString(R.string.wechat_app_id);
    }

    public static String getWeiboAppKey(Context context) {
        return context.getString(R.string.weibo_app_key);
    }

    public static String getQqAppId(Context context) {
        return context.getString(R.string.qq_app_id);
    }
}
