package com.zennetro.kay.youchat.ui.message.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Binding for a MessageActivity. The constructor stores only the target, and finder and source are
 * ignored. rootView is never assigned, so unbind has nothing to release.
 */
public class MessageActivityViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;
    private View rootView;

    static {
        fixHelper.fixfunc(new int[]{3911, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MessageActivityViewBinding(T target, Finder finder, Object source) {
        this.target = target;
    }

    public void unbind() {
    }
}
