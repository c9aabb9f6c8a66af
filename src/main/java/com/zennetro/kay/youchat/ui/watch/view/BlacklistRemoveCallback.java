/*
 * Receives the outcome of removing a user from the NIM blacklist. On success it sets the blacklist
 * button back to the text that makes the next click open the blacklist confirm dialog. Errors and
 * failure codes are only written to the log.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.util.LogUtil;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Callback for removing the user from the NIM blacklist, started by CardBlacklistListener.
 */
class BlacklistRemoveCallback
  implements RequestCallback
{
  CardBlacklistListener blacklistListener;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 2246, 2247, 2248, 2249, 2250 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  BlacklistRemoveCallback(CardBlacklistListener blacklistListener)
  {
    this.blacklistListener = blacklistListener;
  }

  public void onVoidSuccess(Void result)
  {
    // CardBlacklistListener matches this exact string to show the confirm dialog, so it must stay
    // the same as the label it checks.
    this.blacklistListener.activity.blacklistButton.setText("拉黑");
    LogUtil.debug("blacklist", "拉黑");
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
    // The cast only passes for null or a Void, so any other result type throws ClassCastException
    // before the button changes.
    onVoidSuccess((Void) result);
  }
}
