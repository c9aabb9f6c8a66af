package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that stores the adapter and the row position it was made for. The position stays
 * fixed even if the row later moves.
 */
class WatchHistoryAdapter$1 implements View.OnClickListener {

    int position;
    WatchHistoryAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{3234, 3235});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WatchHistoryAdapter$1(WatchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public native void onClick(View v);
}
