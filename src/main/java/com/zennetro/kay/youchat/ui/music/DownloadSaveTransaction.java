package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import io.realm.Realm;

/**
 * Realm write transaction. Realm calls execute inside a transaction it has already opened, so
 * execute must not open another.
 */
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
    public native void execute(Realm realm);
}
