/*
 * Binds a NoticeActivity's view_parent from the source and clears it on unbind; a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.zennetro.kay.youchat.ui.main.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zennetro.kay.youchat.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  public NoticeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.view_parent = finder.findRequiredView(source, R.id.view_parent, "field 'view_parent'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.view_parent = null;
    this.target = null;
  }
}
