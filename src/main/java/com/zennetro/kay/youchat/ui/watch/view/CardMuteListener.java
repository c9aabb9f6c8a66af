/*
 * Mute toggle on a user card. For anyone but yourself it sends a manageUser call with action -2
 * and state 1 or 0. It updates the mute button's text and check state. Depending on flag, liveType
 * and the user's watch type, it also sends an in-room gag through onGagUser with the same state as
 * a string.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.ToastUtils;

class CardMuteListener
  implements View.OnClickListener
{
  final LiveBaseActivity activity;
  final String currentUid;
  final OtherInfo otherInfo;
  final String roomId;
  /**
   * Only the values 42 and 43 are examined, and only when flag is "1".
   */
  final int liveType;
  /**
   * Compared only with "1". Any other value, null included, always sends the in-room gag.
   */
  final String flag;
  final String sessionId;

  CardMuteListener(LiveBaseActivity activity, String currentUid, OtherInfo otherInfo, String roomId, int liveType, String flag, String sessionId)
  {
    this.activity = activity;
    this.currentUid = currentUid;
    this.otherInfo = otherInfo;
    this.roomId = roomId;
    this.liveType = liveType;
    this.flag = flag;
    this.sessionId = sessionId;
  }

  /**
   * isChecked() is taken as the state the user asked for: checked mutes, unchecked unmutes.
   */
  public void onClick(View view)
  {
    // Muting yourself is refused, and the button is forced back to unmuted.
    if (this.currentUid.equals(this.otherInfo.getUid()))
    {
      ToastUtils.show(this.activity.getActivity(), this.activity.getString(R.string.tip_cannot_mute_yourself));
      this.activity.muteButton.setText(R.string.btn_txt_mute);
      this.activity.muteButton.setChecked(false);
      return;
    }
    // The check state has already flipped by the time onClick runs, so checked here means the user
    // has just asked to mute.
    if (this.activity.muteButton.isChecked())
    {
      // The mute state argument is 1 here and 0 below, and -2 is passed unchanged in both.
      this.activity.manageUser(this.roomId, this.otherInfo.getUid(), this.otherInfo.getNickname(), -2, 1, this.liveType);
      this.activity.muteButton.setText(R.string.btn_txt_mute_over);
      // The check is set again after manageUser, so the button shows muted even if that call reset
      // it.
      this.activity.muteButton.setChecked(true);
      // With flag "1", the in-room mute goes out only for live type 43, or for 42 when the user's
      // watch type is not "0". Any other flag always sends it. The unmute branch follows the same
      // rule.
      if ("1".equals(this.flag))
      {
        // For example, with flag "1", liveType 42 and watch type "0", no gag is sent, while
        // liveType 43 always sends one.
        if (this.liveType == 43)
          this.activity.onGagUser(this.sessionId, this.otherInfo.getUid(), this.otherInfo.getNickname(), "1");
        else if ((this.liveType == 42) && (!"0".equals(this.otherInfo.getWatch_type())))
          this.activity.onGagUser(this.sessionId, this.otherInfo.getUid(), this.otherInfo.getNickname(), "1");
      }
      else
        this.activity.onGagUser(this.sessionId, this.otherInfo.getUid(), this.otherInfo.getNickname(), "1");
    }
    else
    {
      // Unmuting mirrors the mute branch with state 0 and gag "0", and sets the button back to its
      // unmuted label.
      this.activity.manageUser(this.roomId, this.otherInfo.getUid(), this.otherInfo.getNickname(), -2, 0, this.liveType);
      this.activity.muteButton.setText(R.string.btn_txt_mute);
      this.activity.muteButton.setChecked(false);
      if ("1".equals(this.flag))
      {
        // The same liveType and watch type rule as in the mute branch decides whether an in-room
        // ungag is sent.
        if (this.liveType == 43)
          this.activity.onGagUser(this.sessionId, this.otherInfo.getUid(), this.otherInfo.getNickname(), "0");
        else if ((this.liveType == 42) && (!"0".equals(this.otherInfo.getWatch_type())))
          this.activity.onGagUser(this.sessionId, this.otherInfo.getUid(), this.otherInfo.getNickname(), "0");
      }
      else
        this.activity.onGagUser(this.sessionId, this.otherInfo.getUid(), this.otherInfo.getNickname(), "0");
    }
  }
}
