/*
 * Confirm handler for the exit-confirm popup. It closes the current popup, then calls
 * onPopupConfirm, which runs exitRoom. Because of this order, the popup is already closed when the
 * exit hook runs.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.util.NoDoubleClickListener;

class ExitConfirmListener
  extends NoDoubleClickListener
{
  final LiveBaseActivity activity;

  ExitConfirmListener(LiveBaseActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Closes any open popup before the confirm action; the null check covers a popup never created.
   */
  protected void onNoDoubleClick(View view)
  {
    if ((this.activity.popupWindow != null) && (this.activity.popupWindow.isShowing())) {
      this.activity.popupWindow.dismiss();
    }
    this.activity.onPopupConfirm();
  }
}
