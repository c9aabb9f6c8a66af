package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.FollowPeopleList;

import rx.functions.Action1;

/**
 * Success callback for loadFollowPeople. call receives the result, and a takes a FollowPeopleList;
 * both are native.
 */
class GuardPresenter$3 implements Action1 {
    GuardPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{4446, 4447, 4448});
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GuardPresenter$3(GuardPresenter presenter) {
        this.presenter = presenter;
    }

    public native void a(FollowPeopleList followPeopleList);

    @Override
    public native void call(Object value);
}
