/*
 * Sends the typed chat message when the keyboard's send action fires, by calling sendChatMessage
 * on the activity held by its Listeners object. The same activity method is also reached from
 * SendButtonListener, so both paths share one send routine.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ali.fixHelper;
import android.view.inputmethod.EditorInfo;

/**
 * Editor-action handler holding the Listeners instance; it consumes only the send action.
 */
class SendActionListener
  implements TextView.OnEditorActionListener
{
  LiveBaseActivity.Listeners listeners;
  
  static
  {
    // Registers this class's native methods with fixHelper.
    fixHelper.fixfunc(new int[] { 3902, 3903 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  SendActionListener(LiveBaseActivity.Listeners listeners)
  {
    this.listeners = listeners;
  }
  
  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // Returning true marks the send action as consumed. Any other action id, such as the one
    // reported for a plain enter key, returns false so the text view keeps its default handling.
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      this.listeners.activity.sendChatMessage();
      return true;
    }
    return false;
  }
}
