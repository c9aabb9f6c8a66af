/*
 * TextView that shows who liked a post. setSupports builds the text from a list: each nickname
 * becomes a colored clickable span that reports its index to OnItemClickListener, names are joined
 * with "、", and a colored suffix with the list size closes the text. setData and setContent
 * instead take a ready string and add the suffix unless expanded is true. An empty string is set
 * as is, with maxLines applied. LinkMovementMethod is installed in every constructor so the spans
 * receive taps.
 */
package com.zennetro.kay.youchat.widget.moments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.SupportBean;

import java.util.List;

/**
 * 点赞 ListView
 */
public class PraiseListView extends TextView {

    private int lineCount;
    private int maxLines;

    /**
     * When true, setContent shows the content without the count suffix.
     */
    protected boolean expanded;
    private List<SupportBean> datas;

    private OnItemClickListener onItemClickListener;
    private OnOverLineChangedListener onOverLineChangedListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnOverLineChangedListener {
        void onOverLineChanged(boolean overLine);
    }

    public PraiseListView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isExpanded() {
        return expanded;
    }

    @NonNull
    private SpannableString buildSpan(String text, final int position) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextClickableSpan(getContext().getResources().getColor(R.color.color_2741A5)) {
            @Override
            public void onClick(View widget) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString buildSuffix() {
        // N is datas.size() at call time, so callers assign datas first, as setData and
        // setSupports do; 3 entries give "  等3人赞过  ".
        SpannableString spannableString = new SpannableString("  等"+datas.size()+"人赞过  ");
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_2741A5)),
                0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.PraiseListView);
        // Defaults to 0; setData passes it to setMaxLines only when the content is empty.
        maxLines = typedArray.getInt(R.styleable.PraiseListView_lines, 0);
        typedArray.recycle();
    }

    /**
     * 设置用户名
     */
    public void setContent(String content) {
        if (expanded) {
            setText(content);
        } else {
            // 折叠
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder.append(buildSuffix());
            setText(builder);
        }
    }

    /**
     * 设置文字
     */
    public void setData(List<SupportBean> datas, String content) {
        this.datas = datas;

        // null and "" share this branch; TextView shows setText(null) as empty text.
        if (content == null || content.length() == 0) {
            setText(content);
            setMaxLines(maxLines);
        } else {
            setContent(content);
        }

    }

    /**
     * Shows the likers' names, each a span that reports its index, then "等N人赞过".
     */
    public void setSupports(List<SupportBean> supports, String count) {
        this.datas = supports;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < supports.size(); i++) {
            // The separator comes before every name but the first, e.g. three names read A、B、C;
            // span index i matches supports.get(i).
            builder.append(i == 0 ? "" : "、").append(buildSpan(supports.get(i).getNickname(), i));
        }
        // The suffix is added even for an empty list, giving "  等0人赞过  ".
        builder.append(buildSuffix());
        setText(builder);
    }

    /**
     * 返回文本大小
     * @param text 文本内容
     * @return 返回 {@link Rect}
     */
    protected Rect getTextBounds(String text){
        // Measures with this view's paint, so the result follows its current text size; the Rect
        // is the tight bounding box of the drawn glyphs, not the advance width.
        Rect bounds = new Rect();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /**
     *  返回本条所有被赞信息
     */
    public List<SupportBean> getDatas() {
        return datas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

    public void setOnOverLineChangedListener(OnOverLineChangedListener onOverLineChangedListener) {
        this.onOverLineChangedListener = onOverLineChangedListener;
    }
}
