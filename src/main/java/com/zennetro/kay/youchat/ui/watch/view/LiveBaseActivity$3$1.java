package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.NIMClient;

/**
 * Confirm handler for the blacklist dialog set up by LiveBaseActivity$3.
 */
class LiveBaseActivity$3$1
  implements View.OnClickListener
{
  LiveBaseActivity$3 parent;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 2122, 2123 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LiveBaseActivity$3$1(LiveBaseActivity$3 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(View view)
  {
    LiveBaseActivity activity = this.parent.activity;
    activity.tipDialog.dismiss();
    activity.followUser(activity.getActivity(), this.parent.otherInfo.getUid(), "2", this.parent.roomId);
    NIMClient.getService(FriendService.class).addToBlackList(this.parent.otherInfo.getUid()).setCallback(new LiveBaseActivity$3$1$1(this));
  }
}
