/*
 * Confirm-button handler for the report tip dialog. On click it closes the dialog, passes the card
 * user's uid to the activity's onBlockUser hook, then shows a report-sent toast. The activity and
 * user come from the CardReportListener that built it.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.R;

/**
 * Confirm handler for the report dialog, installed by CardReportListener.
 */
class CardReportConfirmListener
  implements View.OnClickListener
{
  CardReportListener reportListener;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 4648, 4649 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  CardReportConfirmListener(CardReportListener reportListener)
  {
    this.reportListener = reportListener;
  }

  @Override
  public void onClick(View view)
  {
    LiveBaseActivity activity = this.reportListener.activity;
    // tipDialog is read at click time, so this closes whichever dialog showTipDialog created last.
    activity.tipDialog.dismiss();
    activity.onBlockUser(this.reportListener.otherInfo.getUid());
    ToastUtils.show(activity, activity.getString(R.string.tip_report_sent));
  }
}
