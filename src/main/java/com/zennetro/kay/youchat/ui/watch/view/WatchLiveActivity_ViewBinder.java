package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * Butter Knife view binder for WatchLiveActivity; both bind methods are native, and the class
 * keeps a public no-argument constructor.
 */
public final class WatchLiveActivity_ViewBinder
  implements ViewBinder
{
  static
  {
    // Registers this class's native methods with fixHelper.
    fixHelper.fixfunc(new int[] { 4256, 4257, 4258 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  public WatchLiveActivity_ViewBinder()
  {
  }
  
  public native Unbinder bindViews(Finder finder, WatchLiveActivity target, Object source);
  
  @Override
  public native Unbinder bind(Finder finder, Object target, Object source);
}
