package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;

 /**
  * Click handler for the follow-remind banner, set in initData. Being a NoDoubleClickListener, it
  * reacts in onNoDoubleClick.
  */
 class FollowFragment$3 extends NoDoubleClickListener {
    FollowFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{10753, 10754});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FollowFragment$3(FollowFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    protected void onNoDoubleClick(View view) {
        this$0.ll_follow_remind.setVisibility(View.GONE);
    }
}
