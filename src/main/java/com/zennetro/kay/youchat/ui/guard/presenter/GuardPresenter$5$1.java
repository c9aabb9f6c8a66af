package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import com.zennetro.kay.youchat.bean.login.UserInfo;

import io.realm.Realm;

/**
 * Realm transaction that holds a buyGuard success callback. execute receives the Realm passed in
 * and keeps the balance the callback carries in the cached UserInfo.
 */
class GuardPresenter$5$1 implements Realm.Transaction {
    GuardPresenter$5 callback;

    static {
        fixHelper.fixfunc(new int[]{10106, 10107});
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GuardPresenter$5$1(GuardPresenter$5 callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Realm bgRealm) {
        UserInfo user = bgRealm.where(UserInfo.class).findFirst();
        if (user != null && callback.bean.getDiamond() != null) user.setDiamond(callback.bean.getDiamond());
    }
}
