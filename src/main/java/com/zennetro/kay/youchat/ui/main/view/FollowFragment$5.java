package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.widget.ZoomImageView;

 /**
  * Single-tap listener on the zoomable image inside the preview dialog. It holds the fragment in
  * this$0.
  */
 class FollowFragment$5 implements ZoomImageView.OnSingleClickListener {
    FollowFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{10124, 10125});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FollowFragment$5(FollowFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onSingleClick() {
        FollowFragment.access$400(this$0).dismiss();
    }
}
