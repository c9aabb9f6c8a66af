/*
 * Click handler on a row's play icon. It marks the row's track as a favorite in Realm through
 * FavoriteTransaction and then redraws the whole list.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.MusicBean;

class ItemActionClickListener implements View.OnClickListener {
    MusicAdapter adapter;
    MusicBean.MusicInfo info;

    static {
        fixHelper.fixfunc(new int[]{3954, 3955});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ItemActionClickListener(MusicAdapter adapter, MusicBean.MusicInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // executeTransaction runs synchronously on the calling thread, so the write is done before
        // the list is redrawn on the next line.
        adapter.dataManager.getRealm().executeTransaction(new FavoriteTransaction(this, info.getId()));
        adapter.notifyDataSetChanged();
    }
}
