/*
 * Routes a tap on a span inside a moment row's inline comment list to ZhanLeMemontsActivity,
 * either replying to a comment or opening a user's profile, depending on the span type.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.widget.moments.CommentListView;

/**
 * Handles taps on spans in a row's comment list, passing the span type and a uid. The position is fixed when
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
    public void onSpanClick(String type, String uid) {
        ZhanLeMemontsActivity activity = ((ZhanLeMemontsActivity) adapter.activity);
        MomentsBean moment = adapter.moments.get(position);
        // Type "0" scans the moment's comments in order. It uses the first comment whose from_uid
        // equals the tapped uid and passes that author's name, the moment cid, the uid and the row
        // position to replyToComment. If no comment matches, nothing happens. Any other type, null
        // included, opens the uid's profile.
        if ("0".equals(type)) {
            for (CommentBean comment : moment.getComment()) {
                if (uid.equals(comment.getFrom_uid())) {
                    activity.replyToComment(comment.getFrom_name(), moment.getCid(), uid, position);
                    return;
                }
            }
        } else {
            activity.openUserProfile(uid);
        }
    }
}
