/*
 * Forwards a uid reported by a CommentTextView item tap in the detail list to
 * MomentsDetailActivity.openUserProfile. It holds no position, because the view supplies the uid.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.widget.moments.CommentTextView;

class CommentTextClickListener implements CommentTextView.OnItemClickListener {
    MomentDetailAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{9846, 9847});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CommentTextClickListener(MomentDetailAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(String uid) {
        ((MomentsDetailActivity) adapter.activity).openUserProfile(uid);
    }


}
