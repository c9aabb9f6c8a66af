/*
 * Shows a dialog that offers a new client version and, once "update" is tapped, fetches that
 * version's package on a background thread into the app's files directory. Each change of whole
 * percent goes to the caller's Handler as a message. When the stream is done, installation is
 * posted to the same Handler. The single shared instance keeps the message view of the last dialog
 * it built, so setProgress has an effect only after createUpdateDialog has run.
 */
package com.zennetro.kay.youchat.ui.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.NewClientBean;
import com.zennetro.kay.youchat.data.api.ApiClient;
import com.zennetro.kay.youchat.widget.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The update dialog: "update" downloads the new version's package into the app's files and posts
 * the progress to the caller's handler (what 31, arg1 = percent), which hands it back to
 * setProgress; the complete package goes to the system installer.
 */
public class UpdateManager {
    /**
     * Only one instance exists, so progressView always points at the dialog that was created most
     * recently.
     */
    private static final UpdateManager INSTANCE = new UpdateManager();
    private TextView progressView;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public Dialog createUpdateDialog(final Activity activity, final NewClientBean bean, final Handler handler) {
        final CustomDialog dialog = new CustomDialog(activity, R.layout.view_alertdialog, R.style.dialog_tran);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(R.string.update_title);
        // The message view starts with the version text and later doubles as the progress display,
        // since setProgress overwrites its text.
        progressView = (TextView) dialog.findViewById(R.id.txt_msg);
        progressView.setText(activity.getString(R.string.update_message, bean.getVer()));
        TextView update = (TextView) dialog.findViewById(R.id.btn_pos);
        update.setText(R.string.update_now);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once disabled, the button ignores further taps, so only one download thread
                // starts per dialog.
                v.setEnabled(false);
                // The network read and file write run off the main thread. Progress and install
                // get back to the caller only through the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        download(activity, bean.getVer(), handler);
                    }
                }).start();
            }
        });
        TextView later = (TextView) dialog.findViewById(R.id.btn_neg);
        later.setText(R.string.btn_txt_cancel);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private void download(final Activity activity, String ver, Handler handler) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ApiClient.baseUrl() + "app/update?ver=" + ver).openConnection();
            // The file name holds the version, so a second download of the same version overwrites
            // the earlier file.
            final File apk = new File(activity.getFilesDir(), "youchat-" + ver + ".apk");
            // getContentLength gives -1 when the server sends no length. In that case percent
            // stays 0 for the whole download, and only one progress message is sent.
            int total = conn.getContentLength(), done = 0, last = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? done * 100 / total : 0;
                    // last starts at -1, so the first chunk always reports. After that, only
                    // changes are sent. For example, with total 10000 and reads of 4096, 4096 and
                    // 1808 bytes, the messages carry 40, 81 and 100.
                    if (percent != last) {
                        handler.obtainMessage(31, percent, 0).sendToTarget();
                        last = percent;
                    }
                }
            }
            // This runs only after the try-with-resources has closed both streams, so the
            // installer sees a complete, flushed file. Posting puts startActivity on the handler's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    install(activity, apk);
                }
            });
        } catch (Exception e) {
            // Any failure, from the connection or from the file, is only printed. No message
            // reaches the handler, and the update button stays disabled.
            e.printStackTrace();
        }
    }

    /** Hands the kept package to the system installer. */
    private void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider". A FileProvider with that
        // authority has to cover the files directory, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // This gives the installer read access to the content URI, which it can't open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * The caller passes the percent as text, and "%" is added here. The null check covers calls
     * made before any dialog exists.
     */
    public void setProgress(String percent) {
        if (progressView != null) {
            progressView.setText(percent + "%");
        }
    }
}
