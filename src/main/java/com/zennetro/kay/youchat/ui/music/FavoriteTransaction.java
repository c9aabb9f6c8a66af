/*
 * Realm transaction that marks the track with the given id as a favorite. It updates the stored
 * MusicData when a record with that id exists and otherwise creates one.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import io.realm.Realm;
import com.zennetro.kay.youchat.bean.relam.MusicData;

class FavoriteTransaction implements Realm.Transaction {
    ItemActionClickListener listener;
    long id;

    static {
        fixHelper.fixfunc(new int[]{8855, 8856});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FavoriteTransaction(ItemActionClickListener listener, long id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void execute(Realm realm) {
        MusicData d = realm.where(MusicData.class).equalTo("id", id).findFirst();
        // When no record exists yet, a new one is built with only id, name and singer, so it
        // carries no file paths.
        if (d == null) {
            d = new MusicData();
            d.setId(id);
            d.setName(listener.info.getName());
            d.setSinger(listener.info.getSinger());
        }
        // Setting the flag before the write covers both the found record and the new one.
        d.setFavorite(true);
        realm.copyToRealmOrUpdate(d);
    }
}
