package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.main.LiveRoom;

import java.util.List;

/**
 * List adapter over LiveRoom rows. Its four adapter methods have no Java body, so they work only
 * after the static block below has run fixHelper.fixfunc.
 */
public class ManageFragmentAdapter extends BaseAdapter {

    private List<LiveRoom> mList;
    private Activity mActivity;
    private int type;

    // Method bodies are registered natively by the hotfix helper
    static {
        fixHelper.fixfunc(new int[]{3869, 3870, 3871, 3872, 3873});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static readers for the private fields, usable by other classes in this package.
     */
    static List access$000(ManageFragmentAdapter adapter) {
        return adapter.mList;
    }

    static int access$100(ManageFragmentAdapter adapter) {
        return adapter.type;
    }

    static Activity access$200(ManageFragmentAdapter adapter) {
        return adapter.mActivity;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show once the
     * adapter is notified.
     */
    public ManageFragmentAdapter(Activity activity, List<LiveRoom> list, int type) {
        this.mActivity = activity;
        this.mList = list;
        this.type = type;
    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int id);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    public static class ViewHolder {
        ImageView iv_icon;
        TextView tv_nick;
        /**房间锁**/
        ImageView iv_lock ;
        /** 房间等级**/
        ImageView iv_level;

        static {
            // Registers through fixHelper when the holder class loads, as the adapter does.
            fixHelper.fixfunc(new int[]{10564, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

}
