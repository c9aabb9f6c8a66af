/*
 * Butter Knife binding for MusicPlayerActivity. The constructor finds the play and next views,
 * stores play as a TextView in the activity's play field, and routes clicks on the two views to
 * onPlayClick and onNextClick through debouncing listeners. The views are kept so that unbind can
 * detach the listeners and clear the field. A second unbind throws IllegalStateException.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

public class MusicPlayerActivityUnbinder <T extends MusicPlayerActivity> implements Unbinder {
  protected T target;

  private View playView;
  private View nextView;

  static {
    fixHelper.fixfunc(new int[]{5753, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * DebouncingOnClickListener ignores clicks that arrive too soon after one it has handled, and
   * forwards the rest to doClick.
   */
  static class PlayClickListener extends DebouncingOnClickListener {
    MusicPlayerActivityUnbinder unbinder;
    MusicPlayerActivity activity;

    static {
      fixHelper.fixfunc(new int[]{11088, 11089});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    PlayClickListener(MusicPlayerActivityUnbinder unbinder, MusicPlayerActivity activity) {
      this.unbinder=unbinder;
      this.activity=activity;
    }

    @Override
    public void doClick(View v) {
      activity.onPlayClick();
    }
  }

  static class NextClickListener extends DebouncingOnClickListener {
    MusicPlayerActivityUnbinder unbinder;
    MusicPlayerActivity activity;

    static {
      fixHelper.fixfunc(new int[]{11150, 11151});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    NextClickListener(MusicPlayerActivityUnbinder unbinder, MusicPlayerActivity activity) {
      this.unbinder=unbinder;
      this.activity=activity;
    }
    @Override
    public void doClick(View v) {
      activity.onNextClick();
    }
  }

  public MusicPlayerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the binding in that error message.
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onPlayClick'");
    // castView fails with a descriptive error if the view is not a TextView.
    target.play = finder.castView(view, R.id.play, "field 'play'", TextView.class);
    playView = view;
    view.setOnClickListener(new PlayClickListener(this,target));
    // The next view only gets a click listener; no activity field holds it.
    view = finder.findRequiredView(source, R.id.next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new NextClickListener(this,target));
  }

  @Override
  public void unbind() {
    // The local copy lets the null check and the clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.play = null;
    // The listeners hold the activity, so they are removed along with the stored views to release
    // it.
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    this.target = null;
  }
}
