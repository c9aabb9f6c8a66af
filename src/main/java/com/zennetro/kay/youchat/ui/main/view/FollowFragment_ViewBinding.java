/*
 * Binds eight views of the follow feed's layout into FollowFragment's fields in the constructor
 * and nulls them all in unbind. After that the binding keeps no reference to the fragment.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.XRecyclerView.view.XRecycleview;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  public FollowFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // The field name differs from the id: xListView comes from home_xlistview and must be an
    // XRecycleview.
    target.xListView = finder.findRequiredViewAsType(source, R.id.home_xlistview, "field 'xListView'", XRecycleview.class);
    // ll_root is looked up as a RelativeLayout, not a LinearLayout, so the field must be typed to
    // accept that.
    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
    target.tv_remind_number = finder.findRequiredViewAsType(source, R.id.tv_remind_number, "field 'tv_remind_number'", TextView.class);
    target.ll_follow_remind = finder.findRequiredViewAsType(source, R.id.ll_follow_remind, "field 'll_follow_remind'", LinearLayout.class);
    target.iv_remind_icon = finder.findRequiredViewAsType(source, R.id.iv_remind_icon, "field 'iv_remind_icon'", ImageView.class);
    // The comment input panel, its EditText and its send Button are required too, so the layout
    // must contain all three.
    target.comment_input_panel = finder.findRequiredViewAsType(source, R.id.comment_input_panel, "field 'comment_input_panel'", RelativeLayout.class);
    target.et_comment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.comment_btn_send = finder.findRequiredViewAsType(source, R.id.comment_btn_send, "field 'comment_btn_send'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xListView = null;
    target.ll_root = null;
    target.tv_remind_number = null;
    target.ll_follow_remind = null;
    target.iv_remind_icon = null;
    target.comment_input_panel = null;
    target.et_comment = null;
    target.comment_btn_send = null;
    this.target = null;
  }
}
