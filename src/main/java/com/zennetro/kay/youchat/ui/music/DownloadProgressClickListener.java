/*
 * Click handler that DownloadListener puts on a row's progress bar at each progress callback. A
 * click pauses the download task, after which the paused callback replaces this handler with one
 * that resumes the task.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;

class DownloadProgressClickListener implements View.OnClickListener {
    DownloadListener downloadListener;
    int soFar, total;
    BaseDownloadTask task;

    static {
        fixHelper.fixfunc(new int[]{8815, 8816});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DownloadProgressClickListener(DownloadListener downloadListener, int soFar, int total, BaseDownloadTask task) {
        this.downloadListener = downloadListener;
        this.soFar = soFar;
        this.total = total;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.pause();
    }
}
