/*
 * Binds a list of LiveRoom rows to grid item views, filling in each row's cover image, level icon,
 * nickname and lock marker. Clicking a cover creates a RoomClickListener that reads the adapter's
 * list, activity and type fields and passes the room to MainActivity.mainWatchLive.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.zhanshow.library.LevelIconResolver;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;
import com.zennetro.kay.youchat.bean.main.LiveRoom;

import java.util.List;

/**
 * List adapter over LiveRoom rows.
 */
public class ManageFragmentAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied. A null list makes getCount return 0, but getItem and getView
     * still index it directly.
     */
    private List<LiveRoom> mList;
    private Activity mActivity;
    /**
     * Not used when binding a row; it is only forwarded with each click to mainWatchLive.
     */
    private int type;

    // Method bodies were registered natively by the hotfix helper
    static {
        fixHelper.fixfunc(new int[]{3869, 3870, 3871, 3872, 3873});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The activity must be a MainActivity, because RoomClickListener casts it when a cover is
     * clicked.
     */
    public ManageFragmentAdapter(Activity activity, List<LiveRoom> list, int type) {
        this.mActivity = activity;
        this.mList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds or null check, so a stale position throws.
        return mList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views keep their holder in the tag, which avoids repeating the findViewById
        // lookups on each scroll.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.main_latest_grid_item, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.live_shortcut);
            holder.iv_level = (ImageView) convertView.findViewById(R.id.iv_level);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.iv_lock = (ImageView) convertView.findViewById(R.id.iv_lock);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveRoom room = mList.get(position);
        GlideImageLoader.loadHallImage(mActivity, room.getIcon_middle(), holder.iv_icon);
        // The int level becomes a string key by concatenation, so level 5 is looked up as "5".
        holder.iv_level.setImageResource(LevelIconResolver.getLevelIcon(mActivity, room.getLevel() + ""));
        holder.tv_nick.setText(room.getNickname());
        // A new listener is made on every bind, so a recycled cover opens the room now at this
        // position rather than the room it showed before.
        holder.iv_icon.setOnClickListener(new RoomClickListener(this, position));
        // The lock shows only when ext exists and live_type is 1. INVISIBLE keeps its space, so
        // the row layout does not shift.
        holder.iv_lock.setVisibility(room.getExt() != null && room.getExt().getLive_type() == 1 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public static class ViewHolder {
        ImageView iv_icon;
        TextView tv_nick;
        /**房间锁**/
        ImageView iv_lock ;
        /** 房间等级**/
        ImageView iv_level;

        static {
            fixHelper.fixfunc(new int[]{10564, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    /**
     * Reads the adapter's list when clicked, not when bound, so the position indexes whatever the
     * list holds at that moment.
     */
    static class RoomClickListener implements View.OnClickListener {
        ManageFragmentAdapter adapter;
        int position;

        // onClick was registered natively by the hotfix helper
        static {
            fixHelper.fixfunc(new int[]{3948, 3949});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        RoomClickListener(ManageFragmentAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ((MainActivity) adapter.mActivity).mainWatchLive(adapter.mList.get(position), adapter.type);
        }
    }
}
