/*
 * A ButterKnife binder for WatchHistoryAdapter.ViewHolder: bind wraps target, finder and source in
 * a WatchHistoryAdapter$ViewHolder_ViewBinding, which looks up the holder's seven views right away
 * and is returned as the Unbinder that clears them.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class WatchHistoryAdapter$ViewHolder_ViewBinder implements ViewBinder<WatchHistoryAdapter.ViewHolder> {

  static {
    fixHelper.fixfunc(new int[]{3107, 3108, 3109});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  @Override
  public Unbinder bind(Finder finder, WatchHistoryAdapter.ViewHolder target, Object source) {
      return new WatchHistoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
