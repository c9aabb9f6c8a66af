package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Unbinder for SelectedPhotoAdapter.ViewHolder. The holder is kept only until unbind clears it.
 */
public class SelectedPhotoAdapterViewHolderBinding<T extends SelectedPhotoAdapter.ViewHolder> implements Unbinder {
    protected T target;

    static {
        fixHelper.fixfunc(new int[]{4707, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SelectedPhotoAdapterViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
