package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * FileDownloadListener tied to one ItemPlayClickListener, and through it to one row's adapter,
 * track info and holder.
 */
class DownloadListener extends FileDownloadListener {
    ItemPlayClickListener listener;

    static {
        fixHelper.fixfunc(new int[]{6396, 6397, 6398, 6399, 6400, 6401, 6402, 6403});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DownloadListener(ItemPlayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Byte counts are int, so sizes above Integer.MAX_VALUE (about 2 GB) cannot be represented.
     */
    @Override
    protected native void a(BaseDownloadTask task, int soFarBytes, int totalBytes);

    @Override
    protected native void a(BaseDownloadTask task, Throwable e);

    @Override
    protected native void b(BaseDownloadTask task);

    @Override
    protected native void b(BaseDownloadTask task, int soFarBytes, int totalBytes);

    @Override
    protected native void c(BaseDownloadTask task);

    @Override
    protected native void c(BaseDownloadTask task, int soFarBytes, int totalBytes);

    @Override
    protected native void d(BaseDownloadTask task);
}
