package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.widget.XRecyclerView.view.XRecycleview;

 /**
  * Pull-to-refresh and load-more listener installed on xListView by initUI. this$0 holds the
  * owning fragment.
  */
 class FollowFragment$2 implements XRecycleview.RefreshAndLoadMoreListener {
    FollowFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{10491, 10492, 10493});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FollowFragment$2(FollowFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void onRefresh();

    @Override
    public native void onLoadMore();
}
