/*
 * Opens the commenter's profile when the avatar of a comment row in the detail list is tapped. It
 * reads the comment at the bound position from the adapter and passes its from_uid to
 * MomentsDetailActivity.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CommentHeadClickListener implements View.OnClickListener {
    int position;
    MomentDetailAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{9935, 9936});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CommentHeadClickListener(MomentDetailAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        ((MomentsDetailActivity) adapter.activity).openUserProfile(adapter.comments.get(position).getFrom_uid());
    }

}
