/*
 * Click listener that forwards a tap to buy_guard on the GuardActivity it was created for.
 */
package com.zennetro.kay.youchat.ui.guard.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Routes btn_buy clicks to GuardActivity.buy_guard. The ButterKnife debouncing base class ignores
 * taps that follow too quickly after an accepted one.
 */
class BuyGuardClickListener extends DebouncingOnClickListener {
  GuardActivity activity;
  GuardActivity_ViewBinding binding;

  static {
    fixHelper.fixfunc(new int[]{10618, 10619});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Holds both the binding and the activity, so the activity stays referenced for as long as the
   * button keeps this listener.
   */
  BuyGuardClickListener(GuardActivity_ViewBinding binding, GuardActivity activity){
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    this.activity.buy_guard();
  }

}
