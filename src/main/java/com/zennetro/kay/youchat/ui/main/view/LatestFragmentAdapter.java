/*
 * Supplies grid cells for a list of LiveRoom entries and reuses recycled cells through a
 * ViewHolder kept in each cell's tag. A cell is filled in one of two ways. An entry whose
 * advertising value is "1" shows a fixed label and a level-1 icon, and a tap opens
 * GameCenterActivity. Any other entry shows the room's middle icon, level and nickname, plus a
 * lock when its ext live type is 1, and a tap passes the LiveRoom to MainActivity.mainWatchLive.
 * Both click listeners read the activity and list that were given to the constructor, and they
 * read them at the moment of the tap.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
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
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterActivity;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.List;

@ActivityScope
public class LatestFragmentAdapter extends BaseAdapter {

    /**
     * Several paths cast this to MainActivity, so any other Activity type makes getView or a room
     * tap throw ClassCastException.
     */
    Activity mActivity;
    /**
     * Stored as given, so getCount and the click listeners see later changes to this list, and a
     * null list makes getCount throw.
     */
    List<LiveRoom> list;

    public LatestFragmentAdapter(Activity activity, List<LiveRoom> list) {
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Row data is never fetched through getItem; getView and the listeners index list
        // directly, so this returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A null convertView means a fresh cell: it is inflated, its four children are looked up
        // once, and the holder is stored as the tag that the else branch reads back on reuse.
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

        String advertising = list.get(position).getAdvertising();
        // The constant comes first so a null advertising value is handled without an exception;
        // null and any value other than "1" take the room branch.
        if ("1".equals(advertising)) {
            holder.tv_nick.setText(mActivity.getString(R.string.word_double_hx));
            // Every branch sets the lock visibility, nick text, level icon, image and listener, so
            // a recycled cell keeps nothing from the row it showed before.
            holder.iv_lock.setVisibility(View.GONE);
            holder.iv_level.setImageResource(LevelIconResolver.getLevelIcon((MainActivity) mActivity, "1"));
            GlideImageLoader.loadHallImage(mActivity, list.get(position).getIcon(), holder.iv_icon);
            // A new listener is set on each bind, so a reused cell never keeps the position from
            // its earlier row.
            holder.iv_icon.setOnClickListener(new GameCenterClickListener(this, position));
        } else {
            GlideImageLoader.loadHallImage(mActivity, list.get(position).getIcon_middle(), holder.iv_icon);
            // The level is turned into a string for the resolver; for example, level 5 becomes
            // "5".
            holder.iv_level.setImageResource(LevelIconResolver.getLevelIcon((MainActivity) mActivity, list.get(position).getLevel() + ""));
            holder.tv_nick.setText(list.get(position).getNickname());
            holder.iv_icon.setOnClickListener(new RoomClickListener(this, position));
            // A null ext counts as not locked. INVISIBLE keeps the lock's space, while the ad
            // branch uses GONE, which removes it.
            if (list.get(position).getExt() != null && list.get(position).getExt().getLive_type() == 1) {
                holder.iv_lock.setVisibility(View.VISIBLE);
            } else {
                holder.iv_lock.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Caches the four child views of an inflated cell so they are not looked up again on reuse.
     */
    public static class ViewHolder {

        ImageView iv_icon;

        TextView tv_nick;

        ImageView iv_lock;

        ImageView iv_level;

        static {
            fixHelper.fixfunc(new int[] { 1834, 1 });
            // never runs: SDK_INT is always positive
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    /**
     * Click handler for ad entries, fixed to the adapter and row position given at construction.
     */
    static class GameCenterClickListener implements View.OnClickListener {

        LatestFragmentAdapter adapter;

        int position;

        GameCenterClickListener(LatestFragmentAdapter adapter, int position) {
            __fixbug(adapter, position);
        }

        private void __fixbug(LatestFragmentAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Starts GameCenterActivity from the adapter's activity for any tap, whatever the
            // stored position.
            adapter.mActivity.startActivity(new Intent(adapter.mActivity, GameCenterActivity.class));
        }

        static {
            fixHelper.fixfunc(new int[] { 10535, 10536 });
            // never runs: SDK_INT is always positive
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    /**
     * Click handler for room entries, fixed to the adapter and row position given at construction.
     */
    static class RoomClickListener implements View.OnClickListener {

        LatestFragmentAdapter adapter;

        int position;

        RoomClickListener(LatestFragmentAdapter adapter, int position) {
            __fixbug(adapter, position);
        }

        private void __fixbug(LatestFragmentAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        /**
         * The row is read from list when the tap happens, so if the list has shrunk below the
         * stored position since binding, get throws IndexOutOfBoundsException.
         */
        @Override
        public void onClick(View view) {
            ((MainActivity) adapter.mActivity).mainWatchLive(adapter.list.get(position));
        }

        static {
            fixHelper.fixfunc(new int[] { 10800, 10801 });
            // never runs: SDK_INT is always positive
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
