/*
 * Follow-button handler on the end page. It calls onFollowCompleted, which runs the followAnchor
 * hook, then marks the button pressed with the follow-over text. The button changes without
 * waiting for any result from the hook.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;
import android.widget.Button;

import com.zennetro.kay.youchat.R;

class EndPageFollowListener
  implements View.OnClickListener
{
  final LiveBaseActivity activity;
  final Button button;

  EndPageFollowListener(LiveBaseActivity activity, Button button)
  {
    this.activity = activity;
    this.button = button;
  }

  /**
   * Runs the follow-completed callback, then shows the button in its finished-follow look and
   * text.
   */
  public void onClick(View view)
  {
    this.activity.onFollowCompleted();
    this.button.setBackgroundResource(R.drawable.follow_end_btn_pressed);
    this.button.setText(R.string.txt_follow_over);
  }
}
