package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Callback for removing the user from the NIM blacklist, started by LiveBaseActivity$3; every
 * result method is native.
 */
class LiveBaseActivity$3$2
  implements RequestCallback
{
  LiveBaseActivity$3 parent;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 2246, 2247, 2248, 2249, 2250 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LiveBaseActivity$3$2(LiveBaseActivity$3 parent)
  {
    this.parent = parent;
  }

  public native void onVoidSuccess(Void result);

  @Override
  public native void onException(Throwable exception);

  @Override
  public native void onFailed(int code);

  @Override
  public native void onSuccess(Object result);
}
