package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import android.content.Intent;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;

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
    public void onClick(View v) {
        Intent intent = new Intent(adapter.mContext, OtherActivity.class);
        intent.putExtra("uid", adapter.mData.get(position).getUid());
        adapter.mContext.startActivity(intent);
    }
}
