/*
 * Ends the viewing session when the user acknowledges the failed balance-check warning from
 * GiftSendClickListener. onClick calls the owner activity's reloadRoom, which stops playback and
 * leaves the chat room.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Positive-button handler of the balance-check dialog from GiftSendClickListener.
 */
class GiftSendConfirmListener implements View.OnClickListener {

    final GiftSendClickListener owner;

    static {
        fixHelper.fixfunc(new int[]{4824, 4825});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GiftSendConfirmListener(GiftSendClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.reloadRoom();
    }

}
