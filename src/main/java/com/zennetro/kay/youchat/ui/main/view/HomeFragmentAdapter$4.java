package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.widget.moments.CommentListView;

/**
 * Handles taps on names inside a moment's comment list. groupPosition is the index into the group
 * list, not the adapter position.
 */
class HomeFragmentAdapter$4 implements CommentListView.OnClickSpanListener {
    HomeFragmentAdapter adapter;
    int groupPosition;

    HomeFragmentAdapter$4(HomeFragmentAdapter homeFragmentAdapter, int groupPosition) {
        this.adapter = homeFragmentAdapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onSpanClick(String name, String uid) {
        MomentsBean m = adapter.mData.getGroup().get(groupPosition);
        if ("1".equals(name) || "3".equals(name)) {
            adapter.mFragment.gotoOtherInfo(uid);
        } else if ("0".equals(name)) {
            String toName = "";
            for (CommentBean c : m.getComment()) {
                if (uid != null && uid.equals(c.getFrom_uid())) {
                    toName = c.getFrom_name();
                }
            }
            adapter.mFragment.onClickComment(toName, uid, m.getCid(), groupPosition);
        }
    }

    static {
        fixHelper.fixfunc(new int[]{5232, 5233});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
