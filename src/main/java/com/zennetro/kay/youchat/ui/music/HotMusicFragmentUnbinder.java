/*
 * Butter Knife unbinder for HotMusicFragment that binds no views. The constructor only keeps the
 * target, and unbind clears it, throwing IllegalStateException if it is called a second time.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

public class HotMusicFragmentUnbinder <T extends HotMusicFragment> implements Unbinder {
  protected T target;

  static {
    fixHelper.fixfunc(new int[]{6250, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public HotMusicFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
