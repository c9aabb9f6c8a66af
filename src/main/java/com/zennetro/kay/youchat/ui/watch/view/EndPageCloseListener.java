/*
 * Close-button handler for the end-page dialog. For an anchor it first posts a refresh event on
 * MessageBus. Then dismissEndPage closes the dialog and releases danmaku, and finally the activity
 * finishes.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zhanshow.library.bus.MessageBus;

/**
 * Close handler for the live screen; the anchor flag is captured when the listener is created.
 */
class EndPageCloseListener
  implements View.OnClickListener
{
  final LiveBaseActivity activity;
  final boolean isAnchor;

  EndPageCloseListener(LiveBaseActivity activity, boolean isAnchor)
  {
    this.activity = activity;
    this.isAnchor = isAnchor;
  }

  public void onClick(View view)
  {
    // Only the anchor posts the hall refresh, and it does so before cleanup and finish.
    if (this.isAnchor) {
      MessageBus.getDefault().post("anchor_close_live_refresh_hall", "refresh");
    }
    // Relies on endDialog being set, which holds because showEndPage creates it before attaching
    // this listener.
    LiveBaseActivity.dismissEndPage(this.activity);
    this.activity.finish();
  }
}
