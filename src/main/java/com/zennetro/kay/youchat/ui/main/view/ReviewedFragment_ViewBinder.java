/*
 * A ButterKnife view binder for ReviewedFragment: bind hands target, finder and source to a new
 * ReviewedFragment_ViewBinding and returns it as the Unbinder the caller keeps to release the
 * bindings.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class ReviewedFragment_ViewBinder implements ViewBinder<ReviewedFragment> {

  static {
    fixHelper.fixfunc(new int[]{7255, 7256, 7257});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  @Override
  public Unbinder bind(Finder finder, ReviewedFragment target, Object source) {
      return new ReviewedFragment_ViewBinding<>(target, finder, source);
  }
}
