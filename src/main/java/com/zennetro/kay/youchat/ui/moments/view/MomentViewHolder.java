/*
 * Holds the child views of one moment row, found by id once when the holder is built, so later
 * binds can fill them without searching the view tree again. The constructor records the view
 * type, looks up every view the row types share, and then calls the subclass hook initSubView so
 * each subclass can set up its type-specific part. The position field only holds what setPosition
 * last stored, so a binder must call setPosition on every bind for it to stay current.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.moments.CommentListView;
import com.zennetro.kay.youchat.widget.moments.ExpandTextView;
import com.zennetro.kay.youchat.widget.moments.PraiseListView;

/** One moment row (adapter_circle_item), for the moments list and the follow feed. */
public abstract class MomentViewHolder extends RecyclerView.ViewHolder {
    public int viewType;
    /**
     * Protected so subclasses can read it; it is never updated except through setPosition.
     */
    protected int position;
    public ImageView headIv, sd_img_content, sd_img_temp, iv_auth_icon;
    public TextView nameTv, timeTv, tv_loadAll, tv_msg_num, tv_zan_num, locationTv, tv_year;
    public ExpandTextView contentTv;
    public CommentListView commentList;
    public PraiseListView praiseListView;
    public View digLine, line_zan, zanBtn, snsBtn, deleteBtn, ll_info, ll_bottom, ll_year, id_top_view, ll_moment_line, id_line_momment;

    /**
     * findViewById returns null for an id that is not in the inflated layout, so any field whose
     * view is absent from a given row layout stays null.
     */
    public MomentViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        sd_img_content = (ImageView) itemView.findViewById(R.id.sd_img_content);
        sd_img_temp = (ImageView) itemView.findViewById(R.id.sd_img_temp);
        iv_auth_icon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        timeTv = (TextView) itemView.findViewById(R.id.timeTv);
        tv_loadAll = (TextView) itemView.findViewById(R.id.tv_loadAll);
        tv_msg_num = (TextView) itemView.findViewById(R.id.tv_msg_num);
        tv_zan_num = (TextView) itemView.findViewById(R.id.tv_zan_num);
        locationTv = (TextView) itemView.findViewById(R.id.locationTv);
        tv_year = (TextView) itemView.findViewById(R.id.tv_year);
        contentTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
        commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
        digLine = itemView.findViewById(R.id.digLine);
        line_zan = itemView.findViewById(R.id.line_zan);
        zanBtn = itemView.findViewById(R.id.zanBtn);
        snsBtn = itemView.findViewById(R.id.snsBtn);
        deleteBtn = itemView.findViewById(R.id.deleteBtn);
        ll_info = itemView.findViewById(R.id.ll_info);
        ll_bottom = itemView.findViewById(R.id.ll_bottom);
        ll_year = itemView.findViewById(R.id.ll_year);
        id_top_view = itemView.findViewById(R.id.id_top_view);
        ll_moment_line = itemView.findViewById(R.id.ll_moment_line);
        id_line_momment = itemView.findViewById(R.id.id_line_momment);
        // Runs last, after every shared field is set, so subclasses can rely on them here. It runs
        // inside the base constructor, before the subclass's own field initializers, and those
        // initializers can overwrite anything assigned here.
        initSubView(viewType, null);
    }

    /**
     * The constructor passes null for the stub, so an implementation called from there must find
     * any stub it needs itself.
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);

    public void setPosition(int position) {
        this.position = position;
    }
}
