/*
 * Cancel handler for the exit-confirm popup. It extends NoDoubleClickListener, so its work runs in
 * onNoDoubleClick, and it only dismisses the popup the activity currently holds in popupWindow.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.util.NoDoubleClickListener;

class ExitCancelListener
  extends NoDoubleClickListener
{
  final LiveBaseActivity activity;

  ExitCancelListener(LiveBaseActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Cancel only closes the popup; nothing happens if it was never created or is already hidden.
   */
  protected void onNoDoubleClick(View view)
  {
    if ((this.activity.popupWindow != null) && (this.activity.popupWindow.isShowing())) {
      this.activity.popupWindow.dismiss();
    }
  }
}
