/*
 * A ButterKnife view binder for SpecialFragment: bind passes target, finder and source to a new
 * SpecialFragment_ViewBinding and returns it as the Unbinder used later to release the bindings.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class SpecialFragment_ViewBinder implements ViewBinder<SpecialFragment> {

  static {
    fixHelper.fixfunc(new int[]{8236, 8237, 8238});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  @Override
  public Unbinder bind(Finder finder, SpecialFragment target, Object source) {
      return new SpecialFragment_ViewBinding<>(target, finder, source);
  }
}
