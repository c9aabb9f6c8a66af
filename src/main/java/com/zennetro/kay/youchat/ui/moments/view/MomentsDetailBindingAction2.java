package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Debounced click handler tied to the detail binding and target. The base class ignores repeat
 * taps until the first is handled.
 */
class MomentsDetailBindingAction2 extends DebouncingOnClickListener {
  MomentsDetailActivity target;
  MomentsDetailActivity_ViewBinding binding;

  static {
    fixHelper.fixfunc(new int[]{2956, 2957});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  MomentsDetailBindingAction2(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
    this.binding = binding;
    this.target = target;
  }
  @Override
  public void doClick(View view) {
    target.clickComment();
  }
}
