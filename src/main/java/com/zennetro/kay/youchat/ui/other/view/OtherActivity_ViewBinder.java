/*
 * Adapts ButterKnife's untyped bind call to OtherActivity: bind casts the target, and
 * createUnbinder returns the Unbinder built from the same finder, target and source.
 */
package com.zennetro.kay.youchat.ui.other.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * ButterKnife entry point for OtherActivity: binds it through OtherActivity_ViewBinding.
 */
public final class OtherActivity_ViewBinder implements ViewBinder {
    static {
        // Loads the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{3929, 3930, 3931});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public Unbinder createUnbinder(Finder finder, OtherActivity target, Object source) {
        // The diamond infers the OtherActivity type argument from target.
        return new OtherActivity_ViewBinding<>(target, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type throws ClassCastException before any view is looked up.
        return createUnbinder(finder, (OtherActivity) target, source);
    }
}
