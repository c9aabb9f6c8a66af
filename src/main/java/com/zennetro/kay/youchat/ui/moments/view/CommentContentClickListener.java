/*
 * Handles a tap on a comment's text in the moment detail list by making that comment the reply
 * target in MomentsDetailActivity.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.zennetro.kay.youchat.bean.momoents.CommentBean;

import com.ali.fixHelper;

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
    public void onClick(View v) {
        // The comment is read at click time by the row position captured when the row was bound.
        // The host activity must be a MomentsDetailActivity for the cast to succeed. It receives
        // the position, the comment cid, the author uid and the author name.
        CommentBean comment = adapter.comments.get(position);
        ((MomentsDetailActivity) adapter.activity).setReplyTarget(position, comment.getCid(), comment.getFrom_uid(), comment.getFrom_name());
    }
}
