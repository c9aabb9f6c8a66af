package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Editor-action handler holding the Listeners instance; onEditorAction is native, so which actions
 * it consumes is not decided in Java code.
 */
class LiveBaseActivity$Listeners$8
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
  
  LiveBaseActivity$Listeners$8(LiveBaseActivity.Listeners listeners)
  {
    this.listeners = listeners;
  }
  
  @Override
  public native boolean onEditorAction(TextView textView, int actionId, KeyEvent event);
}
