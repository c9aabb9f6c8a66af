package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener for a live row's cover image. It keeps the adapter and the live-list position
 * from bind time.
 */
class HomeFragmentAdapter$2 implements View.OnClickListener {
    HomeFragmentAdapter adapter;
    int position;

    HomeFragmentAdapter$2(HomeFragmentAdapter homeFragmentAdapter, int position) {
        this.adapter = homeFragmentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) adapter.mActivity).mainWatchLive(adapter.mData.getLive().get(position));
    }

    static {
        fixHelper.fixfunc(new int[]{5427, 5428});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
