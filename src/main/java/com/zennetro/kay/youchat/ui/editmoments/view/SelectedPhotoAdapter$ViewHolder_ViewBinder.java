/*
 * Creates the ButterKnife binding for a SelectedPhotoAdapter.ViewHolder. It hands the target,
 * finder and source to SelectedPhotoAdapter$ViewHolder_ViewBinding, and the Unbinder it returns
 * releases those bindings.
 */
package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * ButterKnife binder for SelectedPhotoAdapter.ViewHolder.
 */
public final class SelectedPhotoAdapter$ViewHolder_ViewBinder implements ViewBinder {
    static {
        fixHelper.fixfunc(new int[]{9740, 9741, 9742});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SelectedPhotoAdapter$ViewHolder_ViewBinder() {
    }

    public Unbinder bind(Finder finder, SelectedPhotoAdapter.ViewHolder target, Object source) {
        return new SelectedPhotoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bind(finder, (SelectedPhotoAdapter.ViewHolder) target, source);
    }
}
