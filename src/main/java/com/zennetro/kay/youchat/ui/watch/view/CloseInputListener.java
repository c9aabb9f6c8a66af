/*
 * Click handler for the input panel's close button. It calls hideInputPanel on the activity
 * reached through its ControlHolder, which hides the input row, shows the bottom toolbar and exit
 * button again and closes the keyboard.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler holding its ControlHolder as holder.
 */
class CloseInputListener
  implements View.OnClickListener
{
  LiveBaseActivity.ControlHolder holder;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 1538, 1539 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  CloseInputListener(LiveBaseActivity.ControlHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    this.holder.activity.hideInputPanel();
  }
}
