/*
 * Binds the moments feed into RecyclerView rows. onBindViewHolder fills a MomentViewHolder from
 * the MomentsBean at its position: avatar, name, text, image, counts, badge, inline comments,
 * likes, location, like state and a year divider. Taps go either to the holder itself or to small
 * listener objects that keep this adapter and the position. Each tap handler ends in a call on
 * ZhanLeMemontsActivity. The moments list is read again when a tap happens, not copied at bind
 * time.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.utils.LocationFormatter;
import com.zennetro.kay.youchat.utils.TimeUtils;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;
import com.zennetro.kay.youchat.widget.recyclerview.BaseRecyclerAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MomentsAdapter extends BaseRecyclerAdapter {
    /**
     * Listeners and the holder look items up by index at click time. The list must therefore still
     * hold the same moment at each bound position until the rows are rebound.
     */
    List<MomentsBean> moments;
    private int selectedPosition;
    BaseActivity activity;
    /**
     * Holds the holder being bound; onBindViewHolder works through this field rather than its
     * parameter.
     */
    private MomentViewHolder currentHolder;

    public MomentsAdapter(BaseActivity activity, List<MomentsBean> moments){
        this.activity = activity;
        this.moments = moments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 gets a holder. getItemViewType returns 1 for every position here, so
        // each row gets a MomentViewHolder.
        RecyclerView.ViewHolder holder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
        if(viewType == 1){
            holder = new MomentViewHolder(itemView,viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentHolder = (MomentViewHolder) holder;
        currentHolder.setPosition(position);
        if ((currentHolder.viewType == 1) && (position <= moments.size())) {
            GlideImageLoader.loadImage(activity, moments.get(position).getIcon(), currentHolder.headIv);
            currentHolder.nameTv.setText(moments.get(position).getNickname());
            // A row without text hides the content view with GONE, so the layout closes the gap.
            // Only a row with text gets the expand listener.
            if (!TextUtils.isEmpty(moments.get(position).getMsg())){
                currentHolder.contentTv.setVisibility(View.VISIBLE);
                currentHolder.contentTv.setText(moments.get(position).getMsg());
                currentHolder.contentTv.setOnClickListener(new ContentClickListener(this,position));
            } else{
                currentHolder.contentTv.setVisibility(View.GONE);
            }
            // The dateline is in seconds, and "000" appended makes it milliseconds for parseDate.
            currentHolder.timeTv.setText(TimeUtils.formatTime(TimeUtils.parseDate(moments.get(position).getDateline()+"000")));
            // The same image URL goes into the shown view and into sd_img_temp. The preview bitmap
            // is taken from sd_img_temp, because that is the view handed to the image click
            // listener.
            if (!TextUtils.isEmpty(moments.get(position).getImg())){
                currentHolder.sd_img_content.setVisibility(View.VISIBLE);
                GlideImageLoader.loadHallImage(activity,moments.get(position).getImg(),currentHolder.sd_img_content );
                GlideImageLoader.loadHallImage(activity,moments.get(position).getImg(),currentHolder.sd_img_temp);
            }else {
                currentHolder.sd_img_content.setVisibility(View.GONE);
            }
            bindImageClick(currentHolder.sd_img_content,currentHolder.sd_img_temp, position);

            // The "view all" label joins two string resources around the comment count.
            currentHolder.tv_loadAll.setText(activity.getString(R.string.txt_look_all) + moments.get(position).getComment_num() + activity.getString(R.string.tip_look_all_comment));
            // Counts arrive as strings and go through Integer.valueOf, so they must be numeric. A
            // count of zero or less hides the number but keeps its space.
            if (Integer.valueOf(moments.get(position).getComment_num()) <= 0) {
                currentHolder.tv_msg_num.setVisibility(View.INVISIBLE);
            } else {
                currentHolder.tv_msg_num.setVisibility(View.VISIBLE);
                currentHolder.tv_msg_num.setText(moments.get(position).getComment_num() + "");
            }

            // The digLine visibility set here is overwritten further down by the like-list block,
            // which uses GONE instead of INVISIBLE when there are no likes.
            if (Integer.valueOf(moments.get(position).getSupport_num()) <= 0) {
                currentHolder.tv_zan_num.setVisibility(View.INVISIBLE);
                currentHolder.digLine.setVisibility(View.INVISIBLE);
            } else {
                currentHolder.tv_zan_num.setVisibility(View.VISIBLE);
                currentHolder.digLine.setVisibility(View.VISIBLE);
                currentHolder.tv_zan_num.setText(moments.get(position).getSupport_num() + "");
            }

            // The badge is shown first so that a recycled row hidden earlier can reappear. Auth
            // "1" and "2" pick one of two images, and any other value hides it.
            currentHolder.iv_auth_icon.setVisibility(View.VISIBLE);
            if("1".equals(moments.get(position).getAuth())){
                currentHolder.iv_auth_icon.setImageResource(R.drawable.guanv);
            }else if("2".equals(moments.get(position).getAuth())){
                currentHolder.iv_auth_icon.setImageResource(R.drawable.putongv);
            }else{
                currentHolder.iv_auth_icon.setVisibility(View.INVISIBLE);
            }

            // The comment list gets the moment's comments and the owner's uid. The span listener
            // then decides by span type whether to reply or to open a profile.
            currentHolder.commentList.setData(moments.get(position).getComment(),moments.get(position).getUid());

            currentHolder.commentList.setOnClickSpanListener(new CommentSpanClickListener(this,position));
            String loc = moments.get(position).getFrom();
            String formatLoc = LocationFormatter.format(activity,loc);
            currentHolder.locationTv.setText(formatLoc);

            // The comment_num field decides whether the inline comments and their separator are
            // shown, not the size of the comment list; they appear only when it is above 0.
            if (Integer.valueOf(moments.get(position).getComment_num()) > 0) {
                currentHolder.commentList.setVisibility(View.VISIBLE);
                currentHolder.line_zan.setVisibility(View.VISIBLE);
            } else {
                currentHolder.commentList.setVisibility(View.GONE);
                currentHolder.line_zan.setVisibility(View.GONE);
            }

            // 点赞列表
            currentHolder.praiseListView.setText("");
            // The like text is cleared first so a recycled row never keeps the previous moment's
            // likers. It is filled only when support_num is above 0, with the count passed as a
            // string.
            if (Integer.valueOf(moments.get(position).getSupport_num()) > 0) {
                currentHolder.digLine.setVisibility(View.VISIBLE);
                currentHolder.praiseListView.setVisibility(View.VISIBLE);
                currentHolder.praiseListView.setSupports(moments.get(position).getSupport(), moments.get(position).getSupport_num()+"");
                currentHolder.praiseListView.setOnItemClickListener(new PraiseItemClickListener(this,position));
            } else {
                currentHolder.digLine.setVisibility(View.GONE);
                currentHolder.praiseListView.setVisibility(View.GONE);
            }

            // 显示或隐藏赞
            if (("1").equals(moments.get(position).getIs_support()+"")) {
                // is_support is compared as a string, so both an int 1 and the text "1" select the
                // button.
                currentHolder.zanBtn.setSelected(true);
            } else {
                currentHolder.zanBtn.setSelected(false);
            }
            // The "view all" link shows only above 3 comments: a count of 4 shows it and 3 hides
            // it.
            if(Integer.valueOf(moments.get(position).getComment_num()) > 3){
                currentHolder.tv_loadAll.setVisibility(View.VISIBLE);
            }else{
                currentHolder.tv_loadAll.setVisibility(View.GONE);
            }
            // These views share the holder as one click listener, and its onClick tells them apart
            // by identity.
            currentHolder.zanBtn.setOnClickListener(currentHolder);
            currentHolder.snsBtn.setOnClickListener(currentHolder);
            currentHolder.tv_loadAll.setOnClickListener(currentHolder);
            currentHolder.deleteBtn.setOnClickListener(currentHolder);
            // the row layout hides it: this list holds only my moments
            currentHolder.deleteBtn.setVisibility(View.VISIBLE);
            currentHolder.ll_info.setOnClickListener(currentHolder);
            currentHolder.headIv.setOnClickListener(currentHolder);
            currentHolder.ll_bottom.setOnClickListener(currentHolder);

            // 年份标识显示
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // year_last starts at 1, so the first row always differs from its real year and may
            // get a divider. Later rows compare with the row above.
            int year_last = 1;
            int year_current = TimeUtils.getYear(TimeUtils.parseDate(moments.get(position).getDateline() + "000"));
            if (position > 0) {
                year_last = TimeUtils.getYear(TimeUtils.parseDate(moments.get(position - 1).getDateline() + "000"));
            }
            // 判断是否是去年或更早
            if (year_last > 0 && year_current > 0 && year_last != year_current && calendar.get(Calendar.YEAR) > year_current) {
                // With current year Y, a row from Y-1 that follows a row from Y gets a "Y-1"
                // heading. Rows from year Y itself never get one, and neither does a row in the
                // same year as the one above.
                currentHolder.ll_year.setVisibility(View.VISIBLE);
                currentHolder.tv_year.setText(year_current + activity.getString(R.string.pickerview_year));
            } else {
                currentHolder.ll_year.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every row is type 1, the only type onCreateViewHolder builds.
        return 1;
    }
    @Override
    public int getItemCount() {
        return moments.size();
    }

    /**
     * Row holder that also listens for clicks on the row's buttons. It reaches the activity and
     * the moments list through the enclosing adapter instance.
     */
    class MomentViewHolder  extends com.zennetro.kay.youchat.ui.moments.view.MomentViewHolder implements View.OnClickListener{
        MomentsAdapter adapter;

        static {
            fixHelper.fixfunc(new int[]{8662, 8663, 8664});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public MomentViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            adapter = MomentsAdapter.this;
        }

        @Override
        public void initSubView(int viewType, ViewStub mDefaultViewStub) {
        }

        @Override
        public void onClick(View v) {
            // The action depends on the view tapped. Like calls supportMoment. Reply calls
            // replyToComment with an empty name and the owner's uid. "View all" opens the moment
            // with true, while the info and bottom areas open it with false. The head opens the
            // owner's profile, and delete calls deleteMoment.
            ZhanLeMemontsActivity host = (ZhanLeMemontsActivity) activity;
            MomentsBean moment = moments.get(position);
            if (v == zanBtn) {
                host.supportMoment(moment.getCid(), position);
            } else if (v == snsBtn) {
                host.replyToComment("", moment.getCid(), moment.getUid(), position);
            } else if (v == tv_loadAll) {
                host.openMoment(moment, position, true);
            } else if (v == ll_info || v == ll_bottom) {
                host.openMoment(moment, position, false);
            } else if (v == headIv) {
                host.openUserProfile(moment.getUid());
            } else if (v == deleteBtn) {
                host.deleteMoment(moment.getCid(), position);
            }
        }
    }
    /**
     * Each bind makes a new two-slot time array, so double-tap timing starts fresh for the row and
     * is not shared with other rows.
     */
    private void bindImageClick(View view,ImageView sd_img_temp, int position){
        final long[] clickTimes = new long[2];
        view.setOnClickListener(new ImageClickListener(this,clickTimes, position,sd_img_temp));
    }




}
