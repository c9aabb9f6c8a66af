/*
 * TextView for one comment. setComment records the comment through setData, then sets text built
 * from its content, with a clickable reply prefix when it is a reply. init installs
 * LinkMovementMethod in every constructor so span taps reach OnItemClickListener. The listener
 * then receives a user id string rather than comment text.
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
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;

/**
 * 朋友圈评论组件
 */
public class CommentTextView extends TextView {
    /**
     * Read from CommentTextView_lines, defaulting to 0, only when attrs are given; it stays 0 for
     * the code-only constructor.
     */
    private int maxLines;// 允许显示的最大行数

    private int currentPosition; // 评论位置

    private CommentBean commentBean;

    private String content; // 评论展示文本内容

    private OnItemClickListener onItemClickListener;

    /**
     * onClick's argument is whatever buildSpan captured; setComment passes to_uid, so the listener
     * gets a user id whatever the parameter is called.
     */
    public interface OnItemClickListener {
        void onClick(String content);
    }

    public CommentTextView(Context context) {
        super(context);
        init();
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    public void init() {
        // Called from every constructor; without it the ClickableSpan from buildSpan would not
        // respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CommentTextView);
        maxLines = typedArray.getInt(R.styleable.CommentTextView_lines, 0);

        typedArray.recycle();
    }

    /**
     * Colors the span with color_2741A5 and reports the captured id on tap; the listener is read
     * at tap time, so setting it after setComment still works.
     */
    @NonNull
    private SpannableString buildSpan(String text, final String id) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextClickableSpan(getContext().getResources().getColor(R.color.color_2741A5)) {
            @Override
            public void onClick(View widget) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(id);
                }
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public CommentBean getDatas() {
        return commentBean;
    }

    /**
     * Only stores the bean and text for getDatas; the displayed text is left unchanged.
     */
    public void setData(CommentBean datas, String content) {
        this.commentBean = datas;
        this.content = content;

    }

    /**
     * Shows the comment; a reply starts with "回复 name：", the name a span reporting its uid.
     */
    public void setComment(CommentBean comment, String currentUser) {
        setData(comment, comment.getContent());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(comment.getTo_uid())) {
            builder.append("回复 ").append(buildSpan(comment.getTo_name(), comment.getTo_uid())).append("：");
        }
        // append returns the same builder, so setText gets prefix and content together; the
        // content part carries no span.
        setText(builder.append(comment.getContent()));
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
