package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.FollowPeopleList;
import com.zennetro.kay.youchat.bean.OtherInfo;

import com.zennetro.kay.youchat.ui.guard.view.GuardView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Success callback for loadFollowPeople. call receives the result, and a takes a FollowPeopleList
 * and shows its guards.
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

    public void a(FollowPeopleList followPeopleList) {
        GuardView view = GuardPresenter.getView(presenter);
        if (view != null) view.showGuardList(followPeopleList.getList() == null ? new ArrayList<OtherInfo>() : followPeopleList.getList());
    }

    @Override
    public void call(Object value) {
        a((FollowPeopleList) value);
    }
}
