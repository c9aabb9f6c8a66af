/*
 * Backs a RecyclerView of live-room viewers, each drawn as an avatar plus one badge chosen from
 * the viewer's level or watchman status. addLook keeps the list in descending weight order through
 * findInsertPosition and trims it back to 20 entries, removeLook drops an entry by uid, and
 * updateLook runs remove then add so a changed weight moves the entry. setLooks replaces the list
 * wholesale. Each change is paired with the matching notify call so the view stays in step with
 * watchers, and tapping an avatar passes the viewer's uid to the hosting activity.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.LinkedList;
import java.util.List;

public class WatchGalleryAdapter
  extends RecyclerView.Adapter
{
  BaseActivity activity;
  /**
   * Positions given to the notify calls are indexes into this list, so changing it without a
   * matching notify call leaves the view out of step.
   */
  private LinkedList<LiveRoomStatus.LookBean> watchers = new LinkedList<>();
  private String offValue = "0";
  private String onValue = "1";
  List<OtherInfo> otherInfos;
  private boolean watchmenMode;
  /**
   * Read once in the constructor, so a later change to the stored preference is not seen by this
   * adapter; bindItem compares it with "1".
   */
  private String watchmenSetting;
  private int selectedIndex = -1;
  
  public WatchGalleryAdapter(BaseActivity activity, boolean watchmenMode, List<OtherInfo> otherInfos)
  {
    this.activity = activity;
    this.otherInfos = otherInfos;
    this.watchmenMode = watchmenMode;
    this.watchmenSetting = PreferenceUtils.getString(this.activity, "watchmen");
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
    bindItem((ItemViewHolder) holder, position);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createItem(parent, viewType);
  }
  
  public WatchGalleryAdapter.ItemViewHolder createItem(ViewGroup parent, int viewType)
  {
    // attachToRoot is false so RecyclerView attaches the row itself while the layout params still
    // come from parent.
    View view = StringResolver.getInstance().getLayoutInflater().inflate(R.layout.watch_gallery_recyclerview, parent, false);
    WatchGalleryAdapter.ItemViewHolder itemViewHolder = new WatchGalleryAdapter.ItemViewHolder(view);
    // The views are looked up once here and cached on the holder, so bindItem does no findViewById
    // per bind.
    itemViewHolder.icon = ((ImageView)view.findViewById(R.id.room_member_icon));
    itemViewHolder.certificationIcon = ((ImageView)view.findViewById(R.id.iv_certification));
    return itemViewHolder;
  }
  
  public void bindItem(WatchGalleryAdapter.ItemViewHolder holder, int position)
  {
    LiveRoomStatus.LookBean lookBean = this.watchers.get(position);
    GlideImageLoader.loadImage(this.activity, lookBean.getIcon_small(), holder.icon);
    int level = lookBean.getLevel();
    // Reset first so that, if anything below throws into the empty catch, a recycled holder shows
    // no badge left from its previous viewer.
    holder.certificationIcon.setVisibility(View.INVISIBLE);
    try
    {
      // The badge follows the viewer's level range.
      if (level < 10) {
        holder.certificationIcon.setVisibility(View.INVISIBLE);
      } else {
        holder.certificationIcon.setVisibility(View.VISIBLE);
        // For example, level 35 fails this range and picks sun1, while level 251 or more matches
        // no range and the badge is hidden again.
        if ((level >= 10) && (level <= 29)) {
          holder.certificationIcon.setImageResource(R.drawable.moon);
        } else if ((level >= 30) && (level <= 39)) {
          holder.certificationIcon.setImageResource(R.drawable.sun1);
        } else if ((level >= 40) && (level <= 59)) {
          holder.certificationIcon.setImageResource(R.drawable.sun2);
        } else if ((level >= 60) && (level <= 74)) {
          holder.certificationIcon.setImageResource(R.drawable.imperial_crown1);
        } else if ((level >= 75) && (level <= 99)) {
          holder.certificationIcon.setImageResource(R.drawable.imperial_crown2);
        } else if ((level >= 100) && (level <= 124)) {
          holder.certificationIcon.setImageResource(R.drawable.imperial_crown3);
        } else if ((level >= 125) && (level <= 159)) {
          holder.certificationIcon.setImageResource(R.drawable.imperial_crown4);
        } else if ((level >= 160) && (level <= 199)) {
          holder.certificationIcon.setImageResource(R.drawable.imperial_crown5);
        } else if ((level >= 200) && (level <= 250)) {
          holder.certificationIcon.setImageResource(R.drawable.imperial_crown6);
        } else {
          holder.certificationIcon.setVisibility(View.INVISIBLE);
        }
      }
      // A watchman badge replaces the level badge when enabled.
      if (("1".equals(this.watchmenSetting)) && (lookBean.getIs_watchmen() == 1))
      {
        // A watch_type of 0 gives the gold badge and any other value gives silver.
        if (lookBean.getWatch_type() == 0) {
          holder.certificationIcon.setVisibility(View.VISIBLE);
          holder.certificationIcon.setImageResource(R.drawable.gold_iocn_gale);
        } else {
          holder.certificationIcon.setVisibility(View.VISIBLE);
          holder.certificationIcon.setImageResource(R.drawable.silver_icon_gala);
        }
      }
    }
    catch (Exception exception) {}
    // A new listener is made on each bind, so a recycled icon reports the viewer it currently
    // shows.
    holder.icon.setOnClickListener(new IconClickListener(this, position, lookBean));
  }
  
  @Override
  public int getItemCount()
  {
    return this.watchers.size();
  }
  
  /**
   * Example: with 20 entries and the last weighing 5, a viewer weighing 8 is inserted, the list
   * grows to 21 and the tail entry is removed. A viewer weighing 5 or less, or weighing 0, is
   * refused, and so is any uid already listed.
   */
  public void addLook(LiveRoomStatus.LookBean lookBean)
  {
    if (this.watchers == null) {
      this.watchers = new LinkedList<>();
    }
    // At most 20 viewers are kept; a full list only admits a heavier one.
    if ((indexOfUid(lookBean) == -1) && ((this.watchers.size() < 20) || (lookBean.getWeight() != 0)) && ((this.watchers.size() < 20) || (this.watchers.getLast().getWeight() < lookBean.getWeight())))
    {
      // findInsertPosition both inserts the bean and returns its index, so the notify call reports
      // the row just added.
      notifyItemInserted(findInsertPosition(lookBean));
      // Drops only the last entry, one per call.
      if (this.watchers.size() > 20)
      {
        int i = this.watchers.size() - 1;
        this.watchers.remove(i);
        notifyItemRemoved(i);
      }
    }
  }
  
  /**
   * Matching is by uid only, so the bean passed in may be a newer copy with a different weight.
   */
  public void removeLook(LiveRoomStatus.LookBean lookBean)
  {
    if ((this.watchers != null) && (this.watchers.size() != 0))
    {
      int i = indexOfUid(lookBean);
      if (i != -1)
      {
        this.watchers.remove(i);
        notifyItemRemoved(i);
      }
    }
  }
  
  /**
   * Remove then add re-sorts a viewer whose weight changed. If the viewer was not listed and the
   * list is full, the add step can still refuse it.
   */
  public void updateLook(LiveRoomStatus.LookBean lookBean)
  {
    removeLook(lookBean);
    addLook(lookBean);
  }
  
  // Inserts before the first lighter entry, keeping the list sorted by descending weight.
  private int findInsertPosition(LiveRoomStatus.LookBean lookBean)
  {
    // On a non-empty list, running off the end yields -1, which means append. With weights
    // [9,5,3], a bean of 4 stops at index 2 and goes before 3, and a bean of 2 is appended at
    // index 3. Equal weights land after existing ones because the test is strictly greater.
    int fallback = this.watchers.size() == 0 ? 0 : -1;
    int index = 0;
    while (true)
    {
      if (index >= this.watchers.size())
      {
        index = fallback;
        break;
      }
      if (lookBean.getWeight() > this.watchers.get(index).getWeight()) {
        break;
      }
      index++;
    }
    if (index != -1)
    {
      this.watchers.add(index, lookBean);
    }
    else
    {
      this.watchers.add(lookBean);
      // Recomputed after the append so that the returned index is the new last slot.
      index = this.watchers.size() - 1;
    }
    return index;
  }
  
  // Searched whatever the bean's weight, so a viewer lighter than the last entry is found too.
  public int indexOfUid(LiveRoomStatus.LookBean lookBean)
  {
    if ((this.watchers != null) && (this.watchers.size() != 0))
    {
      for (int i = 0; i < this.watchers.size(); i++) {
        // The first match wins, so duplicate uids brought in by setLooks leave the later copies
        // untouched.
        if (this.watchers.get(i).getUid() == lookBean.getUid()) {
          return i;
        }
      }
      return -1;
    }
    return -1;
  }
  
  /**
   * Takes the list as given, with no sorting, no 20-entry cap and no uid check, while addLook's
   * insert and trim assume the sorted, capped order it maintains.
   */
  public void setLooks(List<LiveRoomStatus.LookBean> looks)
  {
    this.watchers.clear();
    this.watchers.addAll(looks);
    notifyDataSetChanged();
  }
  
  /**
   * The views are set by createItem, not by the constructor, so a holder built elsewhere has null
   * views.
   */
  public static class ItemViewHolder
    extends RecyclerView.ViewHolder
  {
    ImageView certificationIcon;
    ImageView icon;
    
    static
    {
      // Registers this class's native methods with fixHelper.
      fixHelper.fixfunc(new int[] { 5701, 1 });
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }
    
    public ItemViewHolder(View itemView)
    {
      super(itemView);
    }
  }

  /**
   * Captures the bound position and viewer when the icon is bound; a click hands the viewer's
   * uid to the activity's onUserClick.
   */
  static class IconClickListener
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

    IconClickListener(WatchGalleryAdapter adapter, int position, LiveRoomStatus.LookBean lookBean)
    {
      this.adapter = adapter;
      this.position = position;
      this.lookBean = lookBean;
    }

    /**
     * The cast requires the adapter's activity to be a LiveBaseActivity; any other BaseActivity
     * throws ClassCastException on click.
     */
    @Override
    public void onClick(View view)
    {
      ((LiveBaseActivity) this.adapter.activity).onUserClick(String.valueOf(this.lookBean.getUid()));
    }
  }
}
