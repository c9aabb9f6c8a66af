package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

/**
 * List adapter whose count, items, ids and views all come from native methods. Only the activity
 * is set in Java.
 */
public class EmptyAdapter extends BaseAdapter {
    private Activity mActivity;
    private boolean isGirdView;

    static {
        fixHelper.fixfunc(new int[]{8477, 8478, 8479, 8480, 8481});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * isGirdView is not set here and keeps its default of false.
     */
    public EmptyAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int paramInt);

    @Override
    public native long getItemId(int paramInt);

    @Override
    public native View getView(int paramInt, View paramView, ViewGroup paramViewGroup);

    /**
     * Static nested holder for rl_empty, so it keeps no reference to an adapter instance.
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
