/*
 * Opens the full moment when the expand control of a row's text is tapped. It passes the moment at
 * the bound position to ZhanLeMemontsActivity.openMoment with false, the same call as a tap on the
 * row's info area.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.widget.moments.ExpandTextView;

class ContentClickListener implements ExpandTextView.OnExpandClickListener {
    int position;
    MomentsAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{10080, 10081});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ContentClickListener(MomentsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClickBtn() {
        ((ZhanLeMemontsActivity) adapter.activity).openMoment(adapter.moments.get(position), position, false);
    }
}
