package com.zennetro.kay.youchat.ui.other.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * ButterKnife entry point for OtherActivity. Neither method has a Java body; both are native.
 */
public final class OtherActivity_ViewBinder implements ViewBinder {
    static {
        // Loads the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{3929, 3930, 3931});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native Unbinder createUnbinder(Finder finder, OtherActivity target, Object source);

    @Override
    public native Unbinder bind(Finder finder, Object target, Object source);
}
