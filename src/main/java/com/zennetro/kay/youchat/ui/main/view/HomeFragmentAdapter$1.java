package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener for a live row's avatar. It keeps the adapter and the live-list position captured
 * when the row was bound.
 */
class HomeFragmentAdapter$1 implements View.OnClickListener {
    HomeFragmentAdapter adapter;
    int position;

    HomeFragmentAdapter$1(HomeFragmentAdapter homeFragmentAdapter, int position) {
        this.adapter = homeFragmentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.mFragment.gotoOtherInfo(adapter.mData.getLive().get(position).getUid());
    }

    static {
        fixHelper.fixfunc(new int[]{5534, 5535});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
