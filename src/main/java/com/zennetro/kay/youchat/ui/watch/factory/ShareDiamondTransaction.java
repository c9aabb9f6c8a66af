/*
 * Realm transaction that stores the diamond count from a share-reward response on the first cached
 * UserInfo row; the presenter executes it when queryAnchorStatus gets a response.
 */
package com.zennetro.kay.youchat.ui.watch.factory;

import com.zennetro.kay.youchat.bean.ShareObtainDiamondBean;

import com.zennetro.kay.youchat.bean.login.UserInfo;

import io.realm.Realm;
import rx.functions.Action1;

/**
 * 分享直播间钻石数据的Realm事务
 */

class ShareDiamondTransaction implements Realm.Transaction {
    ShareObtainDiamondBean bean;
    Action1<ShareObtainDiamondBean> callback;

    ShareDiamondTransaction(Action1<ShareObtainDiamondBean> callback, ShareObtainDiamondBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void execute(Realm realm) {
        // Overwrites the cached balance with the server's figure rather than adding to it; it
        // needs a UserInfo row to exist, since findFirst returns null otherwise.
        realm.where(UserInfo.class).findFirst().setDiamond(bean.getDiamond());
    }
}
