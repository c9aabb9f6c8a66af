/*
 * Follow toggle on a user card. Clicks come through NoDoubleClickListener's onNoDoubleClick.
 * Whether the follow icon is selected decides whether followUser gets "1" or "0". The activity's
 * followPending flag is raised on every such click.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.util.ToastUtils;

class CardFollowListener
  extends NoDoubleClickListener
{
  final LiveBaseActivity activity;
  final String currentUid;
  final OtherInfo otherInfo;
  final String roomId;

  CardFollowListener(LiveBaseActivity activity, String currentUid, OtherInfo otherInfo, String roomId)
  {
    this.activity = activity;
    this.currentUid = currentUid;
    this.otherInfo = otherInfo;
    this.roomId = roomId;
  }

  /**
   * Runs only for the clicks that NoDoubleClickListener passes on.
   */
  protected void onNoDoubleClick(View view)
  {
    // followPending is set before the self-check, so it stays true even when the follow is
    // refused.
    this.activity.followPending = true;
    // Following yourself is refused, and the icon and button are reset to the unfollowed look.
    if (this.currentUid.equals(this.otherInfo.getUid()))
    {
      ToastUtils.show(this.activity.getActivity(), this.activity.getString(R.string.tip_cannot_follow_yourself));
      // Only the icon and button are reset here. No request is sent for a self-follow.
      this.activity.followIcon.setSelected(false);
      this.activity.cardFollowButton.setText(R.string.details_key_follow);
      this.activity.cardFollowButton.setSelected(false);
      return;
    }
    // The icon's selected state decides the direction: unselected sends "1", selected sends "0".
    // The icon itself is not changed here.
    if (!this.activity.followIcon.isSelected())
    {
      // The icon and button text stay as they are until whatever handles followUser's result
      // changes them.
      this.activity.followUser(this.activity.getActivity(), this.otherInfo.getUid(), "1", this.roomId);
      return;
    }
    this.activity.followUser(this.activity.getActivity(), this.otherInfo.getUid(), "0", this.roomId);
  }
}
