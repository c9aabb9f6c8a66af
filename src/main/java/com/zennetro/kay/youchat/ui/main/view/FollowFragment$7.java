package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

 /**
  * Runnable posted by scrollToTop. this$0 is the fragment whose list it acts on.
  */
 class FollowFragment$7 implements Runnable {
    FollowFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{10378, 10379});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FollowFragment$7(FollowFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void run() {
        FollowFragment.access$700(this$0).scrollToPositionWithOffset(0, 0);
    }
}
