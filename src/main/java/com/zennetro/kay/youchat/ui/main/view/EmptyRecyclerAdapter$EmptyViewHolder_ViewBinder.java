/*
 * Entry point by which ButterKnife binds an EmptyViewHolder. The untyped bind casts its target and
 * passes it to the typed bind, which creates the binding that looks up the holder's view.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public final class EmptyRecyclerAdapter$EmptyViewHolder_ViewBinder
  implements ViewBinder
{
  static
  {
    fixHelper.fixfunc(new int[]{5929, 5930, 5931});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public Unbinder bind(Finder finder, EmptyRecyclerAdapter.EmptyViewHolder target, Object source) {
    return new EmptyRecyclerAdapter$EmptyViewHolder_ViewBinding<>(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
      // Throws ClassCastException if target is not an EmptyViewHolder.
      return bind(finder, (EmptyRecyclerAdapter.EmptyViewHolder) target, source);
  }
}
