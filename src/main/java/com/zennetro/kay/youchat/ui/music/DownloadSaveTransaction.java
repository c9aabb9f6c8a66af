/*
 * Realm transaction run after a track's lyric file finishes. It builds a MusicData from the row's
 * id, name and singer plus the two file paths built by ItemPlayClickListener.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import io.realm.Realm;
import com.zennetro.kay.youchat.bean.relam.MusicData;

class DownloadSaveTransaction implements Realm.Transaction {
    DownloadListener listener;

    static {
        fixHelper.fixfunc(new int[]{8754, 8755});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DownloadSaveTransaction(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Realm realm) {
        ItemPlayClickListener item = listener.listener;
        MusicData d = new MusicData();
        d.setId(item.info.getId());
        d.setName(item.info.getName());
        d.setSinger(item.info.getSinger());
        d.setMusicPath(item.musicPath());
        d.setLyricPath(item.lyricPath());
        // copyToRealmOrUpdate inserts the record or overwrites the one with the same primary key.
        // It returns the managed copy, which is kept on the adapter so DownloadListener can add it
        // to the playlist once the transaction ends.
        item.adapter.musicData = realm.copyToRealmOrUpdate(d);
    }
}
