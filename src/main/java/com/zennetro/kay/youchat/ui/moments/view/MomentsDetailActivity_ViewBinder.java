/*
 * Links ButterKnife binding to MomentsDetailActivity: the untyped bind casts its target and passes
 * it to the typed bind, which builds a MomentsDetailActivity_ViewBinding from the target, finder
 * and source and returns it as the Unbinder.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class MomentsDetailActivity_ViewBinder implements ViewBinder {
  static {
    // Registers the native method bodies of this class at load time
    fixHelper.fixfunc(new int[]{3084, 3085, 3086});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public MomentsDetailActivity_ViewBinder() {
  }

  public Unbinder bind(Finder finder, MomentsDetailActivity target, Object source) {
    return new MomentsDetailActivity_ViewBinding<>(target, finder, source);
  }

  /**
   * ViewBinder entry point; a target that is not a MomentsDetailActivity fails the cast with a
   * ClassCastException.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bind(finder, (MomentsDetailActivity) target, source);
  }
}
