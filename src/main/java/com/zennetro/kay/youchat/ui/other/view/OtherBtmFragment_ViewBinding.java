/*
 * Binds OtherBtmFragment's seven view fields and two click handlers from its layout, and undoes
 * them in unbind. bt_btm and bt_otherinfo are both image fields and click views; their debounced
 * clicks go to clickbtm and clickotherinfo. unbind throws if it runs twice, and otherwise clears
 * the fields, the listeners and the target.
 */
package com.zennetro.kay.youchat.ui.other.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zennetro.kay.youchat.R;

/** Binds OtherBtmFragment's @BindView fields and @OnClick methods (ButterKnife 8.2.1 form). */
public class OtherBtmFragment_ViewBinding<T extends OtherBtmFragment> implements Unbinder {
  protected T target;

  private View[] clickViews;

  public OtherBtmFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // The ids must exist in the fragment's view with these types. tv_show_age, tv_show_job and
    // ll_otherinformation are also bound by OtherActivity, but here they are looked up only under
    // this fragment's source.
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_show_age, "field 'tv_age'", TextView.class);
    target.tv_job = finder.findRequiredViewAsType(source, R.id.tv_show_job, "field 'tv_job'", TextView.class);
    target.iv_otherinfo = finder.findRequiredViewAsType(source, R.id.bt_otherinfo, "field 'iv_otherinfo'", ImageView.class);
    target.iv_btm = finder.findRequiredViewAsType(source, R.id.bt_btm, "field 'iv_btm'", ImageView.class);
    target.gv_btm = finder.findRequiredViewAsType(source, R.id.gv_others_btm, "field 'gv_btm'", GridView.class);
    target.ll_otherinfomation = finder.findRequiredViewAsType(source, R.id.ll_otherinformation, "field 'll_otherinfomation'", LinearLayout.class);
    target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_btm_empty, "field 'rl_empty'", RelativeLayout.class);
    // Two slots, matching the two listeners, so unbind's loop never meets a null.
    clickViews = new View[2];
    clickViews[0] = finder.findRequiredView(source, R.id.bt_btm, "method 'clickbtm'");
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtm();
      }
    });
    clickViews[1] = finder.findRequiredView(source, R.id.bt_otherinfo, "method 'clickotherinfo'");
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickotherinfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_age = null;
    target.tv_job = null;
    target.iv_otherinfo = null;
    target.iv_btm = null;
    target.gv_btm = null;
    target.ll_otherinfomation = null;
    target.rl_empty = null;
    // Detaching the listeners drops the references they hold to the fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    this.target = null;
  }
}
