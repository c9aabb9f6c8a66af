package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.widget.moments.ExpandTextView;

/**
 * Expand-click listener for a moment's text. Its position is the adapter position, which includes
 * the live rows before it.
 */
class HomeFragmentAdapter$3 implements ExpandTextView.OnExpandClickListener {
    HomeFragmentAdapter adapter;
    int position;

    HomeFragmentAdapter$3(HomeFragmentAdapter homeFragmentAdapter, int position) {
        this.adapter = homeFragmentAdapter;
        this.position = position;
    }

    @Override
    public void onClickBtn() {
        int g = position - (adapter.mData.getLive() == null ? 0 : adapter.mData.getLive().size());
        adapter.mFragment.showMomentDetail(adapter.mData.getGroup().get(g), g, true);
    }

    static {
        fixHelper.fixfunc(new int[]{5303, 5304});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
