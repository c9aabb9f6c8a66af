package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * Butter Knife binder for EmptyViewHolder. The untyped bind overload is the one reached through
 * the ViewBinder interface.
 */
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

  public Unbinder bind(Finder paramFinder, EmptyRecyclerAdapter.EmptyViewHolder paramEmptyViewHolder, Object paramObject) {
    return new EmptyRecyclerAdapter$EmptyViewHolder_ViewBinding<>(paramEmptyViewHolder, paramFinder, paramObject);
  }

  @Override
  public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2) {
      return bind(paramFinder, (EmptyRecyclerAdapter.EmptyViewHolder) paramObject1, paramObject2);
  }
}
