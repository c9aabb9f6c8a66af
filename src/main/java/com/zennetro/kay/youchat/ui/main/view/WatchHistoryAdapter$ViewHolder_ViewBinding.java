/*
 * Fills, and later clears, the seven view fields of a WatchHistoryAdapter.ViewHolder. The
 * constructor looks up each view in source by its resource id through finder, as the stated widget
 * type, and stores it on the target. unbind sets all seven back to null and drops the target. A
 * binding can be unbound only once, because a second call finds target null and throws.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

public class WatchHistoryAdapter$ViewHolder_ViewBinding<T extends WatchHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  static {
    fixHelper.fixfunc(new int[]{1625, 1626});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public WatchHistoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is given the field name for the error ButterKnife raises when the id is missing
    // or the view has another type, so a layout without one of these ids fails while the holder is
    // being built.
    target.anchorIcon = finder.findRequiredViewAsType(source, R.id.anchor_icon, "field 'anchorIcon'", ImageView.class);
    target.anchorGenger = finder.findRequiredViewAsType(source, R.id.anchor_genger, "field 'anchorGenger'", ImageView.class);
    target.anchorLevel = finder.findRequiredViewAsType(source, R.id.anchor_level, "field 'anchorLevel'", ImageView.class);
    target.anchorNickname = finder.findRequiredViewAsType(source, R.id.anchor_nickname, "field 'anchorNickname'", TextView.class);
    target.anchorStatus = finder.findRequiredViewAsType(source, R.id.anchor_status, "field 'anchorStatus'", TextView.class);
    target.tvWatchTime = finder.findRequiredViewAsType(source, R.id.tv_watch_time, "field 'tvWatchTime'", TextView.class);
    target.ll_all = finder.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
  }

  @Override
  public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise null the fields of a holder already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.anchorIcon = null;
      target.anchorGenger = null;
      target.anchorLevel = null;
      target.anchorNickname = null;
      target.anchorStatus = null;
      target.tvWatchTime = null;
      target.ll_all = null;
      // Clearing target last is what marks this binding as used up.
      this.target = null;
  }
}
