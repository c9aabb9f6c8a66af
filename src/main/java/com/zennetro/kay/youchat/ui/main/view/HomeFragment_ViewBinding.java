package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Unbinder for a HomeFragment binding. It holds the target fragment so unbind can release the
 * views bound into it.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {

    protected T target;

    public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
    }

    public native void unbind();

    static {
        fixHelper.fixfunc(new int[]{1843, 1844});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
