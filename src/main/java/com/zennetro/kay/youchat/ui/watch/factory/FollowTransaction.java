/*
 * Realm transaction holding a uid and the caller's callback; the presenter runs it after a follow
 * request returns and before it tells the view.
 */
package com.zennetro.kay.youchat.ui.watch.factory;

import com.zennetro.kay.youchat.bean.chat.FollowBean;

import io.realm.Realm;
import rx.functions.Action1;

/**
 * 关注主播的Realm事务
 */

class FollowTransaction implements Realm.Transaction {
    String uid;
    Action1<FollowBean> callback;

    FollowTransaction(Action1<FollowBean> callback, String uid) {
        this.callback = callback;
        this.uid = uid;
    }


    @Override
    public void execute(Realm realm) {

    }
}
