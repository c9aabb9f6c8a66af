/*
 * Opens a private chat with the user shown on the card, passing the source "watch", the nickname
 * and a follow flag. A chat with yourself is refused with a toast.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.ui.message.session.SessionTypes;
import com.zennetro.kay.youchat.ui.sendmessage.StartMessageActivity;

class CardMessageListener
  extends NoDoubleClickListener
{
  final LiveBaseActivity activity;
  final String currentUid;
  final OtherInfo otherInfo;

  CardMessageListener(LiveBaseActivity activity, String currentUid, OtherInfo otherInfo)
  {
    this.activity = activity;
    this.currentUid = currentUid;
    this.otherInfo = otherInfo;
  }

  protected void onNoDoubleClick(View view)
  {
    // Chatting with yourself only shows a toast.
    if (this.currentUid.equals(this.otherInfo.getUid())) {
      // Otherwise the follow flag is read from the follow button's text. If it shows the follow
      // label, "0" is sent. For example, after a follow has relabelled the button, "1" is sent.
      ToastUtils.show(this.activity.getActivity(), this.activity.getString(R.string.tip_cannot_chat_yourself));
    }
    else
    {
      // The last argument is "0" while the follow button still shows the follow label and "1"
      // otherwise, so the button text must be current.
      StartMessageActivity.start(this.activity.getActivity(), this.otherInfo.getUid(), SessionTypes.getDefault(), "watch", this.otherInfo.getNickname(), this.activity.getString(R.string.details_key_follow).equals(this.activity.cardFollowButton.getText()) ? "0" : "1");
    }
  }
}
