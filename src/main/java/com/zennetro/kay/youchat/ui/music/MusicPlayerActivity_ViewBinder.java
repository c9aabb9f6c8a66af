/*
 * Returns a MusicPlayerActivityUnbinder made from the target, the finder and the view source. The
 * caller keeps it as the Unbinder that later undoes the binding.
 */
package com.zennetro.kay.youchat.ui.music;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MusicPlayerActivity_ViewBinder implements ViewBinder<MusicPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, MusicPlayerActivity target, Object source) {
    return new MusicPlayerActivityUnbinder<>(target, finder, source);
  }
}
