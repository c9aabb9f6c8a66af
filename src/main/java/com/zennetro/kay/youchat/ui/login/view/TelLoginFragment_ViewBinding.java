/*
 * Holds a reference to the fragment so that it can be released later. It looks up no views, and
 * unbind works once: a second call, or a call after construction with a null target, throws.
 */
package com.zennetro.kay.youchat.ui.login.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

public class TelLoginFragment_ViewBinding<T extends TelLoginFragment> implements Unbinder {
  protected T target;

  static {
    fixHelper.fixfunc(new int[]{5932, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * The finder and source arguments are ignored here; only target is kept.
   */
  public TelLoginFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    // The null check is what makes a second unbind fail, because the first call sets target to
    // null on the next line.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
