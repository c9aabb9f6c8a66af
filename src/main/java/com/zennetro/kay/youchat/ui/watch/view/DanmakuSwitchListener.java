/*
 * Toggles the input between danmaku and chat mode. Each click flips the activity's danmakuMode
 * flag, mirrors it in the switch's selected state and swaps the input hint, so the flag, the
 * button look and the hint stay in step.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Click handler bound to one ControlHolder, kept as holder; it switches the input between danmaku and chat.
 */
class DanmakuSwitchListener
  implements View.OnClickListener
{
  LiveBaseActivity.ControlHolder holder;

  // Binds the native method bodies; the version check never holds.
  static
  {
    fixHelper.fixfunc(new int[] { 7207, 7208 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  DanmakuSwitchListener(LiveBaseActivity.ControlHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    LiveBaseActivity activity = this.holder.activity;
    // The field starts false, so the first click enters danmaku mode; both lines below use the new
    // value.
    activity.danmakuMode = !activity.danmakuMode;
    view.setSelected(activity.danmakuMode);
    activity.inputEditText.setHint(activity.danmakuMode ? R.string.hint_danmaku : R.string.hint_chat);
  }
}
