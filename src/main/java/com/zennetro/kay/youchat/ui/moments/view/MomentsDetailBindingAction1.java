package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Butter Knife click listener for the detail screen. Its base class drops rapid repeat clicks
 * before calling doClick.
 */
class MomentsDetailBindingAction1 extends DebouncingOnClickListener {
  MomentsDetailActivity target;
  MomentsDetailActivity_ViewBinding binding;

  static {
    fixHelper.fixfunc(new int[]{2537, 2538});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  MomentsDetailBindingAction1(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
    this.binding = binding;
    this.target = target;
  }
  @Override
  public void doClick(View view) {
    target.clickZan();
  }
}
