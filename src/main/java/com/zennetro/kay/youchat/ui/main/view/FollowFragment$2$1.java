package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

 /**
  * Runnable created by a FollowFragment$2 listener, which it keeps in this$1.
  */
 class FollowFragment$2$1 implements Runnable {
    FollowFragment$2 this$1;

    static {
        fixHelper.fixfunc(new int[]{3865, 3866});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FollowFragment$2$1(FollowFragment$2 listener) {
        this.this$1 = listener;
    }

    @Override
    public void run() {
        FollowFragment f = this$1.this$0;
        if (FollowFragment.access$100(f)) {
            f.mainPresenter.loadGroupNews(f, FollowFragment.access$200(f), 12);
        } else {
            f.mainPresenter.loadRecommendRooms(f.getActivity(), f, FollowFragment.access$200(f), 12);
        }
    }
}
