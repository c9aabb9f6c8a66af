/*
 * A RecyclerView adapter that lists watch-history entries, one row per WatchHistoryBean in the
 * list passed to the constructor. onCreateViewHolder inflates main_watch_history_item, and the
 * ViewHolder binds its views through ButterKnife. onBindViewHolder fills the icon, gender, level,
 * nickname, status text and watch time of a row, and sets a click listener that opens
 * OtherActivity for that row's uid. The adapter keeps a reference to the caller's list rather than
 * a copy, so rows read at bind or click time come from whatever that list holds then.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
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
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;
import com.zhanshow.library.LevelIconResolver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WatchHistoryAdapter extends RecyclerView.Adapter<WatchHistoryAdapter.ViewHolder> {

    /**
     * Caller's list, used directly; a null list gives zero items.
     */
    List<WatchHistoryBean> mData;
    private LayoutInflater mInflater;
    Context mContext;

    static {
        fixHelper.fixfunc(new int[]{5157, 5158, 5159, 5160, 5161, 5162, 5163, 5164});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public WatchHistoryAdapter(Context context, List<WatchHistoryBean> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.main_watch_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WatchHistoryBean bean = mData.get(position);
        GlideImageLoader.loadImage(mContext, bean.getIconUrl(), holder.anchorIcon);
        // Only the string "1" selects the male icon; any other value, null included, selects the
        // female icon.
        holder.anchorGenger.setImageResource("1".equals(bean.getSex()) ? R.drawable.male : R.drawable.female);
        // The level is joined to an empty string so it is passed as text; a level of 12 becomes
        // "12".
        holder.anchorLevel.setImageResource(LevelIconResolver.getLevelIcon(mContext, bean.getLevel() + ""));
        holder.anchorNickname.setText(bean.getNickName());
        holder.anchorStatus.setText(bean.getCauserie());
        holder.tvWatchTime.setText(getTimeStamp(bean.getTime()));
        // A new listener is made for each bind and carries the position it was bound at.
        holder.ll_all.setOnClickListener(new AnchorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Start of today, 00:00:00.000 in the default time zone, in milliseconds.
     */
    private Long getStartTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Stamps from today show only the time, older ones also show month and day. For example, 21:30
     * today prints "21:30", while 21:30 yesterday prints yesterday's month and day followed by
     * "21:30".
     */
    private String getTimeStamp(long tStamp) {
        return new SimpleDateFormat(tStamp >= getStartTime() ? "HH:mm" : "MM-dd HH:mm").format(new Date(tStamp));
    }

    /**
     * Holds the row's seven views; the ButterKnife.bind call in the constructor fills the
     * annotated fields from the inflated item.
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Click handler for one bound row, holding the adapter and the row's position.
     */
    static class AnchorClickListener implements View.OnClickListener {

        int position;
        WatchHistoryAdapter adapter;

        static {
            fixHelper.fixfunc(new int[]{3234, 3235});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        AnchorClickListener(WatchHistoryAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The row is looked up in the adapter's mData at click time using the position
            // captured at bind time, and its uid is sent to OtherActivity as the "uid" extra.
            Intent intent = new Intent(adapter.mContext, OtherActivity.class);
            intent.putExtra("uid", adapter.mData.get(position).getUid());
            adapter.mContext.startActivity(intent);
        }
    }
}
