/*
 * Realm transaction that copies the diamond count carried by a DanmuBean onto the first cached
 * UserInfo row; the presenter runs it after the online-list request returns.
 */
package com.zennetro.kay.youchat.ui.watch.factory;

import com.zennetro.kay.youchat.bean.DanmuBean;

import com.zennetro.kay.youchat.bean.login.UserInfo;

import io.realm.Realm;
import rx.functions.Action1;

/**
 * 弹幕数据的Realm事务
 */

class DanmuSaveTransaction implements Realm.Transaction {
    DanmuBean danmu;
    Action1<DanmuBean> callback;

    DanmuSaveTransaction(Action1<DanmuBean> callback, DanmuBean danmu) {
        this.callback = callback;
        this.danmu = danmu;
    }

    @Override
    public void execute(Realm realm) {
        // Needs an existing UserInfo row, because Realm's findFirst returns null when none exists;
        // the setter runs on the managed object and is persisted when executeTransaction commits.
        realm.where(UserInfo.class).findFirst().setDiamond(danmu.getDiamond());
    }
}
