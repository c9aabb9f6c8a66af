/*
 * Confirm action of the blacklist tip dialog. It closes the dialog, sends a follow change of "2"
 * for the shown user, and asks NIM to add that user to the blacklist. The outcome goes to a
 * BlacklistAddCallback.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.NIMClient;

/**
 * Confirm handler for the blacklist dialog set up by CardBlacklistListener.
 */
class CardBlacklistConfirmListener
  implements View.OnClickListener
{
  CardBlacklistListener blacklistListener;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 2122, 2123 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  CardBlacklistConfirmListener(CardBlacklistListener blacklistListener)
  {
    this.blacklistListener = blacklistListener;
  }

  @Override
  public void onClick(View view)
  {
    LiveBaseActivity activity = this.blacklistListener.activity;
    // The dialog is dismissed before any request goes out, so it closes even if both requests
    // later fail.
    activity.tipDialog.dismiss();
    // The follow change is sent without waiting for NIM. A failed blacklist add does not undo it.
    activity.followUser(activity.getActivity(), this.blacklistListener.otherInfo.getUid(), "2", this.blacklistListener.roomId);
    NIMClient.getService(FriendService.class).addToBlackList(this.blacklistListener.otherInfo.getUid()).setCallback(new BlacklistAddCallback(this));
  }
}
