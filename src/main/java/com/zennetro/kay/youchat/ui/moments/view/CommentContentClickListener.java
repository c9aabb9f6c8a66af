package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for a comment's text body. It is created per bind with that row's position.
 */
class CommentContentClickListener implements View.OnClickListener {
    MomentDetailAdapter adapter;
    int position;

    static {
        fixHelper.fixfunc(new int[]{9775, 9776});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CommentContentClickListener(MomentDetailAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public native void onClick(View v);
}
