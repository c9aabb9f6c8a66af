package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler tied to a single ControlHolder, held as parent.
 */
class LiveBaseActivity$ControlHolder$10
  implements View.OnClickListener
{
  LiveBaseActivity.ControlHolder parent;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 1595, 1596 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LiveBaseActivity$ControlHolder$10(LiveBaseActivity.ControlHolder parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(View view)
  {
    this.parent.activity.sendChatMessage();
  }
}
