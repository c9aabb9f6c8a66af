package com.zennetro.kay.youchat.ui.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.NewClientBean;
import com.zennetro.kay.youchat.data.api.ApiClient;
import com.zennetro.kay.youchat.widget.CustomDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The update dialog: "update" downloads the new version's package and posts the progress to the
 * caller's handler (what 31, arg1 = percent), which hands it back to setProgress.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();
    private TextView progressView;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public Dialog createUpdateDialog(Activity activity, NewClientBean bean, Handler handler) {
        CustomDialog dialog = new CustomDialog(activity, R.layout.view_alertdialog, R.style.dialog_tran);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(R.string.update_title);
        progressView = (TextView) dialog.findViewById(R.id.txt_msg);
        progressView.setText(activity.getString(R.string.update_message, bean.getVer()));
        TextView update = (TextView) dialog.findViewById(R.id.btn_pos);
        update.setText(R.string.update_now);
        update.setOnClickListener(v -> {
            v.setEnabled(false);
            new Thread(() -> download(bean.getVer(), handler)).start();
        });
        TextView later = (TextView) dialog.findViewById(R.id.btn_neg);
        later.setText(R.string.btn_txt_cancel);
        later.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    private void download(String ver, Handler handler) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ApiClient.baseUrl() + "app/update?ver=" + ver).openConnection();
            int total = conn.getContentLength(), done = 0, last = -1;
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    done += n;
                    int percent = total > 0 ? done * 100 / total : 0;
                    if (percent != last) {
                        handler.obtainMessage(31, percent, 0).sendToTarget();
                        last = percent;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProgress(String percent) {
        if (progressView != null) {
            progressView.setText(percent + "%");
        }
    }
}
