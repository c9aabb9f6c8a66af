package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import io.realm.Realm;

/**
 * Realm transaction that holds a buyGuard success callback. execute receives the Realm passed in
 * and is native.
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
    public native void execute(Realm bgRealm);
}
