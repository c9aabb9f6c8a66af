package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.widget.moments.CommentListView;

/**
 * Handles taps on spans in a row's comment list, passing uid and name. The position is fixed when
 * bound.
 */
class CommentSpanClickListener implements CommentListView.OnClickSpanListener {
    int position;
    MomentsAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{10380, 10381});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CommentSpanClickListener(MomentsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public native void onSpanClick(String uid, String name);
}
