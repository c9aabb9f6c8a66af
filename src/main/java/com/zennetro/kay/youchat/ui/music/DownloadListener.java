/*
 * Drives one list row's UI through a download started by ItemPlayClickListener, reaching the
 * adapter, holder and track info through that listener. Progress callbacks update the row's
 * progress views and put a pause handler on the progress bar. A pause swaps that handler for a
 * resume handler. When the music file completes, a second download for the lyric file starts with
 * this same listener. Only that second completion saves a MusicData record, adds it to the
 * playlist and shows the row as playable.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.util.ToastUtils;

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

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        listener.adapter.showDownloading(listener.holder, 0);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // A failure of either the music or the lyric download puts the row back to its download
        // button.
        listener.adapter.showIdle(listener.holder);
        ToastUtils.show(listener.holder.itemView.getContext(), listener.holder.itemView.getContext().getString(R.string.music_download_failed));
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The percentage is computed in long arithmetic so that soFarBytes * 100 cannot overflow
        // an int; 3,000,000 of 6,000,000 bytes gives 50. A total of zero or less, meaning the size
        // is unknown, shows 0.
        listener.adapter.showDownloading(listener.holder, totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
        // A new pause handler replaces the previous one on every progress tick, carrying that
        // tick's byte counts and task.
        listener.holder.downloadProgress.setOnClickListener(new DownloadProgressClickListener(this, soFarBytes, totalBytes, task));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // The music file comes first, then the lyric file; the track is recorded when both are in.
        if (task.getPath().equals(listener.musicPath())) {
            FileDownloader.getImpl().create(listener.info.getLrc()).setPath(listener.lyricPath()).setListener(this).start();
            return;
        }
        // The transaction stores the saved record in adapter.musicData, and the next line appends
        // that field to the playlist, so the two steps must stay in this order.
        listener.adapter.dataManager.getRealm().executeTransaction(new DownloadSaveTransaction(this));
        listener.adapter.playlistData.add(listener.adapter.musicData);
        listener.adapter.showPlaying(listener.holder);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        listener.holder.downloadProgress.setOnClickListener(new MusicDownloadClickListener(this, task));
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
