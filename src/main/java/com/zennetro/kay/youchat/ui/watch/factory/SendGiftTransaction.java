/*
 * Realm transaction run after a successful gift request; it writes the member diamond count from
 * the SendGiftResult onto the first cached UserInfo row.
 */
package com.zennetro.kay.youchat.ui.watch.factory;

import com.zennetro.kay.youchat.bean.chat.SendGiftResult;

import com.zennetro.kay.youchat.bean.login.UserInfo;

import io.realm.Realm;
import rx.functions.Action1;

/**
 * 赠送礼物结果的Realm事务
 */

class SendGiftTransaction implements Realm.Transaction {
    SendGiftResult result;
    Action1<SendGiftResult> callback;

    SendGiftTransaction(Action1<SendGiftResult> callback, SendGiftResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void execute(Realm realm) {
        // The balance sits nested under getChange().getMember(); a null anywhere in that chain, or
        // no UserInfo row, throws inside the transaction, and Realm then cancels it.
        realm.where(UserInfo.class).findFirst().setDiamond(result.getChange().getMember().getDiamond());
    }
}
