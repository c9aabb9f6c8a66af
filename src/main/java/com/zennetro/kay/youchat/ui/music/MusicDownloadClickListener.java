/*
 * Resume handler that DownloadListener puts on a row's progress bar when a download pauses. A
 * click resets the paused task and starts it again, with the same DownloadListener still attached.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;

class MusicDownloadClickListener implements View.OnClickListener {
    DownloadListener downloadListener;
    BaseDownloadTask task;

    static {
        fixHelper.fixfunc(new int[]{9619, 9620});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MusicDownloadClickListener(DownloadListener downloadListener, BaseDownloadTask task) {
        this.downloadListener = downloadListener;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // A task that has already been started needs reuse before start can run it again.
        task.reuse();
        task.start();
    }
}
