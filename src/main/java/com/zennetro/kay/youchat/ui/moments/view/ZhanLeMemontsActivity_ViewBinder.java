/*
 * Creates a ZhanLeMemontsActivity_ViewBinding through ButterKnife's ViewBinder interface. The
 * untyped bind casts the target and passes it to the typed overload, which builds and returns the
 * binding as the Unbinder.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class ZhanLeMemontsActivity_ViewBinder implements ViewBinder {
  static {
    fixHelper.fixfunc(new int[]{8840, 8841, 8842});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  public ZhanLeMemontsActivity_ViewBinder() {
  }
  
  public Unbinder bind(Finder finder, ZhanLeMemontsActivity target, Object source) {
    return new ZhanLeMemontsActivity_ViewBinding<>(target, finder, source);
  }
  
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // A target that is not a ZhanLeMemontsActivity fails here with a ClassCastException.
    return bind(finder, (ZhanLeMemontsActivity) target, source);
  }
}
