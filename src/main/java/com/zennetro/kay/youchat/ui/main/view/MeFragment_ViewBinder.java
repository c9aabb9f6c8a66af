/*
 * Butter Knife entry point for MeFragment: bind hands the finder, target and source to a new
 * MeFragment_ViewBinding, which looks up and wires the views at once and is returned as the
 * Unbinder that undoes it.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  static {
    // Hot-fix setup for the native methods of this class
    fixHelper.fixfunc(new int[]{9653, 9654, 9655});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  @Override
  public Unbinder bind(Finder finder, MeFragment target, Object source) {
      return new MeFragment_ViewBinding<>(target, finder, source);
  }
}
