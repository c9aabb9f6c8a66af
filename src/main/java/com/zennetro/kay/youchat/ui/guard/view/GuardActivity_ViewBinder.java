package com.zennetro.kay.youchat.ui.guard.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * ButterKnife entry point for GuardActivity. Each bind creates a GuardActivity_ViewBinding, which
 * performs the view lookups and click wiring.
 */
public final class GuardActivity_ViewBinder implements ViewBinder<GuardActivity> {
  static {
    fixHelper.fixfunc(new int[]{8472, 8473, 8474});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  @Override
  public Unbinder bind(Finder finder, final GuardActivity target, Object source) {
    return new GuardActivity_ViewBinding<GuardActivity>(target, finder, source);
  }
}
