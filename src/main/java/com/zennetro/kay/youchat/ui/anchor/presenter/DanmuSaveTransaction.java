/*
 * A Realm transaction that copies the diamond count from a DanmuBean onto the first stored
 * UserInfo. It needs a UserInfo to exist, and it does not keep the presenter.
 */
package com.zennetro.kay.youchat.ui.anchor.presenter;

import com.zennetro.kay.youchat.bean.DanmuBean;
import com.zennetro.kay.youchat.bean.login.UserInfo;

import io.realm.Realm;

class DanmuSaveTransaction implements Realm.Transaction {

    private final DanmuBean danmuBean;

    DanmuSaveTransaction(AnchorPresenter presenter, DanmuBean danmuBean) {
        this.danmuBean = danmuBean;
    }

    @Override
    public void execute(Realm realm) {
        realm.where(UserInfo.class).findFirst().setDiamond(danmuBean.getDiamond());
    }
}
