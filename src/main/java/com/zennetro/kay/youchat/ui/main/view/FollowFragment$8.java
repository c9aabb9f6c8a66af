package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

 /**
  * Runnable posted by scrollToMyPublish. val$idx keeps the list index the caller passed in.
  */
 class FollowFragment$8 implements Runnable {
    int val$idx;
    FollowFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{10487, 10488});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FollowFragment$8(FollowFragment fragment, int idx) {
        this.this$0 = fragment;
        this.val$idx = idx;
    }

    @Override
    public void run() {
        FollowFragment.access$700(this$0).scrollToPositionWithOffset(val$idx, 0);
    }
}
