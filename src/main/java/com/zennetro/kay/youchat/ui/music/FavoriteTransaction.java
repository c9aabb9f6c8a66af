package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import io.realm.Realm;

/**
 * Realm write transaction for a single track id. execute runs inside the transaction Realm opens.
 */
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
    public native void execute(Realm realm);
}
