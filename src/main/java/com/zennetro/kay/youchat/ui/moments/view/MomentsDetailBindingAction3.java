package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Debounced click handler for the detail screen. DebouncingOnClickListener suppresses quick
 * repeats, so doClick runs once per burst.
 */
class MomentsDetailBindingAction3 extends DebouncingOnClickListener {
  MomentsDetailActivity target;
  MomentsDetailActivity_ViewBinding binding;

  static {
    fixHelper.fixfunc(new int[]{3010, 3011});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  MomentsDetailBindingAction3(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
    this.binding = binding;
    this.target = target;
  }
  @Override
  public void doClick(View view) {
    target.delete();
  }
}
