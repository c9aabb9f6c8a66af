package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zennetro.kay.youchat.bean.main.GroupNewsBean;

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
    public void onGlobalLayout() {
        Rect r = new Rect();
        this$0.ll_root.getWindowVisibleDisplayFrame(r);
        int kb = this$0.ll_root.getRootView().getHeight() - r.bottom;
        if (kb > 200 && !FollowFragment.access$500(this$0)) {
            FollowFragment.access$502(this$0, true);
            this$0.comment_input_panel.setVisibility(View.VISIBLE);
            GroupNewsBean data = FollowFragment.access$000(this$0);
            int liveCount = data.getLive() == null ? 0 : data.getLive().size();
            FollowFragment.access$700(this$0).scrollToPositionWithOffset(liveCount + FollowFragment.access$600(this$0) + 1, 0);
        } else if (kb < 200 && FollowFragment.access$500(this$0)) {
            FollowFragment.access$502(this$0, false);
            this$0.comment_input_panel.setVisibility(View.GONE);
        }
    }
}
