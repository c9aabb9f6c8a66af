package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Unbinder for a LiveHolder binding. It keeps the target holder so unbind can release the views
 * bound to it.
 */
public class HomeFragmentAdapter$LiveHolder_ViewBinding<T extends HomeFragmentAdapter.LiveHolder> implements Unbinder {

    protected T target;

    public HomeFragmentAdapter$LiveHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
    }

    public native void unbind();

    static {
        fixHelper.fixfunc(new int[]{6394, 6395});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
