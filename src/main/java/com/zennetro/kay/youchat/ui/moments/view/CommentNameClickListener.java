/*
 * Opens the commenter's profile when the name of a comment row in the detail list is tapped. It
 * makes the same call as the avatar listener, using the from_uid of the comment at the bound
 * position.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CommentNameClickListener implements View.OnClickListener {
    MomentDetailAdapter adapter;
    int position;

    static {
        fixHelper.fixfunc(new int[]{11096, 11097});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CommentNameClickListener(MomentDetailAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        ((MomentsDetailActivity) adapter.activity).openUserProfile(adapter.comments.get(position).getFrom_uid());
    }
}
