package com.zennetro.kay.youchat.ui.guard.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;

/**
 * Click handler for one guard row that holds the adapter and the row position. onNoDoubleClick has
 * no Java body and is declared native.
 */
class GuardItemClickListener extends NoDoubleClickListener {

    int position;
    GuardActivity.GuardAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{2505, 2506});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GuardItemClickListener(GuardActivity.GuardAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    protected native void onNoDoubleClick(View v);
}
