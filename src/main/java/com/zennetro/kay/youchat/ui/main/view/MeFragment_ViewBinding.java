package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Holds the bound fragment and the views that have click listeners, so unbind() can detach them.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View view2131755288;

  private View view2131755299;

  private View view2131755305;

  private View view2131755943;

  private View view2131755945;

  private View view2131755949;

  private View view2131755954;

  private View view2131755963;

  private View view2131755967;

  private View view2131755969;

  private View view2131755971;

  private View view2131755972;

  static {
    // Hot-fix setup for the native methods of this class
    fixHelper.fixfunc(new int[]{10229, 10230});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    // Only the target is stored here; Finder and source are not kept by this constructor.
    this.target = target;
  }

  @Override
  public native void unbind();
}
