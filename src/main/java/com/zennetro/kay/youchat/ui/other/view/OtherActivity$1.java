package com.zennetro.kay.youchat.ui.other.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

/**
 * Opens a dialog that shows the user's middle-size avatar over the profile.
 */
class OtherActivity$1 extends NoDoubleClickListener {
    final OtherActivity this$0;
    final OtherInfo val$userInfo;

    OtherActivity$1(OtherActivity activity, OtherInfo otherInfo) {
        this.this$0 = activity;
        this.val$userInfo = otherInfo;
    }

    @Override
    protected void onNoDoubleClick(View v) {
        // A new dialog is built for each accepted tap.
        final CustomDialog customDialog = new CustomDialog(this$0,
                R.layout.show_icon_dialog, R.style.dialog_tran, 0, true);
        LinearLayout iconBack = (LinearLayout) customDialog.findViewById(R.id.ll_icon_back);
        // The listener is wired and the image load started before show().
        iconBack.setOnClickListener(new OtherActivity$1$1(this, customDialog));
        ImageView imageView = (ImageView) customDialog.findViewById(R.id.iv_my_icon);
        GlideImageLoader.loadHallImage(this$0.getActivity(),this.val$userInfo.getIcon_middle(), imageView);
        customDialog.show();
    }
}
