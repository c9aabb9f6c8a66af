/*
 * Produces the ButterKnife binding for HomeFragment by building a HomeFragment_ViewBinding from
 * the fragment, finder and source; that constructor does all view lookups and the click wiring.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {

    @Override
    public Unbinder bind(Finder finder, HomeFragment homeFragment, Object obj) {
        return new HomeFragment_ViewBinding<>(homeFragment, finder, obj);
    }

    static {
        fixHelper.fixfunc(new int[]{8435, 8436, 8437});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
