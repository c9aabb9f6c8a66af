package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Debounced click handler holding the detail binding and activity. Repeat taps in quick succession
 * reach doClick only once.
 */
class MomentsDetailBindingAction5 extends DebouncingOnClickListener {
  MomentsDetailActivity target;
  MomentsDetailActivity_ViewBinding binding;

  static {
    fixHelper.fixfunc(new int[]{2878, 2879});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  MomentsDetailBindingAction5(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target) {
    this.binding = binding;
    this.target = target;
  }
  @Override
  public void doClick(View view) {
    target.zan();
  }
}
