/*
 * Feeds a RecyclerView that lists live-stream entries first and moment posts after them, both read
 * from one GroupNewsBean. Adapter positions below the live list size map straight to live items;
 * later positions are shifted down by that size to index the group list. Each click handler keeps
 * only the adapter and an index and reads mData again when tapped, so it acts on whatever item
 * sits at that index at click time. Taps go back to FollowFragment for profiles, comments, likes,
 * details and image previews, or to MainActivity to watch a stream.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.ui.moments.view.MomentViewHolder;
import com.zennetro.kay.youchat.utils.LocationFormatter;
import com.zennetro.kay.youchat.utils.TimeUtils;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;
import com.zennetro.kay.youchat.widget.moments.CommentListView;
import com.zennetro.kay.youchat.widget.moments.ExpandTextView;
import com.zennetro.kay.youchat.widget.moments.PraiseListView;
import com.zennetro.kay.youchat.widget.recyclerview.BaseRecyclerAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ActivityScope
public class HomeFragmentAdapter extends BaseRecyclerAdapter {

    /**
     * Scratch reference to the moment holder being bound; onBindViewHolder overwrites it on every
     * moment row and reads it only within that call.
     */
    private MViewHolder mHolder;
    /**
     * Left package-private so the static listener classes below can reach the data, activity and
     * fragment through their adapter reference.
     */
    GroupNewsBean mData;
    Activity mActivity;
    FollowFragment mFragment;
    // 类型    1 为动态   0  为直播
    private static final int TYPE_LIVE = 0;
    private static final int TYPE_MOMENT = 1;

    public HomeFragmentAdapter(Activity activity, FollowFragment fragment, GroupNewsBean data) {
        this.mActivity = activity;
        this.mData = data;
        this.mFragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Sums both lists, treating a null list as empty: 2 live and 5 group entries give 7, and a
        // null mData gives 0.
        int count = 0;
        if (mData != null) {
            int gc = mData.getGroup() == null ? 0 : mData.getGroup().size();
            int lc = mData.getLive() == null ? 0 : mData.getLive().size();
            count = gc + lc;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_LIVE) {
            // Live rows inflate with the application context and no parent, so the layout root's
            // own layout params are dropped; moment rows inflate against the parent without
            // attaching, as RecyclerView expects.
            View view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.main_home_fragment_listview, null);
            return new LiveHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
            // getItemViewType returns only TYPE_LIVE or TYPE_MOMENT, so this branch always builds
            // a holder; any other type would return null.
            if (viewType == TYPE_MOMENT)
                holder = new MViewHolder(view, viewType);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_LIVE) {
            LiveHolder h = (LiveHolder) holder;
            // With no data or no live list, the row keeps whatever a recycled holder showed
            // before.
            if (mData != null && mData.getLive() != null) {
                GlideImageLoader.loadImage(mActivity, mData.getLive().get(position).getIcon_small(), h.iv_icon);
                GlideImageLoader.loadHallImage(mActivity, mData.getLive().get(position).getIcon(), h.iv_shortcut);
                if (!TextUtils.isEmpty(mData.getLive().get(position).getNickname())) {
                    h.tv_name.setText(mData.getLive().get(position).getNickname());
                } else {
                    h.tv_name.setText("");
                }
                h.tv_position.setText(LocationFormatter.format(mActivity, mData.getLive().get(position).getFrom()));
                // Concatenating with an empty string passes text, so a numeric count is never
                // taken as a string resource id by setText.
                h.watcher_count.setText(mData.getLive().get(position).getOnline() + "");
                // Live items come first, so the adapter position is already the index into the
                // live list that these listeners store.
                h.iv_icon.setOnClickListener(new AvatarClickListener(this, position));
                h.iv_shortcut.setOnClickListener(new CoverClickListener(this, position));

                // The lock shows only when ext exists and live_type is 1; INVISIBLE rather than
                // GONE keeps its space, so the row layout does not shift.
                if (mData.getLive().get(position).getExt() != null && mData.getLive().get(position).getExt().getLive_type() == 1) {
                    h.iv_lock.setVisibility(View.VISIBLE);
                } else {
                    h.iv_lock.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Group index: with 3 live items, adapter position 5 gives p = 2.
            int size = mData.getLive() == null ? 0 : mData.getLive().size();
            int p = position - size;
            mHolder = (MViewHolder) holder;
            // Storing p on the holder lets MViewHolder.onClick index the group list without
            // recomputing the offset.
            mHolder.setPosition(p);
            if (mData != null && mData.getGroup() != null && mHolder.viewType == TYPE_MOMENT && p < mData.getGroup().size()) {
                // Only the first moment shows the section line, and it shows the top view only
                // when live rows sit above it.
                if (p == 0) {
                    if (mData.getLive() != null && mData.getLive().size() > 0) {
                        mHolder.id_top_view.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.id_top_view.setVisibility(View.GONE);
                    }
                    mHolder.ll_moment_line.setVisibility(View.VISIBLE);
                    mHolder.id_line_momment.setVisibility(View.GONE);
                } else {
                    mHolder.ll_moment_line.setVisibility(View.GONE);
                    mHolder.id_line_momment.setVisibility(View.VISIBLE);
                }
                GlideImageLoader.loadImage(mActivity, mData.getGroup().get(p).getIcon(), mHolder.headIv);

                mHolder.nameTv.setText(mData.getGroup().get(p).getNickname());
                if (!TextUtils.isEmpty(mData.getGroup().get(p).getMsg())) {
                    mHolder.contentTv.setVisibility(View.VISIBLE);
                    mHolder.contentTv.setText(mData.getGroup().get(p).getMsg());
                    // This listener receives the adapter position, not p; it subtracts the live
                    // count itself when tapped.
                    mHolder.contentTv.setOnClickListener(new ExpandClickListener(this, position));
                } else {
                    mHolder.contentTv.setVisibility(View.GONE);
                }


                // Appending "000" multiplies the dateline text by 1000, so 1500000000 becomes
                // 1500000000000, before parseDate reads it.
                mHolder.timeTv.setText(TimeUtils.formatTime(TimeUtils.parseDate(mData.getGroup().get(p).getDateline() + "000")));

                if (!TextUtils.isEmpty(mData.getGroup().get(p).getImg())) {
                    mHolder.sd_img_content.setVisibility(View.VISIBLE);
                    // The same image also goes into sd_img_temp, whose drawable the single-tap
                    // handler later turns into the preview bitmap.
                    GlideImageLoader.loadHallImage(mActivity, mData.getGroup().get(p).getImg(), mHolder.sd_img_content);
                    GlideImageLoader.loadHallImage(mActivity, mData.getGroup().get(p).getImg(), mHolder.sd_img_temp);
                } else {
                    mHolder.sd_img_content.setVisibility(View.GONE);
                }
                // A new tap listener with a new timestamp array is attached on every bind, even
                // when the image is hidden.
                doubleClick(mHolder.sd_img_content, mHolder.sd_img_temp, p);

                mHolder.tv_loadAll.setText("查看全部" + mData.getGroup().get(p).getComment_num() + "条评论");


                // A count of zero or less hides the badge, but INVISIBLE keeps its place in the
                // layout.
                if (Integer.valueOf(mData.getGroup().get(p).getComment_num()) <= 0) {
                    mHolder.tv_msg_num.setVisibility(View.INVISIBLE);
                } else {
                    mHolder.tv_msg_num.setText(mData.getGroup().get(p).getComment_num() + "");
                    mHolder.tv_msg_num.setVisibility(View.VISIBLE);
                }

                if (Integer.valueOf(mData.getGroup().get(p).getSupport_num()) <= 0) {
                    mHolder.tv_zan_num.setVisibility(View.INVISIBLE);
                } else {
                    mHolder.tv_zan_num.setVisibility(View.VISIBLE);
                    mHolder.tv_zan_num.setText(mData.getGroup().get(p).getSupport_num() + "");
                }


                // The post owner's uid is passed alongside the comments.
                mHolder.commentList.setData(mData.getGroup().get(p).getComment(), mData.getGroup().get(p).getUid()); //第一个参数是评论列表

                // Unlike the expand listener, this one receives p, the group index.
                mHolder.commentList.setOnClickSpanListener(new CommentSpanClickListener(this, p));
                if (Integer.valueOf(mData.getGroup().get(p).getComment_num()) > 0) {
                    mHolder.commentList.setVisibility(View.VISIBLE);
                    mHolder.line_zan.setVisibility(View.VISIBLE);
                } else {
                    mHolder.commentList.setVisibility(View.GONE);
                    mHolder.line_zan.setVisibility(View.GONE);
                }

                // Cleared first so a recycled row cannot keep a previous post's like names.
                mHolder.praiseListView.setText("");
                if (mData.getGroup().get(p).getSupport().size() > 0) {
                    mHolder.digLine.setVisibility(View.VISIBLE);
                    mHolder.praiseListView.setVisibility(View.VISIBLE);
                    mHolder.praiseListView.setSupports(mData.getGroup().get(p).getSupport(), mData.getGroup().get(p).getSupport_num() + "");
                    mHolder.praiseListView.setOnItemClickListener(new PraiseClickListener(this, p));
                } else {
                    mHolder.digLine.setVisibility(View.GONE);
                    mHolder.praiseListView.setVisibility(View.GONE);
                }

                // Turning is_support into text lets the same "1" test work whether the bean holds
                // a number or a string.
                String p_status = mData.getGroup().get(p).getIs_support() + "";
                if ("1".equals(p_status)) {
                    mHolder.zanBtn.setSelected(true);
                } else
                    mHolder.zanBtn.setSelected(false);
                // The holder itself is the click listener for the like, comment, load-all, info,
                // avatar and bottom views; its onClick tells them apart by view identity.
                mHolder.zanBtn.setOnClickListener(mHolder);
                mHolder.snsBtn.setOnClickListener(mHolder);

                // The load-all link appears only above 3 comments, so 4 shows it and 3 does not.
                if (Integer.valueOf(mData.getGroup().get(p).getComment_num()) > 3) {
                    mHolder.tv_loadAll.setVisibility(View.VISIBLE);
                } else {
                    mHolder.tv_loadAll.setVisibility(View.GONE);
                }
                mHolder.tv_loadAll.setOnClickListener(mHolder);


                // Auth "1" and "2" pick two different badge drawables; any other value, null
                // included, hides the badge.
                if ("1".equals(mData.getGroup().get(p).getAuth())) { //v标识
                    mHolder.iv_auth_icon.setVisibility(View.VISIBLE);
                    mHolder.iv_auth_icon.setImageResource(R.drawable.guanv);
                } else if ("2".equals(mData.getGroup().get(p).getAuth())) {
                    mHolder.iv_auth_icon.setVisibility(View.VISIBLE);
                    mHolder.iv_auth_icon.setImageResource(R.drawable.putongv);
                } else {
                    mHolder.iv_auth_icon.setVisibility(View.INVISIBLE);
                }

                mHolder.locationTv.setText(LocationFormatter.format(mActivity, mData.getGroup().get(p).getFrom()));
                mHolder.ll_info.setOnClickListener(mHolder);
                mHolder.headIv.setOnClickListener(mHolder);
                // A year header shows when this post's year differs from the previous post's and
                // is earlier than the current year. For p == 0, pYear stays 1, so it always
                // differs: a first post from an earlier year gets a header, while posts from the
                // current year never do.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int year = TimeUtils.getYear(TimeUtils.parseDate(mData.getGroup().get(p).getDateline() + "000"));
                int pYear = 1;
                if (p > 0)
                    pYear = TimeUtils.getYear(TimeUtils.parseDate(mData.getGroup().get(p - 1).getDateline() + "000"));
                // A year of 0 or below on either post hides the header.
                if (pYear > 0 && year > 0) {
                    if (pYear != year) {
                        if (calendar.get(Calendar.YEAR) > year) {
                            mHolder.ll_year.setVisibility(View.VISIBLE);
                            mHolder.tv_year.setText(year + mActivity.getString(R.string.pickerview_year));
                        } else {
                            mHolder.ll_year.setVisibility(View.GONE);
                        }
                    } else {
                        mHolder.ll_year.setVisibility(View.GONE);
                    }
                } else {
                    mHolder.ll_year.setVisibility(View.GONE);
                }
                mHolder.ll_bottom.setOnClickListener(mHolder);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to liveSize minus 1 are live rows; every later position, and every position
        // when the live list is null, is a moment.
        if (mData.getLive() != null && position < mData.getLive().size()) {
            return TYPE_LIVE;
        }
        return TYPE_MOMENT;
    }

    /**
     * Each bound image gets its own two-slot array: slot 0 holds the previous tap time and slot 1
     * the latest.
     */
    private void doubleClick(View iv, final ImageView tempIv, final int position) {
        final long[] hits = new long[2];
        iv.setOnClickListener(new ImageTapListener(this, hits, position, tempIv));
    }

    class MViewHolder extends MomentViewHolder implements View.OnClickListener {


        public MViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        public void initSubView(int viewType, ViewStub subView) {
        }

        @Override
        public void onClick(View v) {
            // position is the group index set through setPosition during binding, not the adapter
            // position.
            int p = position;
            MomentsBean m = mData.getGroup().get(p);
            if (v == zanBtn) {
                mFragment.onClickZan(m.getCid(), p);
            } else if (v == snsBtn) {
                // The reply-to name is empty, so this comments on the post itself; a comment-span
                // tap instead passes the name it finds.
                mFragment.onClickComment("", m.getUid(), m.getCid(), p);
            } else if (v == tv_loadAll || v == ll_bottom) {
                mFragment.showMomentDetail(m, p, true);
            } else if (v == headIv || v == ll_info) {
                mFragment.gotoOtherInfo(m.getUid());
            }

        }
    }

    /**
     * ButterKnife.bind fills these package-private fields through LiveHolder_ViewBinding, which
     * assigns them directly.
     */
    public class LiveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.anchor_icon)
        ImageView iv_icon;

        @BindView(R.id.liveroom_name)
        TextView tv_name;

        @BindView(R.id.anchor_position)
        TextView tv_position;

        @BindView(R.id.watcher_count)
        TextView watcher_count;

        @BindView(R.id.live_shortcut)
        ImageView iv_shortcut;

        @BindView(R.id.iv_lock)
        ImageView iv_lock;

        public LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Like the other listener classes below, this keeps only the adapter and an index and reads
     * mData when tapped, so the index must still be valid for the current data.
     */
    static class AvatarClickListener implements View.OnClickListener {
        HomeFragmentAdapter adapter;
        int position;

        AvatarClickListener(HomeFragmentAdapter homeFragmentAdapter, int position) {
            this.adapter = homeFragmentAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.mFragment.gotoOtherInfo(adapter.mData.getLive().get(position).getUid());
        }

        static {
            fixHelper.fixfunc(new int[]{5534, 5535});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    static class CoverClickListener implements View.OnClickListener {
        HomeFragmentAdapter adapter;
        int position;

        CoverClickListener(HomeFragmentAdapter homeFragmentAdapter, int position) {
            this.adapter = homeFragmentAdapter;
            this.position = position;
        }

        /**
         * The activity is cast to MainActivity, so an adapter built with any other activity throws
         * ClassCastException on this tap.
         */
        @Override
        public void onClick(View v) {
            ((MainActivity) adapter.mActivity).mainWatchLive(adapter.mData.getLive().get(position));
        }

        static {
            fixHelper.fixfunc(new int[]{5427, 5428});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    static class ExpandClickListener implements ExpandTextView.OnExpandClickListener {
        HomeFragmentAdapter adapter;
        int position;

        ExpandClickListener(HomeFragmentAdapter homeFragmentAdapter, int position) {
            this.adapter = homeFragmentAdapter;
            this.position = position;
        }

        @Override
        public void onClickBtn() {
            // Recomputes the group index from the stored adapter position: position 4 with 1 live
            // item gives g = 3.
            int g = position - (adapter.mData.getLive() == null ? 0 : adapter.mData.getLive().size());
            adapter.mFragment.showMomentDetail(adapter.mData.getGroup().get(g), g, true);
        }

        static {
            fixHelper.fixfunc(new int[]{5303, 5304});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    static class CommentSpanClickListener implements CommentListView.OnClickSpanListener {
        HomeFragmentAdapter adapter;
        int groupPosition;

        CommentSpanClickListener(HomeFragmentAdapter homeFragmentAdapter, int groupPosition) {
            this.adapter = homeFragmentAdapter;
            this.groupPosition = groupPosition;
        }

        @Override
        public void onSpanClick(String name, String uid) {
            MomentsBean m = adapter.mData.getGroup().get(groupPosition);
            // name carries a code here: "1" or "3" opens the uid's profile, "0" starts a reply,
            // and any other value does nothing.
            if ("1".equals(name) || "3".equals(name)) {
                adapter.mFragment.gotoOtherInfo(uid);
            } else if ("0".equals(name)) {
                String toName = "";
                // The loop keeps the last match, so a user with several comments is named from the
                // latest one; with no match toName stays empty.
                for (CommentBean c : m.getComment()) {
                    if (uid != null && uid.equals(c.getFrom_uid())) {
                        toName = c.getFrom_name();
                    }
                }
                adapter.mFragment.onClickComment(toName, uid, m.getCid(), groupPosition);
            }
        }

        static {
            fixHelper.fixfunc(new int[]{5232, 5233});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    static class PraiseClickListener implements PraiseListView.OnItemClickListener {
        HomeFragmentAdapter adapter;
        int groupPosition;

        PraiseClickListener(HomeFragmentAdapter homeFragmentAdapter, int groupPosition) {
            this.adapter = homeFragmentAdapter;
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(int position) {
            // position indexes the post's support list, giving the uid of the liker who was
            // tapped.
            adapter.mFragment.gotoOtherInfo(adapter.mData.getGroup().get(groupPosition).getSupport().get(position).getUid());
        }

        static {
            fixHelper.fixfunc(new int[]{6735, 6736});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    /**
     * isDoubleClick is written on each tap and read by SingleTapAction when its 300 ms timer
     * fires.
     */
    static class ImageTapListener implements View.OnClickListener {

        boolean isDoubleClick;
        HomeFragmentAdapter adapter;
        long[] hits;
        int position;
        ImageView tempIv;

        ImageTapListener(HomeFragmentAdapter homeFragmentAdapter, long[] hits, int position, ImageView tempIv) {
            this.adapter = homeFragmentAdapter;
            this.hits = hits;
            this.position = position;
            this.tempIv = tempIv;
        }

        @Override
        public void onClick(View v) {
            // Shifts the last tap time into slot 0 and stores the new one in slot 1. Taps at 1000
            // and 1200 ms leave {1000, 1200}, a 200 ms gap, so this counts as a double tap; on the
            // first tap slot 0 is still 0, which never counts.
            System.arraycopy(hits, 1, hits, 0, 1);
            hits[1] = SystemClock.uptimeMillis();
            isDoubleClick = hits[0] > 0 && hits[1] - hits[0] < 300;
            if (isDoubleClick) {
                // A double tap likes the post instead of opening the preview.
                adapter.mFragment.onClickZan(adapter.mData.getGroup().get(position).getCid(), position);
            } else {
                // A single tap waits 300 ms on the main thread. If a second tap comes in that
                // window, it sets isDoubleClick to true, so the pending preview is skipped; the
                // second tap itself starts no timer.
                Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleTapAction(this));
            }
        }

        static {
            fixHelper.fixfunc(new int[]{6704, 6705});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    static class SingleTapAction implements Action1<Long> {
        ImageTapListener owner;

        SingleTapAction(ImageTapListener listener) {
            this.owner = listener;
        }

        @Override
        public void call(Long aLong) {
            // The preview opens only if no double tap came in and sd_img_temp already holds a
            // bitmap; if the image has not loaded yet, nothing happens.
            if (!owner.isDoubleClick && owner.tempIv.getDrawable() instanceof BitmapDrawable) {
                owner.adapter.mFragment.showPreviewPagerDialog(((BitmapDrawable) owner.tempIv.getDrawable()).getBitmap());
            }
        }

        static {
            fixHelper.fixfunc(new int[]{10731, 10732, 10733});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
