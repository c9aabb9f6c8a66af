/*
 * Returns a MyMusicFragmentUnbinder built from the target, the finder and the view source, as the
 * Unbinder the caller later uses to undo the binding.
 */
package com.zennetro.kay.youchat.ui.music;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMusicFragment_ViewBinder implements ViewBinder<MyMusicFragment> {
  @Override
  public Unbinder bind(Finder finder, MyMusicFragment target, Object source) {
    return new MyMusicFragmentUnbinder<>(target, finder, source);
  }
}
