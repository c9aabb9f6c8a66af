package com.zennetro.kay.youchat.ui.message.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Binding for a MessageActivity: its back click, on rootView.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;
    private View rootView;

    static {
        fixHelper.fixfunc(new int[]{3911, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        rootView = finder.findRequiredView(source, R.id.tv_message_back, "method 'back'");
        rootView.setOnClickListener(new MessageActivityViewBinding$1(this, target));
    }

    public void unbind() {
        if (target != null) {
            rootView.setOnClickListener(null);
        }
        target = null;
    }
}
