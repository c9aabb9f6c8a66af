package com.zennetro.kay.youchat.ui.other.view;

import android.view.View;

import com.zennetro.kay.youchat.widget.CustomDialog;

/**
 * Closes the avatar dialog when its backdrop layout is tapped.
 */
class OtherActivity$1$1 implements View.OnClickListener {
    CustomDialog dialog;
    OtherActivity$1 this$1;

    OtherActivity$1$1(OtherActivity$1 parent, CustomDialog customDialog) {
        this.this$1 = parent;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
