/*
 * Sets the fragment's xGridView from the view with id latest_xgridview, which must exist and be a
 * PullToRefreshGridView, and clears the field on unbind; because target is dropped then too, a
 * second unbind throws IllegalStateException.
 */
package com.zennetro.kay.youchat.ui.main.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.XGridView.PullToRefreshGridView;

public class ReviewedFragment_ViewBinding<T extends ReviewedFragment> implements Unbinder {
  protected T target;

  public ReviewedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.xGridView = finder.findRequiredViewAsType(source, R.id.latest_xgridview, "field 'xGridView'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xGridView = null;
    this.target = null;
  }
}
