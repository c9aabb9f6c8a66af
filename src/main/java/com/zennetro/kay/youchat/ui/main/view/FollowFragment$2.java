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
    public void onRefresh() {
        FollowFragment f = this$0;
        f.xListView.setRefreshTime(f.getTime());
        if (FollowFragment.access$100(f)) {
            f.mainPresenter.loadGroupNews(f, 1, 13);
        } else {
            f.mainPresenter.loadRecommendRooms(f.getActivity(), f, 1, 13);
        }
    }

    @Override
    public void onLoadMore() {
        this$0.xListView.postDelayed(new FollowFragment$2$1(this), 300L);
    }
}
