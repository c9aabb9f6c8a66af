package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import com.zennetro.kay.youchat.util.LogUtil;

import rx.functions.Action1;

/**
 * Error callback for buyGuardForAnchor that logs the Throwable.
 */
class GuardPresenter$8 implements Action1 {
    GuardPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{4212, 4213, 4214});
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GuardPresenter$8(GuardPresenter presenter) {
        this.presenter = presenter;
    }

    public void a(Throwable throwable) {
        LogUtil.error("GuardPresenter", "buy guard: " + throwable);
    }

    @Override
    public void call(Object value) {
        a((Throwable) value);
    }
}
