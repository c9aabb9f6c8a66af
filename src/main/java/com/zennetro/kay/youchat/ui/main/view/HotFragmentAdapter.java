/*
 * Feeds the hot room list. setList swaps in the whole room list and redraws. getView fills a
 * reused or newly inflated row with the room's small icon, cover, nickname, formatted place and
 * online count, and shows the lock only when ext has live_type 1. setActivity must be called
 * before any row is drawn, with a MainActivity, because the cover click hands the room to it to
 * watch.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.utils.LocationFormatter;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.List;

import javax.inject.Inject;

/** The hot list's rows: cover, anchor, place and audience; a tap on the cover opens the room. */
public class HotFragmentAdapter extends BaseAdapter {
    @Inject
    RealmManager realmManager;
    private Activity mActivity;
    private List<LiveRoom> mList;

    @Inject
    public HotFragmentAdapter() {
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setList(List<LiveRoom> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any rooms arrive.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot, not a room, once setList changes
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the view is inflated only when none is offered, and every field
        // below is set on each call to overwrite the previous room's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.main_home_fragment_listview, parent, false);
        }
        LiveRoom room = mList.get(position);
        GlideImageLoader.loadImage(mActivity, room.getIcon_small(), (ImageView) convertView.findViewById(R.id.anchor_icon));
        ImageView cover = (ImageView) convertView.findViewById(R.id.live_shortcut);
        GlideImageLoader.loadHallImage(mActivity, room.getIcon(), cover);
        ((TextView) convertView.findViewById(R.id.liveroom_name)).setText(room.getNickname());
        ((TextView) convertView.findViewById(R.id.anchor_position)).setText(LocationFormatter.format(mActivity, room.getFrom()));
        ((TextView) convertView.findViewById(R.id.watcher_count)).setText(room.getOnline() + "");
        convertView.findViewById(R.id.iv_lock).setVisibility(room.getExt() != null && room.getExt().getLive_type() == 1 ? View.VISIBLE : View.INVISIBLE);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mActivity).mainWatchLive(room);
            }
        });
        return convertView;
    }
}
