/*
 * Vertical LinearLayout that renders comments, one inflated item layout per comment, up to a
 * styled maximum. setData clears old rows, hides the view for an empty list, caps the count with
 * maxCount, then builds each row with getChildView and adds it. Each row shows an avatar, a time,
 * and a name and content made of clickable spans. A span tap reports a type string and user id to
 * onClickSpanListener: "1" for the writer's name, "3" for the replied-to name, "0" for the
 * content. Listeners are read at tap time, so they may be set before or after setData.
 */
package com.zennetro.kay.youchat.widget.moments;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.utils.TimeUtils;

import java.util.List;

/**
 * 评论列表 ListView
 */
public class CommentListView extends LinearLayout {

    /**
     * Set in init() from getContext(); buildText and getChildView read resources through it.
     */
    private Context context;

    /**
     * 要展示的评论数量
     */
    private int maxCount;

    private LayoutInflater inflater;

    /**
     * 数据
     */
    private List<CommentBean> datas;

    /**
     * 当前用户
     */
    private String currentUser;

    /**
     * 当前位置
     */
    private int currentPosition;

    /**
     * Any of these may be null; each callback that uses one checks it before calling.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnClickSpanListener onClickSpanListener;

    public interface OnItemClickListener {

    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnClickSpanListener {
        /**
         * @param type 点击类型
         * @param id   用户id
         */
        void onSpanClick(String type, String id);
    }

    /**
     * These view fields are overwritten for every row getChildView builds, so after setData they
     * point at the last row's views only.
     */
    private TextView nameView,         // 评论人名称
                     contentView,      // 评论内容
                     timeView;         // 评论时间

    private ImageView avatarView;      // 评论人头像


    /**
     * Without attrs initAttrs is skipped and maxCount stays 0, which setData treats as no limit.
     */
    public CommentListView(Context context) {
        super(context);
        init();
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    /**
     * Caches the inflater for getChildView; VERTICAL stacks rows top to bottom.
     */
    public void init() {
        context = getContext();
        inflater = LayoutInflater.from(getContext());
        setOrientation(VERTICAL);
    }
    protected void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CommentListView);
        // clvMaxCount defaults to 2, so an XML-declared list shows at most two comments unless
        // set; 0 or a negative value means all.
        maxCount = typedArray.getInt(R.styleable.CommentListView_clvMaxCount, 2);

        // recycle returns the TypedArray to the pool, so it must not be read afterwards.
        typedArray.recycle();
    }
    /**
     * Wraps the whole text in one clickable span that reports type "3" with the given id;
     * getChildView uses it for the replied-to name.
     */
    @NonNull
    private SpannableString buildSpan(String text, final String id) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickSpanListener != null) {
                    onClickSpanListener.onSpanClick("3", id);
                }

            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 构建单条评论视图：头像 + 名称、评论内容、评论时间
     */
    private View getChildView(final int position) {

        // Inflated with a null parent; setData supplies generateDefaultLayoutParams when it adds
        // the row.
        View layout = inflater.inflate(R.layout.item_type3_comment_item_layout, null);
        avatarView = (ImageView) layout.findViewById(R.id.userpic);
        nameView = (TextView) layout.findViewById(R.id.comment_name);
        contentView = (TextView) layout.findViewById(R.id.comment_content);
        timeView = (TextView) layout.findViewById(R.id.comment_time);

        // position must be below datas.size(); setData passes only indices under the capped count.
        final CommentBean comment = datas.get(position);

        // 评论人名称
        SpannableString spannableString = new SpannableString(comment.getFrom_name());
        // The writer-name span reports type "1" with from_uid when tapped.
        spannableString.setSpan(new CommentNameSpan(comment.getFrom_uid()), 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameView.setText(spannableString);
        // A transparent highlight hides the tint LinkMovementMethod draws over a pressed span.
        nameView.setHighlightColor(context.getResources().getColor(R.color.color_transparent));
        // LinkMovementMethod routes touches on the text to the spans' onClick; without it the
        // spans would draw but not respond.
        nameView.setMovementMethod(LinkMovementMethod.getInstance());

        // Appending "000" multiplies the dateline digits by 1000 as text, e.g. "1500000000"
        // becomes "1500000000000", before TimeUtils parses and formats it.
        timeView.setText(TimeUtils.formatTime(TimeUtils.parseDate(comment.getDateline() + "000")));

        // 评论内容[回复 被回复人：内容]
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // An empty to_uid means the comment is not a reply, so no "回复 name：" prefix is built.
        if (!TextUtils.isEmpty(comment.getTo_uid())) {
            // The prefix mixes buildText pieces (colored, not clickable) with the clickable name
            // from buildSpan, giving "回复" + name + "：" ahead of the content.
            builder.append(buildText("回复"));
            builder.append(buildSpan(comment.getTo_name(), comment.getTo_uid()));
            builder.append(buildText("："));
        }
        SpannableString contentString = new SpannableString(comment.getContent());
        // The whole content is one span carrying type "0" and the writer's uid, given the view's own
        // text color.
        contentString.setSpan(new CommentTagSpan(contentView.getCurrentTextColor(), "0",
                        comment.getFrom_uid()), 0, contentString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentString);
        contentView.setHighlightColor(context.getResources().getColor(R.color.color_transparent));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // The builder keeps every span, so the replied-to name and the content stay separately
        // clickable in one TextView.
        contentView.setText(builder);

        // Click and long-click listeners are bound per row; the long-click one captures position
        // so it can report which row was pressed.
        layout.setOnClickListener(new CommentItemClickListener(onItemClickListener, comment));
        layout.setOnLongClickListener(new CommentItemLongClickListener(onItemClickListener, position));

        // 评论人头像
        ImageAdapter.loadImageView(context, avatarView, comment.getFrom_icon());
        return layout;
    }

    // 带颜色的普通文本
    public SpannableStringBuilder buildText(String text) {
        // Colors the whole text with color_2741A5 through a ForegroundColorSpan; it reads
        // this.context, which init() sets in every constructor.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.color_2741A5)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 评论点击自定义span
     */
    private class CommentTagSpan extends TextClickableSpan {
        /**
         * content holds the type string passed to onSpanClick, not comment text; getChildView
         * passes "0".
         */
        String content; // 回复类型
        String id;      // 回复人员id

        CommentTagSpan(int color, String content, String id) {
            super(color);
            this.content = content;
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            if (onClickSpanListener != null) {
                onClickSpanListener.onSpanClick(content, this.id);
            }
        }
    }

    /**
     * 列表项点击事件
     */
    private class CommentItemClickListener implements OnClickListener {
        OnItemClickListener listener;
        CommentBean comment;

        CommentItemClickListener(OnItemClickListener listener, CommentBean comment) {
            this.listener = listener;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * 列表项长按事件
     */
    private class CommentItemLongClickListener implements OnLongClickListener {
        /**
         * Fixed when the row is built, so it is the index within the list given to the setData
         * that created this row.
         */
        int position;
        OnItemClickListener listener;

        CommentItemLongClickListener(OnItemClickListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press; with no listener it returns false, so normal
            // click handling may still follow.
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(position);
                return true;
            }
            return false;
        }
    }

    /**
     * Uses TextClickableSpan's no-argument constructor, unlike CommentTagSpan, which passes a
     * color.
     */
    private class CommentNameSpan extends TextClickableSpan {
        String id; // 用户id

        CommentNameSpan(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            if (onClickSpanListener != null) {
                onClickSpanListener.onSpanClick("1", id);
            }
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<CommentBean> comments, String currentUser) {
        // datas holds the caller's list reference, and getChildView later reads it by index.
        this.datas = comments;
        this.currentUser = currentUser;
        // removeAllViewsInLayout and addViewInLayout change children without requesting a layout
        // pass for each change.
        this.removeAllViewsInLayout();

        // A null list counts as empty.
        int count = comments == null ? 0 : comments.size();

        // 没有数据直接返回，不显示
        if (count == 0) {
            setVisibility(GONE);
            return;
        }

        //  0是默认值
        //  0 < limit < 默认值
        if (maxCount > 0 && maxCount < count) {
            // Example: maxCount 2 with 5 comments gives count 2; maxCount 0 leaves all 5.
            count = maxCount;
        }
        // 添加评论视图
        for (int i = 0; i < count; i++) {
            // Row i is inserted at index i, so child order matches datas order.
            View view = getChildView(i);
            addViewInLayout(view, i, generateDefaultLayoutParams());
        }
        setVisibility(View.VISIBLE);
    }

    public List<CommentBean> getDatas() {
        return this.datas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnClickSpanListener(OnClickSpanListener onClickSpanListener) {
        this.onClickSpanListener = onClickSpanListener;
    }
}
