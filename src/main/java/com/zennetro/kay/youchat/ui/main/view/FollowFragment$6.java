package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.ali.fixHelper;

 /**
  * Global layout listener that ll_root gets each time showInputPanel shows the comment panel.
  */
 class FollowFragment$6 implements ViewTreeObserver.OnGlobalLayoutListener {
    FollowFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{10201, 10202});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FollowFragment$6(FollowFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void onGlobalLayout();
}
