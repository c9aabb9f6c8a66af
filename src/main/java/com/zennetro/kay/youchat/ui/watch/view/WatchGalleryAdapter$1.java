package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;

/**
 * Captures the bound position and viewer when the icon is bound; a click hands the viewer's
 * uid to the activity's onUserClick.
 */
class WatchGalleryAdapter$1
  implements View.OnClickListener
{
  int position;
  LiveRoomStatus.LookBean lookBean;
  WatchGalleryAdapter adapter;
  
  static
  {
    // Registers this class's native methods with fixHelper.
    fixHelper.fixfunc(new int[] { 10842, 10843 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  WatchGalleryAdapter$1(WatchGalleryAdapter adapter, int position, LiveRoomStatus.LookBean lookBean)
  {
    this.adapter = adapter;
    this.position = position;
    this.lookBean = lookBean;
  }
  
  @Override
  public void onClick(View view)
  {
    ((LiveBaseActivity) this.adapter.activity).onUserClick(String.valueOf(this.lookBean.getUid()));
  }
}
