package com.zennetro.kay.youchat.ui.watch.view;

import android.view.KeyEvent;
import android.view.View;

class LiveBaseActivity$21
  implements View.OnKeyListener
{
  final LiveBaseActivity activity;

  LiveBaseActivity$21(LiveBaseActivity activity)
  {
    this.activity = activity;
  }

  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Key code 4 is KEYCODE_BACK; returning false lets the back press carry on as usual.
    if (keyCode == 4) {
      this.activity.hideInputPanel();
    }
    return false;
  }
}
