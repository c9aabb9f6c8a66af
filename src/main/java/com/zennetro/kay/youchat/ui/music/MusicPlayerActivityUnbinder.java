package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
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
   * Binds on construction. First the play view goes to target.play and gets its click handler,
   * then the next view gets its click handler.
   */
  public MusicPlayerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.play is missing, and this description appears in that error.
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onPlayClick'");
    target.play = finder.castView(view, R.id.play, "field 'play'", TextView.class);
    // The views are kept in fields so they stay reachable after the constructor returns.
    playView = view;
    view.setOnClickListener(new MusicPlayerFirstClickListener(this,target));
    view = finder.findRequiredView(source, R.id.next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new MusicPlayerSecondClickListener(this,target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.play = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    this.target = null;
  }
}
