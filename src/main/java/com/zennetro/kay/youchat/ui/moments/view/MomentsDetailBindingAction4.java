package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Detail-screen click handler. Its debouncing base class filters rapid repeat clicks before
 * doClick receives the view.
 */
class MomentsDetailBindingAction4 extends DebouncingOnClickListener {
  MomentsDetailActivity target;
  MomentsDetailActivity_ViewBinding binding;

  static {
    fixHelper.fixfunc(new int[]{2832, 2833});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  MomentsDetailBindingAction4(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
    this.binding = binding;
    this.target = target;
  }
  @Override
  public void doClick(View view) {
    target.back();
  }
}
