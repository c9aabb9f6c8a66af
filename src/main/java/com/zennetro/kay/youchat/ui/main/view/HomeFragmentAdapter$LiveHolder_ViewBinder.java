/*
 * Creates the ButterKnife binding for a live-stream row holder: bind hands the holder, the finder
 * and the source object to a new LiveHolder_ViewBinding, whose constructor does every view lookup,
 * and returns it as the Unbinder.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class HomeFragmentAdapter$LiveHolder_ViewBinder implements ViewBinder<HomeFragmentAdapter.LiveHolder> {

    @Override
    public Unbinder bind(Finder finder, HomeFragmentAdapter.LiveHolder liveHolder, Object obj) {
        return new HomeFragmentAdapter$LiveHolder_ViewBinding<>(liveHolder, finder, obj);
    }

    static {
        fixHelper.fixfunc(new int[]{5413, 5414, 5415});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
