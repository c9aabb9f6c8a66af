/*
 * Click handler that ControlHolder.bind puts on the chat input field. A tap calls showInput, which
 * hides the toolbar and exit button, shows the input row and opens the keyboard for the field.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler keeping its ControlHolder as holder.
 */
class InputClickListener
  implements View.OnClickListener
{
  LiveBaseActivity.ControlHolder holder;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 1380, 1381 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  InputClickListener(LiveBaseActivity.ControlHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    this.holder.activity.showInput();
  }
}
