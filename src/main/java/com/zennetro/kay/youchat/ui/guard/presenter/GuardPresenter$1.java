package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.chat.OtherBean;

import com.zennetro.kay.youchat.ui.guard.view.GuardView;

import rx.functions.Action1;

/**
 * Success callback for requestGuardList. call receives the result, and a takes an OtherBean and
 * hands its info to the view.
 */
class GuardPresenter$1 implements Action1 {
    GuardPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{4995, 4996, 4997});
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GuardPresenter$1(GuardPresenter presenter) {
        this.presenter = presenter;
    }

    public void a(OtherBean otherBean) {
        GuardView view = GuardPresenter.getView(presenter);
        if (view != null) view.setTargetInfo(otherBean.getInfo());
    }

    @Override
    public void call(Object value) {
        a((OtherBean) value);
    }
}
