/*
 * Click handler for the user card's report button. It compares the viewer's uid with the card
 * user's uid, and equal ids end in a toast. Otherwise it opens the shared tip dialog and, when
 * that dialog has a confirm button, hooks CardReportConfirmListener to it. The report therefore
 * happens only on confirm.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.ToastUtils;

class CardReportListener
  implements View.OnClickListener
{
  final LiveBaseActivity activity;
  final String currentUid;
  final OtherInfo otherInfo;

  CardReportListener(LiveBaseActivity activity, String currentUid, OtherInfo otherInfo)
  {
    this.activity = activity;
    this.currentUid = currentUid;
    this.otherInfo = otherInfo;
  }

  public void onClick(View view)
  {
    // Reporting yourself only shows a toast.
    if (this.currentUid.equals(this.otherInfo.getUid())) {
      ToastUtils.show(this.activity.getActivity(), this.activity.getString(R.string.tip_cannot_report_yourself));
    }
    else
    {
      // showTipDialog replaces both tipDialog and confirmButton, so confirmButton must be read
      // only after this call returns.
      this.activity.showTipDialog(this.activity.getString(R.string.dialog_tip_report));
      // If the dialog has no confirm button, no report handler is attached.
      if (this.activity.confirmButton != null)
      {
        this.activity.confirmButton.setText(R.string.btn_txt_confirm);
        this.activity.confirmButton.setOnClickListener(new CardReportConfirmListener(this));
      }
    }
  }
}
