/*
 * Click handler on a user card that opens the contribution chart of the user shown on the card.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.content.Intent;
import android.view.View;

import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.ui.contributioncharts.view.ContributionchartsActivity;

class CardContributionListener
  implements View.OnClickListener
{
  final LiveBaseActivity activity;
  final OtherInfo otherInfo;

  CardContributionListener(LiveBaseActivity activity, OtherInfo otherInfo)
  {
    this.activity = activity;
    this.otherInfo = otherInfo;
  }

  /**
   * Opens the contribution chart for the shown user; the FROM extra carries the caller name
   * "LiveBaseActivity".
   */
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity.getActivity(), ContributionchartsActivity.class);
    // This key is the uppercase "UID", unlike the lowercase "uid" that the home and follows
    // handlers send.
    intent.putExtra("UID", this.otherInfo.getUid());
    intent.putExtra("FROM", "LiveBaseActivity");
    this.activity.startActivity(intent);
  }
}
