package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;

 /**
  * Runnable posted one second after a published moment is merged. this$0 points back to the
  * fragment.
  */
 class FollowFragment$1 implements Runnable {
    int jumpTo;
    FollowFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{10579, 10580});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FollowFragment$1(FollowFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void run() {
        GroupNewsBean data = FollowFragment.access$000(this$0);
        jumpTo = data.getLive() == null ? 0 : data.getLive().size();
        this$0.scrollToMyPublish(jumpTo);
    }
}
