package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;

import com.zennetro.kay.youchat.ui.guard.view.GuardView;

import rx.functions.Action1;

/**
 * Success callback for buyGuardForAnchor. It keeps name and guard from the call, storing guard in
 * the field named text.
 */
class GuardPresenter$7 implements Action1 {
    GuardPresenter presenter;
    String name;
    String text;

    static {
        fixHelper.fixfunc(new int[]{4111, 4112, 4113});
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GuardPresenter$7(GuardPresenter presenter, String name, String text) {
        super();
        this.presenter = presenter;
        this.name = name;
        this.text = text;
    }

    public void a(BuyAnchorGuardBean buyAnchorGuardBean) {
        GuardView view = GuardPresenter.getView(presenter);
        if (view != null) view.onBuyResult(Integer.parseInt(name), buyAnchorGuardBean.getStatus(), name, text);
    }

    @Override
    public void call(Object value) {
        a((BuyAnchorGuardBean) value);
    }
}
