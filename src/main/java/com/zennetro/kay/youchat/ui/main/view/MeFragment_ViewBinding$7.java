package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * ButterKnife's debouncing listener ignores rapid repeat clicks, so doClick runs once per burst on
 * MeFragment's bound view.
 */
class MeFragment_ViewBinding$7 extends DebouncingOnClickListener {
  MeFragment_ViewBinding binding;

  MeFragment target;

  static {
    // Hot-fix setup for the native methods of this class
    fixHelper.fixfunc(new int[]{7103, 7104});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Keeps the binding and fragment so doClick can reach the target while the binding is live.
   */
  MeFragment_ViewBinding$7(MeFragment_ViewBinding binding, MeFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View arg0) {
    target.openContributions();
  }
}
