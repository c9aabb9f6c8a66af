/*
 * Touch handler on the chat list. A touch while the input panel is visible hides the panel and the
 * keyboard. It always returns false, so the list still receives the touch for scrolling and
 * clicks.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * Touch listener bound to one ControlHolder; onTouch never consumes the event.
 */
class ChatTouchListener
  implements View.OnTouchListener
{
  LiveBaseActivity.ControlHolder holder;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 1467, 1468 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ChatTouchListener(LiveBaseActivity.ControlHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Checked first so that touches with the panel already closed do not call hideInputPanel on
    // every event.
    if (this.holder.activity.inputLayout.getVisibility() == View.VISIBLE) {
      this.holder.activity.hideInputPanel();
    }
    return false;
  }
}
