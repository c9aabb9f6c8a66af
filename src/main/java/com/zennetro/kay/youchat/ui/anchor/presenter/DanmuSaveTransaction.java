package com.zennetro.kay.youchat.ui.anchor.presenter;

import com.zennetro.kay.youchat.bean.DanmuBean;

import io.realm.Realm;

/**
 * A Realm transaction created with the presenter and a DanmuBean. Realm calls execute with the
 * open Realm.
 */
class DanmuSaveTransaction implements Realm.Transaction {

    DanmuSaveTransaction(AnchorPresenter presenter, DanmuBean danmuBean) {
    }

    @Override
    public void execute(Realm realm) {
    }
}
