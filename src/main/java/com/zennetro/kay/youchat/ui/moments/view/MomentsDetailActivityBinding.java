package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Butter Knife Unbinder for the detail screen. The constructor records only the target; the six
 * view fields are not assigned in it.
 */
public class MomentsDetailActivityBinding<T extends MomentsDetailActivity> implements Unbinder {
  protected T target;
  private View snsView;
  private View zanView;
  private View avatarView;
  private View moreView;
  private View deleteView;
  private View commentView;

  static {
    fixHelper.fixfunc(new int[]{11147, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public MomentsDetailActivityBinding(final T target, Finder finder, Object object){
    this.target = target;
  }

}
