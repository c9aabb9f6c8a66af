/*
 * Click handler that opens ConcernActivity for the user shown on the card.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.content.Intent;
import android.view.View;

import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.ui.concern.view.ConcernActivity;

class CardFollowsListener
  extends NoDoubleClickListener
{
  final LiveBaseActivity activity;
  final OtherInfo otherInfo;

  CardFollowsListener(LiveBaseActivity activity, OtherInfo otherInfo)
  {
    this.activity = activity;
    this.otherInfo = otherInfo;
  }

  /**
   * Opens ConcernActivity in its "concern" mode for the shown user, with the user id under
   * lowercase "uid".
   */
  protected void onNoDoubleClick(View view)
  {
    Intent intent = new Intent(this.activity.getActivity(), ConcernActivity.class);
    // The value "concern" tells ConcernActivity which list to show.
    intent.putExtra("data", "concern");
    intent.putExtra("uid", this.otherInfo.getUid());
    this.activity.startActivity(intent);
  }
}
