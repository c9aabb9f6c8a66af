package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler keeping its ControlHolder as parent.
 */
class LiveBaseActivity$ControlHolder$13
  implements View.OnClickListener
{
  LiveBaseActivity.ControlHolder parent;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 1380, 1381 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LiveBaseActivity$ControlHolder$13(LiveBaseActivity.ControlHolder parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(View view)
  {
    this.parent.activity.showInput();
  }
}
