package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.relam.WatchHistoryBean;

import java.util.List;

/**
 * RecyclerView adapter with one row per WatchHistoryBean. Each row shows the views held by
 * ViewHolder.
 */
public class WatchHistoryAdapter extends RecyclerView.Adapter<WatchHistoryAdapter.ViewHolder> {

    private List<WatchHistoryBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;

    static {
        fixHelper.fixfunc(new int[]{5157, 5158, 5159, 5160, 5161, 5162, 5163, 5164});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * mData refers to the caller's list itself. After the caller changes that list, this adapter
     * must be notified before RecyclerView shows the change.
     */
    public WatchHistoryAdapter(Context context, List<WatchHistoryBean> data) {
        mContext = context;
        mData = data;
        // Rows are inflated through the given context, so they take that context's theme.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public native ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(ViewHolder holder, int position);

    @Override
    public native int getItemCount();

    private native Long getStartTime();

    private native String getTimeStamp(long tStamp);

    /**
     * Holds one row's views. Every id below must exist in the row layout with the declared view
     * type, or the binding throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.anchor_icon)
        ImageView anchorIcon;

        @BindView(R.id.anchor_genger)
        ImageView anchorGenger;

        @BindView(R.id.anchor_level)
        ImageView anchorLevel;

        @BindView(R.id.anchor_nickname)
        TextView anchorNickname;

        @BindView(R.id.anchor_status)
        TextView anchorStatus;

        @BindView(R.id.tv_watch_time)
        TextView tvWatchTime;

        @BindView(R.id.ll_all)
        LinearLayout ll_all;

        static {
            fixHelper.fixfunc(new int[]{2668, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the generated ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
