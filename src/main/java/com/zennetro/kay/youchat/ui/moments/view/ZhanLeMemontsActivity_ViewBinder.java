package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * Binding is done in native methods, so the view lookups for this activity cannot be followed in
 * Java.
 */
public final class ZhanLeMemontsActivity_ViewBinder implements ViewBinder {
  static {
    fixHelper.fixfunc(new int[]{8840, 8841, 8842});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  public ZhanLeMemontsActivity_ViewBinder() {
  }
  
  /**
   * Both binding entry points are native and have no Java body.
   */
  public native Unbinder a(Finder finder, ZhanLeMemontsActivity target, Object source);
  
  @Override
  public native Unbinder bind(Finder finder, Object target, Object source);
}
