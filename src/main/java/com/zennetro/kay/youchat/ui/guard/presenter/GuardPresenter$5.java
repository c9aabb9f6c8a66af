package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;

import com.zennetro.kay.youchat.ui.guard.view.GuardView;

import rx.functions.Action1;

/**
 * Success callback for buyGuard. Like the anchor purchase callback, it is typed for
 * BuyAnchorGuardBean. The answer also carries the balance, which goes into the cached UserInfo.
 */
class GuardPresenter$5 implements Action1 {
    GuardPresenter presenter;
    BuyAnchorGuardBean bean;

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

    public void a(BuyAnchorGuardBean buyAnchorGuardBean) {
        bean = buyAnchorGuardBean;
        GuardView view = GuardPresenter.getView(presenter);
        if (view != null) view.setGuardBean(buyAnchorGuardBean);
        GuardPresenter.getCacheManager(presenter).getRealm().executeTransaction(new GuardPresenter$5$1(this));
    }

    @Override
    public void call(Object value) {
        a((BuyAnchorGuardBean) value);
    }
}
