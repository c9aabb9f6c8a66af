/*
 * Butter Knife entry point for NoticeActivity: bind passes target, finder and source to a new
 * NoticeActivity_ViewBinding and returns it as the Unbinder for those bindings.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class NoticeActivity_ViewBinder implements ViewBinder<NoticeActivity> {
  static {
    // Hot-fix setup for the native methods of this class
    fixHelper.fixfunc(new int[]{9836, 9837, 9838});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  @Override
  public Unbinder bind(Finder finder, NoticeActivity target, Object source) {
      return new NoticeActivity_ViewBinding<>(target, finder, source);
  }
}
