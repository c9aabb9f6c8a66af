/*
 * A ListView adapter over MusicInfo entries that draws each row through MusicPresenter.row with
 * the track's name and singer. setList replaces the backing list and notifies the view, and the
 * count, items and ids all read that same list.
 */
package com.zennetro.kay.youchat.ui.music;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennetro.kay.youchat.bean.MusicBean;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** The list of tracks from the server (the hot list, or a search's result): name and singer. */
public class HotMusicPresenter extends BaseAdapter {
    @Inject
    MusicListPresenter presenter;
    @Inject
    RealmManager dataManager;
    List<MusicBean.MusicInfo> list = new ArrayList<>();

    @Inject
    public HotMusicPresenter() {
    }

    public void setList(List<MusicBean.MusicInfo> list) {
        // Keeps the caller's list itself rather than copying it, and a null list would make
        // getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MusicBean.MusicInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The track's own id serves as the row id.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return MusicPresenter.row(view, parent, getItem(position).getName(), getItem(position).getSinger());
    }
}
