package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;

import rx.functions.Action1;

/**
 * Success callback for buyGuard. Like the anchor purchase callback, it is typed for
 * BuyAnchorGuardBean, and its methods are native.
 */
class GuardPresenter$5 implements Action1 {
    GuardPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{4600, 4601, 4602});
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GuardPresenter$5(GuardPresenter presenter) {
        this.presenter = presenter;
    }

    public native void a(BuyAnchorGuardBean buyAnchorGuardBean);

    @Override
    public native void call(Object value);
}
