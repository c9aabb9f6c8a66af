package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Send-button listener built by showInputPanel for one comment target.
  */
 class FollowFragment$4 implements View.OnClickListener {
    String val$cid;
    int val$idx;
    FollowFragment this$0;
    String val$uid;

    static {
        fixHelper.fixfunc(new int[]{10653, 10654});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The second argument is stored as val$cid and the third as val$uid. Callers must pass them in
     * that order.
     */
    FollowFragment$4(FollowFragment fragment, String cid, String uid, int idx) {
        this.this$0 = fragment;
        this.val$cid = cid;
        this.val$uid = uid;
        this.val$idx = idx;
    }

    @Override
    public void onClick(View view) {
        String text = this$0.et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this$0.clickSendBtn(text, val$cid, val$uid, val$idx);
        this$0.et_comment.setText("");
        FollowFragment.access$300(this$0);
        this$0.comment_input_panel.setVisibility(View.GONE);
    }
}
