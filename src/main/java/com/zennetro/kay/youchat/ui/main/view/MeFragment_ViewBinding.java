/*
 * Wires twelve required views of a MeFragment to its click handlers and releases them again. The
 * constructor looks up each view through the Finder, keeps it in a field and attaches a debouncing
 * listener that forwards the click to one target method. unbind detaches every listener, drops
 * every view and the target, and may be called only once. The nested listener classes share one
 * shape: each holds the binding and the target, and its doClick calls a single MeFragment method.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which also marks the binding as cleared.
   */
  protected T target;

  /**
   * Holds the view found for R.id.me_icon so unbind can remove its listener. The later view fields
   * do the same for the ids assigned to them in the constructor.
   */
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

  /**
   * findRequiredView fails instead of returning null when an id is missing from the source, and
   * the description string names the bound method in that error, so binding stops at the first
   * missing view.
   */
  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    // Finder and source are not kept by this constructor.
    this.target = target;
    view2131755288 = finder.findRequiredView(source, R.id.me_icon, "method 'openProfile'");
    // Each listener is attached right after its lookup, so a failed lookup further down leaves the
    // earlier views already wired.
    view2131755288.setOnClickListener(new OpenProfileClick(this, target));
    view2131755299 = finder.findRequiredView(source, R.id.me_follows, "method 'openFollows'");
    view2131755299.setOnClickListener(new OpenFollowsClick(this, target));
    view2131755305 = finder.findRequiredView(source, R.id.me_fans, "method 'openFans'");
    view2131755305.setOnClickListener(new OpenFansClick(this, target));
    view2131755943 = finder.findRequiredView(source, R.id.me_moments, "method 'openMoments'");
    view2131755943.setOnClickListener(new OpenMomentsClick(this, target));
    view2131755945 = finder.findRequiredView(source, R.id.me_messages, "method 'openMessages'");
    view2131755945.setOnClickListener(new OpenMessagesClick(this, target));
    view2131755949 = finder.findRequiredView(source, R.id.me_guard, "method 'openGuard'");
    view2131755949.setOnClickListener(new OpenGuardClick(this, target));
    view2131755954 = finder.findRequiredView(source, R.id.me_contributions, "method 'openContributions'");
    view2131755954.setOnClickListener(new OpenContributionsClick(this, target));
    view2131755963 = finder.findRequiredView(source, R.id.me_recharge, "method 'openRecharge'");
    view2131755963.setOnClickListener(new OpenRechargeClick(this, target));
    view2131755967 = finder.findRequiredView(source, R.id.me_game_center, "method 'openGameCenter'");
    view2131755967.setOnClickListener(new OpenGameCenterClick(this, target));
    view2131755969 = finder.findRequiredView(source, R.id.me_music, "method 'openMusic'");
    view2131755969.setOnClickListener(new OpenMusicClick(this, target));
    view2131755971 = finder.findRequiredView(source, R.id.me_watch_history, "method 'showWatchHistory'");
    view2131755971.setOnClickListener(new ShowWatchHistoryClick(this, target));
    view2131755972 = finder.findRequiredView(source, R.id.me_clear_history, "method 'clearWatchHistory'");
    view2131755972.setOnClickListener(new ClearWatchHistoryClick(this, target));
  }

  @Override
  public void unbind() {
    // Copying target into a local first lets the cleared check run before any field is touched.
    T target = this.target;
    // A second unbind call lands here, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Each listener is removed before the view reference is dropped, so the views no longer hold
    // listeners that reference the fragment.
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
    // Clearing target last is what makes the check above reject later calls.
    this.target = null;
  }

  /**
   * Forwards a tap on the R.id.me_icon view to openProfile. DebouncingOnClickListener decides
   * whether a click reaches doClick, so quick repeated taps do not each run it.
   */
  static class OpenProfileClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{8498, 8499});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenProfileClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      // arg0 is ignored; the call goes to the fragment captured when the listener was built.
      target.openProfile();
    }
  }

  /**
   * Forwards a tap on the R.id.me_follows view to openFollows, with the same debouncing and fields
   * as OpenProfileClick.
   */
  static class OpenFollowsClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{8583, 8584});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenFollowsClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openFollows();
    }
  }

  /**
   * Forwards a tap on the R.id.me_fans view to openFans, with the same debouncing and fields as
   * OpenProfileClick.
   */
  static class OpenFansClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{9062, 9063});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenFansClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openFans();
    }
  }

  /**
   * Forwards a tap on the R.id.me_moments view to openMoments, with the same debouncing and fields
   * as OpenProfileClick.
   */
  static class OpenMomentsClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{9123, 9124});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenMomentsClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openMoments();
    }
  }

  /**
   * Forwards a tap on the R.id.me_messages view to openMessages, with the same debouncing and
   * fields as OpenProfileClick.
   */
  static class OpenMessagesClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{8926, 8927});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenMessagesClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openMessages();
    }
  }

  /**
   * Forwards a tap on the R.id.me_guard view to openGuard, with the same debouncing and fields as
   * OpenProfileClick.
   */
  static class OpenGuardClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{9005, 9006});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenGuardClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openGuard();
    }
  }

  /**
   * Forwards a tap on the R.id.me_contributions view to openContributions, with the same
   * debouncing and fields as OpenProfileClick.
   */
  static class OpenContributionsClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{7103, 7104});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenContributionsClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openContributions();
    }
  }

  /**
   * Forwards a tap on the R.id.me_recharge view to openRecharge, with the same debouncing and
   * fields as OpenProfileClick.
   */
  static class OpenRechargeClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{7026, 7027});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenRechargeClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openRecharge();
    }
  }

  /**
   * Forwards a tap on the R.id.me_game_center view to openGameCenter, with the same debouncing and
   * fields as OpenProfileClick.
   */
  static class OpenGameCenterClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{6959, 6960});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenGameCenterClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openGameCenter();
    }
  }

  /**
   * Forwards a tap on the R.id.me_music view to openMusic, with the same debouncing and fields as
   * OpenProfileClick.
   */
  static class OpenMusicClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{10995, 10996});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    OpenMusicClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.openMusic();
    }
  }

  /**
   * Forwards a tap on the R.id.me_watch_history view to showWatchHistory, with the same debouncing
   * and fields as OpenProfileClick.
   */
  static class ShowWatchHistoryClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{10737, 10738});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    ShowWatchHistoryClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      target.showWatchHistory();
    }
  }

  /**
   * Forwards a tap on the R.id.me_clear_history view to clearWatchHistory, with the same
   * debouncing and fields as OpenProfileClick.
   */
  static class ClearWatchHistoryClick extends DebouncingOnClickListener {
    MeFragment_ViewBinding binding;

    MeFragment target;

    static {
      // Hot-fix setup for the native methods of this class
      fixHelper.fixfunc(new int[]{10829, 10830});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    ClearWatchHistoryClick(MeFragment_ViewBinding binding, MeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View arg0) {
      // Clearing the history is handed entirely to the fragment's clearWatchHistory.
      target.clearWatchHistory();
    }
  }
}
