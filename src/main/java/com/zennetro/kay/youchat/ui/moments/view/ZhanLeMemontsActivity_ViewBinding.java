/*
 * Binds the moments list screen's recycler, empty-state image and text, title bar views and root
 * layout into ZhanLeMemontsActivity's fields, and makes the iv_back view call the activity's back
 * method. Lookups go through the Finder, which fails when a required id is absent, so the layout
 * must keep every listed id. unbind nulls those fields and detaches the back listener; a second
 * unbind throws because target was cleared.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.XRecyclerView.view.XRecycleview;

public class ZhanLeMemontsActivity_ViewBinding<T extends ZhanLeMemontsActivity> implements Unbinder {
  protected T target;
  /**
   * Kept only so unbind can remove its listener; the activity has no field for this view.
   */
  private View backView;

  public ZhanLeMemontsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", XRecycleview.class);
    target.iv_empty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.dialog_edit_title = finder.findRequiredViewAsType(source, R.id.dialog_edit_title, "field 'dialog_edit_title'", TextView.class);
    target.dialog_edit_save = finder.findRequiredViewAsType(source, R.id.dialog_edit_save, "field 'dialog_edit_save'", TextView.class);
    target.comment_btn_send = finder.findRequiredViewAsType(source, R.id.comment_btn_send, "field 'comment_btn_send'", Button.class);
    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    backView = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Butter Knife's debouncing base drops taps that arrive before the first one has been handled.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mRecyclerView = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.dialog_edit_title = null;
    target.dialog_edit_save = null;
    target.comment_btn_send = null;
    target.ll_root = null;
    // The listener is detached before the view reference is dropped, so a late tap cannot call
    // back into a cleared activity.
    backView.setOnClickListener(null);
    backView = null;
    target = null;
  }
}
