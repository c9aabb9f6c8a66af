/*
 * Butter Knife entry point for HotMusicFragment: each bind call returns a new
 * HotMusicFragmentUnbinder built from the target, finder and source.
 */
package com.zennetro.kay.youchat.ui.music;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotMusicFragment_ViewBinder implements ViewBinder<HotMusicFragment> {
  @Override
  public Unbinder bind(Finder finder, HotMusicFragment target, Object source) {
    return new HotMusicFragmentUnbinder<>(target, finder, source);
  }
}
