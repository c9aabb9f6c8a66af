package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Confirm handler for the blacklist dialog set up by LiveBaseActivity$3; its onClick body is
 * native.
 */
class LiveBaseActivity$3$1
  implements View.OnClickListener
{
  LiveBaseActivity$3 parent;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 2122, 2123 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LiveBaseActivity$3$1(LiveBaseActivity$3 parent)
  {
    this.parent = parent;
  }

  @Override
  public native void onClick(View view);
}
