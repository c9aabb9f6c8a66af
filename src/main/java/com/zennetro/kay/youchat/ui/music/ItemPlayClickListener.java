/*
 * Click handler on a row's download button. It starts downloading the track's URL to musicPath
 * with a fresh DownloadListener, which later fetches the lyric to lyricPath. The handler keeps the
 * adapter, info and holder that those callbacks and the save transaction read.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.MusicBean;

class ItemPlayClickListener implements View.OnClickListener {
    MusicAdapter adapter;
    MusicBean.MusicInfo info;
    MusicAdapter.MusicViewHolder holder;

    static {
        fixHelper.fixfunc(new int[]{3896, 3897});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ItemPlayClickListener(MusicAdapter adapter, MusicBean.MusicInfo info, MusicAdapter.MusicViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().create(info.getUrl()).setPath(musicPath()).setListener(new DownloadListener(this)).start();
    }

    String musicPath() {
        // Files are named after the track name, so a track named Song goes to musicDirPath +
        // "/Song.mp3". DownloadListener compares a finished task's path with this value to tell
        // the music file from the lyric file.
        return adapter.musicDirPath + "/" + info.getName() + ".mp3";
    }

    String lyricPath() {
        return adapter.lyricDirPath + "/" + info.getName() + ".lrc";
    }
}
