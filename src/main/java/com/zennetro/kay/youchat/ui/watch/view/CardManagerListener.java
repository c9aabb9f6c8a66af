/*
 * Toggles the manager role of the user shown on a card. The level check runs first. Then the
 * activity's isManager flag picks grant or revoke. kickUser is called with action 1, and the
 * button's check state, label and isManager are updated to match.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.ToastUtils;

class CardManagerListener
  implements View.OnClickListener
{
  final LiveBaseActivity activity;
  /**
   * The levels are compared with "<", so equal levels are allowed. For example, 5 against 5
   * passes, while 4 against 5 is refused.
   */
  final int myLevel;
  final int otherLevel;
  final String roomId;
  final OtherInfo otherInfo;

  CardManagerListener(LiveBaseActivity activity, int myLevel, int otherLevel, String roomId, OtherInfo otherInfo)
  {
    this.activity = activity;
    this.myLevel = myLevel;
    this.otherLevel = otherLevel;
    this.roomId = roomId;
    this.otherInfo = otherInfo;
  }

  public void onClick(View view)
  {
    // A user of lower level than the target cannot change its manager role, and the toggle is
    // reset.
    if (this.myLevel < this.otherLevel)
    {
      ToastUtils.show(this.activity.getActivity(), this.activity.getActivity().getString(R.string.tip_report_admin_level));
      // A refused click unchecks the toggle but leaves its label and isManager as they were.
      this.activity.managerButton.setChecked(false);
      return;
    }
    // isManager picks the direction. The last setManager argument is 1 when granting and 0 when
    // revoking, and the button's check state and label follow it.
    if (!this.activity.isManager)
    {
      // The activity's isManager flag, not this listener, holds the state, so the next click on
      // any card reads the value set here.
      this.activity.kickUser(this.roomId, this.otherInfo.getUid(), this.otherInfo.getNickname(), 1, 1);
      this.activity.managerButton.setChecked(true);
      this.activity.managerButton.setText(R.string.set_management_cancle);
      this.activity.isManager = true;
      return;
    }
    this.activity.kickUser(this.roomId, this.otherInfo.getUid(), this.otherInfo.getNickname(), 1, 0);
    this.activity.managerButton.setChecked(false);
    this.activity.managerButton.setText(R.string.set_management_management);
    this.activity.isManager = false;
  }
}
