/*
 * Opens the profile screen of the user shown on the card. NoDoubleClickListener passes clicks on
 * to onNoDoubleClick.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.content.Intent;
import android.view.View;

import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;

class CardHomeListener
  extends NoDoubleClickListener
{
  final LiveBaseActivity activity;
  final OtherInfo otherInfo;

  CardHomeListener(LiveBaseActivity activity, OtherInfo otherInfo)
  {
    this.activity = activity;
    this.otherInfo = otherInfo;
  }

  /**
   * Opens OtherActivity for the shown user, keyed by lowercase "uid" rather than the chart's
   * "UID".
   */
  protected void onNoDoubleClick(View view)
  {
    Intent intent = new Intent(this.activity.getActivity(), OtherActivity.class);
    intent.putExtra("uid", this.otherInfo.getUid());
    this.activity.startActivity(intent);
  }
}
