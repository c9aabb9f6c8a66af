package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.widget.moments.PraiseListView;

/**
 * Handles taps on the praise list of a moment. groupPosition indexes the group list, and the
 * callback's position comes from PraiseListView.
 */
class HomeFragmentAdapter$5 implements PraiseListView.OnItemClickListener {
    HomeFragmentAdapter adapter;
    int groupPosition;

    HomeFragmentAdapter$5(HomeFragmentAdapter homeFragmentAdapter, int groupPosition) {
        this.adapter = homeFragmentAdapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(int position) {
        adapter.mFragment.gotoOtherInfo(adapter.mData.getGroup().get(groupPosition).getSupport().get(position).getUid());
    }

    static {
        fixHelper.fixfunc(new int[]{6735, 6736});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
