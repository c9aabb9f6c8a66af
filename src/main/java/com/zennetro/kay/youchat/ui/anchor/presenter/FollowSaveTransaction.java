/*
 * A Realm transaction that inserts the given UserInfo, or overwrites the stored one, through
 * copyToRealmOrUpdate. It does not keep the presenter.
 */
package com.zennetro.kay.youchat.ui.anchor.presenter;

import com.zennetro.kay.youchat.bean.login.UserInfo;

import io.realm.Realm;

class FollowSaveTransaction implements Realm.Transaction {

    private final UserInfo userInfo;

    FollowSaveTransaction(AnchorPresenter presenter, UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(userInfo);
    }
}
