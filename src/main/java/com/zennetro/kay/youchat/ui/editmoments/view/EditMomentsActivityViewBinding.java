package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Unbinder for EditMomentsActivity. It holds the target only until unbind is called.
 */
public class EditMomentsActivityViewBinding<T extends EditMomentsActivity> implements Unbinder {
    protected T target;

    private View firstClickView;

    private View secondClickView;

    static {
        fixHelper.fixfunc(new int[]{7381, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public EditMomentsActivityViewBinding(T target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // Once target is null, calling unbind again changes nothing.
        this.target = null;
    }
}
