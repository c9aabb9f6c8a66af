/*
 * Looks up MainActivity's views by resource id, stores them in its fields, and attaches click
 * listeners that call showHall, showLive and showMe. The three clickable views are also kept here
 * so that unbind can detach their listeners after clearing the activity's fields. unbind works
 * once; a second call throws IllegalStateException because target is then null.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zennetro.kay.youchat.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131755250;

  private View view2131755251;

  private View view2131755252;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so every view
    // listed here must exist in the bound layout.
    target.fl_container = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.iv_hall, "field 'iv_hall' and method 'showHall'");
    target.iv_hall = finder.castView(view, R.id.iv_hall, "field 'iv_hall'", ImageView.class);
    view2131755250 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHall();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live, "field 'iv_live' and method 'showLive'");
    target.iv_live = finder.castView(view, R.id.iv_live, "field 'iv_live'", ImageView.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLive();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_me, "field 'iv_me' and method 'showMe'");
    target.iv_me = finder.castView(view, R.id.iv_me, "field 'iv_me'", ImageView.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMe();
      }
    });
    target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_container = null;
    target.iv_hall = null;
    target.iv_live = null;
    target.iv_me = null;
    target.ll_bottom = null;

    // Listeners are detached from the kept views so they no longer call into the released
    // activity.
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;

    this.target = null;
  }
}
