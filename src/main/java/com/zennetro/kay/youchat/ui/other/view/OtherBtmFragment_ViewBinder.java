/*
 * Adapts ButterKnife's untyped bind call to OtherBtmFragment: bind casts the target, and
 * createUnbinder returns an Unbinder built from the same finder, target and source.
 */
package com.zennetro.kay.youchat.ui.other.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * ButterKnife entry point for OtherBtmFragment: binds it through OtherBtmFragment_ViewBinding.
 */
public final class OtherBtmFragment_ViewBinder implements ViewBinder {
    static {
        // Loads the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{4149, 4150, 4151});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public Unbinder createUnbinder(Finder finder, OtherBtmFragment target, Object source) {
        // The diamond infers the OtherBtmFragment type argument from target.
        return new OtherBtmFragment_ViewBinding<>(target, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type throws ClassCastException before any view is looked up.
        return createUnbinder(finder, (OtherBtmFragment) target, source);
    }
}
