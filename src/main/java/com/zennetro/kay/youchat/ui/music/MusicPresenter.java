/*
 * Adapts a list of MusicData for a ListView, one platform two-line row per track. The top line is
 * the track name, with a favourite mark in front when the track is a favourite, and the bottom
 * line is the singer. setList replaces the whole list and asks the list view to redraw. Count,
 * item and id are all read from the current list.
 */
package com.zennetro.kay.youchat.ui.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.relam.MusicData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** The list of the tracks kept on this device: name, singer, and a mark on the favourites. */
public class MusicPresenter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setList runs. setList keeps the given list object
     * itself, so later changes to that list show only after another notifyDataSetChanged.
     */
    List<MusicData> list = new ArrayList<>();

    @Inject
    public MusicPresenter() {
    }

    public void setList(List<MusicData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MusicData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the track's own id, not its position.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MusicData d = getItem(position);
        // For a favourite named "Song" the title is the mark string followed by "Song". A
        // non-favourite gets "" in front, so just "Song".
        return row(view, parent, (d.isFavorite() ? parent.getContext().getString(R.string.music_favorite_mark) : "") + d.getName(), d.getSinger());
    }

    static View row(View view, ViewGroup parent, String title, String singer) {
        // A recycled row passed in by the ListView is reused, and only a missing one is inflated.
        // attachToRoot is false because the ListView adds the row itself.
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(singer);
        return view;
    }
}
