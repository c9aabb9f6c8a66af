/*
 * Binds the guard screen's views into GuardActivity's fields and wires the buy button. The
 * constructor fills six fields and attaches a BuyGuardClickListener to btn_buy. unbind nulls those
 * fields and drops the binding's own references.
 */
package com.zennetro.kay.youchat.ui.guard.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Keeps the target so unbind can clear its bound views. A second unbind throws because the target
 * is already null.
 */
public class GuardActivity_ViewBinding<T extends GuardActivity> implements Unbinder {
  protected T target;

  private View rootView;

  static {
    fixHelper.fixfunc(new int[]{6894, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Each findRequiredViewAsType fails at once if the layout lacks the id or the view has a
   * different type. A bad layout therefore surfaces during binding, not on first use.
   */
  public GuardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.no_data_state = finder.findRequiredViewAsType(source, R.id.no_data_state, "field 'no_data_state'", LinearLayout.class);
    target.rl_continar = finder.findRequiredViewAsType(source, R.id.rl_continar, "field 'rl_continar'", RelativeLayout.class);
    target.rl_guard = finder.findRequiredViewAsType(source, R.id.rl_guard, "field 'rl_guard'", RelativeLayout.class);
    // rl_guardlist is bound as a ListView despite its name, so the field in GuardActivity must
    // accept a ListView.
    target.rl_guardlist = finder.findRequiredViewAsType(source, R.id.rl_guardlist, "field 'rl_guardlist'", ListView.class);
    target.tv_guard_number = finder.findRequiredViewAsType(source, R.id.tv_guard_number, "field 'tv_guard_number'", TextView.class);
    target.tv_max_num = finder.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tv_max_num'", TextView.class);
    // btn_buy only gets a click listener and no field. rootView keeps the reference until unbind.
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'buy_guard'");
    rootView = view;
    // The listener gets this binding and the target, so the button reaches the activity through
    // it.
    view.setOnClickListener(new BuyGuardClickListener(this, target));
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the six bound fields are cleared. The click listener stays attached to btn_buy.
    target.no_data_state = null;
    target.rl_continar = null;
    target.rl_guard = null;
    target.rl_guardlist = null;
    target.tv_guard_number = null;
    target.tv_max_num = null;

    // Dropping rootView and target leaves the binding holding no views and no activity.
    this.rootView = null;
    this.target = null;
  }
}
