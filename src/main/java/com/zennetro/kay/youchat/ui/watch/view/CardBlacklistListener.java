/*
 * Handles the blacklist button on a user card. The button's current text decides the action. The
 * text BlacklistRemoveCallback sets leads to a confirm dialog whose confirm button is wired to
 * CardBlacklistConfirmListener. The text BlacklistAddCallback sets unblocks at once. Any other
 * text does nothing beyond clearing followPending.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.ToastUtils;

class CardBlacklistListener
  implements View.OnClickListener
{
  final LiveBaseActivity activity;
  /**
   * currentUid is the receiver of equals below, so it must not be null.
   */
  final String currentUid;
  final OtherInfo otherInfo;
  final String roomId;

  CardBlacklistListener(LiveBaseActivity activity, String currentUid, OtherInfo otherInfo, String roomId)
  {
    this.activity = activity;
    this.currentUid = currentUid;
    this.otherInfo = otherInfo;
    this.roomId = roomId;
  }

  public void onClick(View view)
  {
    // followPending is cleared on every click, even the self-click that only shows a toast.
    this.activity.followPending = false;
    if (this.currentUid.equals(this.otherInfo.getUid())) {
      ToastUtils.show(this.activity.getActivity(), this.activity.getString(R.string.tip_cannot_black_yourself));
    }
    else if ("拉黑".equals(this.activity.blacklistButton.getText()))
    {
      this.activity.showTipDialog(this.activity.getString(R.string.dialog_tip_blacklist));
      // With no confirm button, the tip dialog still shows, but it has no blacklist action wired
      // to it.
      if (this.activity.confirmButton != null)
      {
        this.activity.confirmButton.setText(R.string.txt_make_blacklist);
        // Each click installs a fresh confirm listener, so the dialog always acts on this card's
        // user and room.
        this.activity.confirmButton.setOnClickListener(new CardBlacklistConfirmListener(this));
      }
    }
    else if ("已拉黑".equals(this.activity.blacklistButton.getText()))
    {
      // Unblocking sends a follow change of "0" before asking NIM to remove the blacklist entry.
      this.activity.followUser(this.activity.getActivity(), this.otherInfo.getUid(), "0", this.roomId);
      // The callback gets this listener so that, on success, it can reach the activity's blacklist
      // button.
      NIMClient.getService(FriendService.class).removeFromBlackList(this.otherInfo.getUid()).setCallback(new BlacklistRemoveCallback(this));
    }
  }
}
