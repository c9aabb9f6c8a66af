/*
 * Receives the outcome of adding a user to the NIM blacklist. On success it relabels the
 * activity's blacklist button, which it reaches through the confirm listener and then its
 * CardBlacklistListener. Errors and failure codes are only logged under the "blacklist" tag.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.util.LogUtil;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Request callback owned by a CardBlacklistConfirmListener.
 */
class BlacklistAddCallback
  implements RequestCallback
{
  CardBlacklistConfirmListener confirmListener;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 2192, 2193, 2194, 2195, 2196 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  BlacklistAddCallback(CardBlacklistConfirmListener confirmListener)
  {
    this.confirmListener = confirmListener;
  }

  public void onVoidSuccess(Void result)
  {
    // CardBlacklistListener compares against this exact text to choose the unblock branch on the
    // next click, so the two strings must stay the same.
    this.confirmListener.blacklistListener.activity.blacklistButton.setText("已拉黑");
    LogUtil.debug("blacklist", "已拉黑");
  }

  @Override
  public void onException(Throwable exception)
  {
    LogUtil.error("blacklist", String.valueOf(exception));
  }

  @Override
  public void onFailed(int code)
  {
    LogUtil.error("blacklist", "failed " + code);
  }

  @Override
  public void onSuccess(Object result)
  {
    // The raw result is cast to Void. A null result passes, and a non-null result of any other
    // type throws ClassCastException.
    onVoidSuccess((Void) result);
  }
}
