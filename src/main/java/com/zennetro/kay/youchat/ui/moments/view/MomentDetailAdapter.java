/*
 * Backs the list on the moment detail screen. It shows either the moment's likers or its comments,
 * both in one shared row layout, chosen by viewMode. getView reuses a CommentViewHolder per row
 * and fills it from the supports or comments list. It then attaches listeners that hold this
 * adapter and the row position, so they read the same lists on click and call
 * MomentsDetailActivity.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.bean.momoents.SupportBean;
import com.zennetro.kay.youchat.thirdplatform.report.ExceptionReporter;
import com.zennetro.kay.youchat.utils.TimeUtils;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;
import com.zennetro.kay.youchat.widget.moments.CommentTextView;

import java.util.Date;
import java.util.List;

public class MomentDetailAdapter extends BaseAdapter {

    BaseActivity activity;
    List<CommentBean> comments;
    List<SupportBean> supports;
    /**
     * Mode 1 shows supports and mode 2 shows comments. Any other value, including the default 0,
     * makes getCount return 0.
     */
    private int viewMode;

    public MomentDetailAdapter(BaseActivity activity, List<CommentBean> comments,
                               List<SupportBean> supports) {
        this.activity = activity;
        this.comments = comments;
        this.supports = supports;
    }

    /**
     * Setting the mode does not refresh the list. The host must notify the adapter afterwards for
     * new rows to appear.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }


    @Override
    public int getCount() {
        if(viewMode == 1){
            return supports.size();
        }else if(viewMode == 2){
            return comments.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so code needing row data reads the
        // package-private lists directly, as the listeners do.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder ;

        // A new row inflates the layout without a parent and keeps its five views in a holder
        // stored as the view tag. A recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.moment_comment_list_item, null);
            holder.headIv = (ImageView) convertView.findViewById(R.id.id_item_head);
            holder.nameTv = (TextView) convertView.findViewById(R.id.id_item_name);
            holder.contentTv = (CommentTextView) convertView.findViewById(R.id.id_item_content);
            holder.timeTv = (TextView) convertView.findViewById(R.id.id_item_time);
            holder.authIv = (ImageView) convertView.findViewById(R.id.iv_auth_icon);

            convertView.setTag(holder);
        }else{
            holder = (CommentViewHolder) convertView.getTag();
        }

        if(viewMode == 1){
            GlideImageLoader.loadImage(activity, supports.get(position).getIcon(), holder.headIv);

            holder.nameTv.setText(supports.get(position).getNickname());
            // Listeners are cleared or replaced on every bind, because a recycled row keeps the
            // listeners from the row it showed before. A like row has no name or text action.
            holder.nameTv.setOnClickListener(null);
            holder.contentTv.setOnClickListener(null);
            holder.contentTv.setText(R.string.txt_moment_support_tip);
            // The dateline is in seconds. Appending "000" turns "1500000000" into 1500000000000 ms
            // before parsing.
            holder.timeTv.setText(TimeUtils.formatTime(parseDate(supports.get(position).getDateline()+"000")));
            holder.headIv.setOnClickListener(new SupportHeadClickListener(this,position));
            // The badge is made visible first because a recycled row may have hidden it. Auth "1"
            // and "2" pick one of two images. Any other value, null included, hides the badge but
            // keeps its space.
            holder.authIv.setVisibility(View.VISIBLE);
            if("1".equals(supports.get(position).getAuth())){
              holder.authIv.setImageResource(R.drawable.guanv);
            }else if("2".equals(supports.get(position).getAuth())){
              holder.authIv.setImageResource(R.drawable.putongv);
            }else{
              holder.authIv.setVisibility(View.INVISIBLE);
            }

        }else if(viewMode == 2){
            GlideImageLoader.loadImage(activity, comments.get(position).getFrom_icon(), holder.headIv);

            holder.nameTv.setText(comments.get(position).getFrom_name());
            holder.nameTv.setOnClickListener(new CommentNameClickListener(this,position));
            holder.timeTv.setText(TimeUtils.formatTime(parseDate(comments.get(position).getDateline()+"000")));
            // setComment also needs the moment author's uid from the activity, so comment mode
            // requires a MomentsDetailActivity host.
            holder.contentTv.setComment(comments.get(position),((MomentsDetailActivity)activity).getAuthorUid());
            holder.contentTv.setOnClickListener(new CommentContentClickListener(this,position));
            holder.contentTv.setOnItemClickListener(new CommentTextClickListener(this));
            holder.headIv.setOnClickListener(new CommentHeadClickListener(this,position));

            holder.authIv.setVisibility(View.VISIBLE);
            if("1".equals(comments.get(position).getFrom_auth())){
                holder.authIv.setImageResource(R.drawable.guanv);
            }else if("2".equals(comments.get(position).getFrom_auth())){
                holder.authIv.setImageResource(R.drawable.putongv);
            }else{
                holder.authIv.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    public static class CommentViewHolder {
        ImageView headIv;
        TextView nameTv;
        TextView timeTv;
        CommentTextView contentTv;
        ImageView authIv;

        static {
            fixHelper.fixfunc(new int[]{1172, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    /**
     * Turns a millisecond string into a Date. If parsing fails, the exception is reported and the
     * value stays 0, giving the epoch instead of throwing.
     */
    private Date parseDate(String dateStr){
        long date = 0L;
        try{
            date = Long.parseLong(dateStr);
        }catch(Exception e){
            ExceptionReporter.getInstance().report(e);
        }

        return new Date(date);
    }

}
