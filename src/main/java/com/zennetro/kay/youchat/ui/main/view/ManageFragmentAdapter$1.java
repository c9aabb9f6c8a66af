package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.main.LiveRoom;

/**
 * Row click handler. The adapter and position are fixed at creation, so a reused row needs a new
 * listener.
 */
class ManageFragmentAdapter$1 implements View.OnClickListener {
    ManageFragmentAdapter adapter;
    int position;

    // onClick was registered natively by the hotfix helper
    static {
        fixHelper.fixfunc(new int[]{3948, 3949});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ManageFragmentAdapter$1(ManageFragmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) ManageFragmentAdapter.access$200(adapter)).mainWatchLive((LiveRoom) ManageFragmentAdapter.access$000(adapter).get(position), ManageFragmentAdapter.access$100(adapter));
    }
}
