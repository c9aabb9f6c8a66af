/*
 * List adapter that always reports exactly one row with no data. getItem returns null and
 * getItemId returns 0. getView inflates the empty layout once, stores a ViewHolder in the view's
 * tag and returns the same view when it is recycled. isGirdView is never assigned in this class,
 * so it stays false and every new row gets the computed full-height layout params.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.utils.DisplayUtils;

/**
 * The one-cell list adapter shown when a list is empty.
 */
public class EmptyAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Private and with no setter, so it keeps its default of false.
     */
    private boolean isGirdView;

    static {
        fixHelper.fixfunc(new int[]{8477, 8478, 8479, 8480, 8481});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public EmptyAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // Always one, so the list always shows this single placeholder row.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with the application context and no parent. The AbsListView.LayoutParams
            // set below are what size the row.
            convertView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.main_empty_item, null);
            holder.rl_empty = (RelativeLayout) convertView.findViewById(R.id.rl_empty);
            if (!isGirdView) {
                // Height is the screen height minus 145 dp and 23 dp. With a 1920 px screen, where
                // those convert to 290 px and 46 px, the row is 1920 − 290 − 46 = 1584 px tall. A
                // short screen could make this value small or negative.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.getScreenHeight(mActivity) - DisplayUtils.dip2px(mActivity, 145) - DisplayUtils.dip2px(mActivity, 23)));
            }
            // The tag makes a recycled view take the else branch, so it is not inflated or resized
            // again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * rl_empty is package-private so that code in this package can reach it through the holder.
     */
    public static class ViewHolder {
        RelativeLayout rl_empty;

        static {
            fixHelper.fixfunc(new int[]{10802, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ViewHolder() {
        }
    }
}
