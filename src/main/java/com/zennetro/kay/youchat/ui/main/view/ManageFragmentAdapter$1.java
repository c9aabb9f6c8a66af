package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Row click handler. The adapter and position are fixed at creation, so a reused row needs a new
 * listener.
 */
class ManageFragmentAdapter$1 implements View.OnClickListener {
    ManageFragmentAdapter adapter;
    int position;

    // onClick is registered natively by the hotfix helper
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
    public native void onClick(View view);
}
