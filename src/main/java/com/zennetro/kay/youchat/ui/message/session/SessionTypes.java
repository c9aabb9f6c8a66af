/*
 * Gives one place to read the session type used when starting a chat, which is always P2P.
 */
package com.zennetro.kay.youchat.ui.message.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** The chat session a private message opens: one to one. */
public class SessionTypes {
    public static SessionTypeEnum getDefault() {
        return SessionTypeEnum.P2P;
    }
}
