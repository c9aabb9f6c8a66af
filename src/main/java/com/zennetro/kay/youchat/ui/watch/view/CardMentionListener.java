/*
 * Mention action on a user card, passed through NoDoubleClickListener. It refuses a mention of
 * yourself and otherwise inserts the other user's nickname.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.util.ToastUtils;

class CardMentionListener
  extends NoDoubleClickListener
{
  final LiveBaseActivity activity;
  final String currentUid;
  final OtherInfo otherInfo;

  CardMentionListener(LiveBaseActivity activity, String currentUid, OtherInfo otherInfo)
  {
    this.activity = activity;
    this.currentUid = currentUid;
    this.otherInfo = otherInfo;
  }

  /**
   * Mentioning yourself only shows a toast. Otherwise the input panel is hidden first, then the
   * other user's nickname is inserted as a mention.
   */
  protected void onNoDoubleClick(View view)
  {
    if (this.currentUid.equals(this.otherInfo.getUid())) {
      ToastUtils.show(this.activity.getActivity(), this.activity.getString(R.string.tip_cannot_at_yourself));
    }
    else
    {
      this.activity.hideInputPanel();
      // Only the nickname is passed. The mention carries no uid.
      this.activity.mentionUser(this.otherInfo.getNickname());
    }
  }
}
