package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.R;

/**
 * Confirm handler for the report dialog, installed by LiveBaseActivity$2.
 */
class LiveBaseActivity$2$1
  implements View.OnClickListener
{
  LiveBaseActivity$2 parent;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 4648, 4649 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LiveBaseActivity$2$1(LiveBaseActivity$2 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(View view)
  {
    LiveBaseActivity activity = this.parent.activity;
    activity.tipDialog.dismiss();
    activity.onBlockUser(this.parent.otherInfo.getUid());
    ToastUtils.show(activity, activity.getString(R.string.tip_report_sent));
  }
}
