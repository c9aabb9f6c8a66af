package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Holds the bound fragment and the views that have click listeners, so unbind() can detach them.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View view2131755288;

  private View view2131755299;

  private View view2131755305;

  private View view2131755943;

  private View view2131755945;

  private View view2131755949;

  private View view2131755954;

  private View view2131755963;

  private View view2131755967;

  private View view2131755969;

  private View view2131755971;

  private View view2131755972;

  static {
    // Hot-fix setup for the native methods of this class
    fixHelper.fixfunc(new int[]{10229, 10230});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    // Finder and source are not kept by this constructor.
    this.target = target;
    view2131755288 = finder.findRequiredView(source, R.id.me_icon, "method 'openProfile'");
    view2131755288.setOnClickListener(new MeFragment_ViewBinding$1(this, target));
    view2131755299 = finder.findRequiredView(source, R.id.me_follows, "method 'openFollows'");
    view2131755299.setOnClickListener(new MeFragment_ViewBinding$2(this, target));
    view2131755305 = finder.findRequiredView(source, R.id.me_fans, "method 'openFans'");
    view2131755305.setOnClickListener(new MeFragment_ViewBinding$3(this, target));
    view2131755943 = finder.findRequiredView(source, R.id.me_moments, "method 'openMoments'");
    view2131755943.setOnClickListener(new MeFragment_ViewBinding$4(this, target));
    view2131755945 = finder.findRequiredView(source, R.id.me_messages, "method 'openMessages'");
    view2131755945.setOnClickListener(new MeFragment_ViewBinding$5(this, target));
    view2131755949 = finder.findRequiredView(source, R.id.me_guard, "method 'openGuard'");
    view2131755949.setOnClickListener(new MeFragment_ViewBinding$6(this, target));
    view2131755954 = finder.findRequiredView(source, R.id.me_contributions, "method 'openContributions'");
    view2131755954.setOnClickListener(new MeFragment_ViewBinding$7(this, target));
    view2131755963 = finder.findRequiredView(source, R.id.me_recharge, "method 'openRecharge'");
    view2131755963.setOnClickListener(new MeFragment_ViewBinding$8(this, target));
    view2131755967 = finder.findRequiredView(source, R.id.me_game_center, "method 'openGameCenter'");
    view2131755967.setOnClickListener(new MeFragment_ViewBinding$9(this, target));
    view2131755969 = finder.findRequiredView(source, R.id.me_music, "method 'openMusic'");
    view2131755969.setOnClickListener(new MeFragment_ViewBinding$10(this, target));
    view2131755971 = finder.findRequiredView(source, R.id.me_watch_history, "method 'showWatchHistory'");
    view2131755971.setOnClickListener(new MeFragment_ViewBinding$11(this, target));
    view2131755972 = finder.findRequiredView(source, R.id.me_clear_history, "method 'clearWatchHistory'");
    view2131755972.setOnClickListener(new MeFragment_ViewBinding$12(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
    view2131755943.setOnClickListener(null);
    view2131755943 = null;
    view2131755945.setOnClickListener(null);
    view2131755945 = null;
    view2131755949.setOnClickListener(null);
    view2131755949 = null;
    view2131755954.setOnClickListener(null);
    view2131755954 = null;
    view2131755963.setOnClickListener(null);
    view2131755963 = null;
    view2131755967.setOnClickListener(null);
    view2131755967 = null;
    view2131755969.setOnClickListener(null);
    view2131755969 = null;
    view2131755971.setOnClickListener(null);
    view2131755971 = null;
    view2131755972.setOnClickListener(null);
    view2131755972 = null;
    this.target = null;
  }
}
