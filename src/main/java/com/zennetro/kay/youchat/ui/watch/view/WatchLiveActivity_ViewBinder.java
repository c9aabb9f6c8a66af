/*
 * Connects WatchLiveActivity's video view, background image and pager fields to views found in the
 * given source through Butter Knife's Finder. bind casts the target and delegates to bindViews,
 * and the returned Unbinder nulls the same three fields so the activity drops its view references.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.VideoSurfaceView;

/**
 * Butter Knife view binder for WatchLiveActivity; the class keeps a public no-argument
 * constructor.
 */
public final class WatchLiveActivity_ViewBinder
  implements ViewBinder
{
  static
  {
    // Registers this class's native methods with fixHelper.
    fixHelper.fixfunc(new int[] { 4256, 4257, 4258 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  public WatchLiveActivity_ViewBinder()
  {
  }
  
  public Unbinder bindViews(Finder finder, WatchLiveActivity target, Object source)
  {
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted field name goes into that error message.
    target.mNENEVideoView = finder.findRequiredViewAsType(source, R.id.ne_videoview, "field 'mNENEVideoView'", VideoSurfaceView.class);
    target.sdv_video_background = finder.findRequiredViewAsType(source, R.id.sdv_video_background, "field 'sdv_video_background'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    return new Unbinder()
    {
      @Override
      public void unbind()
      {
        target.mNENEVideoView = null;
        target.sdv_video_background = null;
        target.viewPager = null;
      }
    };
  }
  
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // Casts the target before delegating, so this binder can only bind a WatchLiveActivity.
    return bindViews(finder, (WatchLiveActivity) target, source);
  }
}
