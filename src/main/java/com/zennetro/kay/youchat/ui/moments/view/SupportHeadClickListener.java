/*
 * In like mode of the detail list, opens the profile of the liker whose avatar was tapped. It
 * reads the uid from the adapter's supports list at the bound position.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class SupportHeadClickListener implements View.OnClickListener {
    MomentDetailAdapter adapter;
    int position;

    static {
        fixHelper.fixfunc(new int[]{11148, 11149});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SupportHeadClickListener(MomentDetailAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        ((MomentsDetailActivity) adapter.activity).openUserProfile(adapter.supports.get(position).getUid());
    }
}
