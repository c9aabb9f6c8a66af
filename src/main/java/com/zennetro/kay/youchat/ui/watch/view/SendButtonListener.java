/*
 * Sends the chat message on a button click by calling the activity's sendChatMessage. It reaches
 * the activity through a ControlHolder rather than the Listeners object the other handlers use,
 * and reads it on every click.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler tied to a single ControlHolder, held as holder.
 */
class SendButtonListener
  implements View.OnClickListener
{
  LiveBaseActivity.ControlHolder holder;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 1595, 1596 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  SendButtonListener(LiveBaseActivity.ControlHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    this.holder.activity.sendChatMessage();
  }
}
