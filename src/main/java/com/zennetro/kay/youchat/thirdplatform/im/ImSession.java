/*
 * Logs the stored user into the NIM chat service and relays the results on the RxBus. login reads
 * the first Session from Realm, registers the shared online-status observer, then sends the live
 * uid and token. The SDK's callback then posts the success event or logs the failure. Status
 * changes reach the observer for as long as it stays registered.
 */
package com.zennetro.kay.youchat.thirdplatform.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zhanshow.library.bus.RxBusHelper;

/**
 * The chat (NIM) log-in of the stored user; a done log-in is posted as "netease_status_logined", a kick-out
 * (the account logged in on another device) as "neteasekickoff".
 */
public class ImSession {
    private static final ImSession INSTANCE = new ImSession();
    /**
     * One observer object serves the whole app; it reacts only to KICKOUT and ignores every other
     * status.
     */
    private final Observer<StatusCode> onlineStatus = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            if (status == StatusCode.KICKOUT) {
                RxBusHelper.getInstance().post("neteasekickoff", "");
            }
        }
    };

    public static ImSession getInstance() {
        return INSTANCE;
    }

    public void login(RealmManager realmManager) {
        Session session = realmManager.findFirst(Session.class);
        // With no stored session there is no log-in attempt and no observer registration.
        if (session == null) {
            return;
        }
        final String account = session.getLiveUid();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatus, true);
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, session.getLiveToken())).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                // The bus event carries the account id that logged in.
                RxBusHelper.getInstance().post("netease_status_logined", account);
            }

            @Override
            public void onFailed(int code) {
                // Failures are only logged; no bus event is posted for them.
                LogUtil.error("chat log-in failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.error("chat log-in failed: " + exception);
            }
        });
    }

    public void logout() {
        NIMClient.getService(AuthService.class).logout();
    }
}
