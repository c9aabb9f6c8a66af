/*
 * Forwards a click to the activity's onLockRoomClick through the Listeners object passed in at
 * construction. It keeps no other state, and it reads listeners.activity when each click arrives.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler that holds the Listeners instance it was built with.
 */
class LockRoomListener
  implements View.OnClickListener
{
  LiveBaseActivity.Listeners listeners;
  
  static
  {
    // Registers this class's native methods with fixHelper.
    fixHelper.fixfunc(new int[] { 11347, 11348 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  LockRoomListener(LiveBaseActivity.Listeners listeners)
  {
    this.listeners = listeners;
  }
  
  @Override
  public void onClick(View view)
  {
    this.listeners.activity.onLockRoomClick();
  }
}
