package com.zennetro.kay.youchat.ui.message.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Click listener tied to the binding and activity it was created with. DebouncingOnClickListener
 * drops repeated clicks until the current one has been handled, and only then calls doClick.
 */
class MessageActivityViewBinding$1 extends DebouncingOnClickListener {

    MessageActivity_ViewBinding binding;
    MessageActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7525, 7526});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MessageActivityViewBinding$1(MessageActivity_ViewBinding binding,MessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
