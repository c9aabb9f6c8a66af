/*
 * Creates the view binding for a FollowFragment: both bind methods end in a new
 * FollowFragment_ViewBinding built from the target, finder and source, which is returned as the
 * Unbinder. The untyped overload casts the target first, so any other type fails with
 * ClassCastException.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class FollowFragment_ViewBinder implements ViewBinder {
  static {
    fixHelper.fixfunc(new int[]{6916, 6917,  6918});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public Unbinder bind(Finder finder, FollowFragment target, Object source) {
    return new FollowFragment_ViewBinding<>(target, finder, source);
  }

  public FollowFragment_ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
      return bind(finder, (FollowFragment) target, source);
  }
}
