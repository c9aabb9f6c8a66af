/*
 * Key listener on the chat input: the back key hides the input panel. The check ignores the event
 * action, so one press, which delivers both a down and an up event, calls hideInputPanel twice;
 * the panel ends hidden either way.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.KeyEvent;
import android.view.View;

class InputBackKeyListener
  implements View.OnKeyListener
{
  final LiveBaseActivity activity;

  InputBackKeyListener(LiveBaseActivity activity)
  {
    this.activity = activity;
  }

  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Key code 4 is KEYCODE_BACK; returning false lets the back press carry on as usual.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.activity.hideInputPanel();
    }
    return false;
  }
}
