package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Request callback owned by a LiveBaseActivity$3$1; the success, failure and exception methods are
 * all native.
 */
class LiveBaseActivity$3$1$1
  implements RequestCallback
{
  LiveBaseActivity$3$1 parent;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 2192, 2193, 2194, 2195, 2196 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LiveBaseActivity$3$1$1(LiveBaseActivity$3$1 parent)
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
