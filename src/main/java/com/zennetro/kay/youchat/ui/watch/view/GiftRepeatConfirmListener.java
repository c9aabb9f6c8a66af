/*
 * Lets the warning dialog raised by GiftRepeatClickListener end the viewing session through the
 * activity.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Positive-button handler of the balance-check dialog from GiftRepeatClickListener.
 */
class GiftRepeatConfirmListener implements View.OnClickListener {
    GiftRepeatClickListener owner;

    static {
        fixHelper.fixfunc(new int[]{11253, 11254});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GiftRepeatConfirmListener(GiftRepeatClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // reloadRoom stops playback, then calls leaveRoom with the user's auth and exp.
        owner.activity.reloadRoom();
    }
}
