/*
 * LinearLayout inflated from layout_expand_text_view, with one TextView for the text and one for
 * an expand button. setText shows the full text, then posts a runnable so the check runs once the
 * TextView has measured it. If the line count fits maxLines the button is hidden. Otherwise the
 * text is cut at the end of the last allowed line, shortened by the length of "点击查看全文", limited to
 * maxLines lines, and the button is shown. Taps on the button go to the OnExpandClickListener,
 * which must be set before a tap occurs.
 */
package com.zennetro.kay.youchat.widget.moments;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;

/**
 * 可收缩展开的文本视图，
 * 1.如果文本行数超过最大行数，就应该收缩起来。
 * 2.不可收缩时，不需要设置onclick事件和收缩文本。
 */

public class ExpandTextView extends LinearLayout {

    private OnExpandClickListener onExpandClickListener;

    public interface OnExpandClickListener {
        void onClickBtn();
    }

    private TextView contentView;

    private TextView expandView;

    private int maxLines;

    public ExpandTextView(Context context) {
        super(context);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    private void init() {
        // Inflated with this as root, so the layout's children attach directly to this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_expand_text_view, this);

        contentView = (TextView) view.findViewById(R.id.layout_expand_text_view_content_text);
        expandView = (TextView) view.findViewById(R.id.layout_expand_text_view_expand_text_view);
    }

    private void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ExpandTextView);
        // Defaults to 0 when the attribute is absent or the code-only constructor is used.
        maxLines = typedArray.getInt(R.styleable.ExpandTextView_maxLines, 0);

        typedArray.recycle();
    }


    public void setText(final CharSequence text) {
        // 1. 获取行数  2.行数大于最大值，则换行  3.先收缩textView
        contentView.setText(text);
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onExpandClickListener.onClickBtn();
            }
        });
        contentView.post(new Runnable() { // 异步显示文本
            @Override
            public void run() {
                // 如果超出最大行数
                if (contentView.getLineCount() <= maxLines) {
                    // 结果全部显示，不需要收缩
                    expandView.setVisibility(GONE);
                    contentView.setText(text);
                } else {
                    // 行数超出指定范围，截取文本
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    // getLineEnd(maxLines - 1) is the character offset just past the last allowed
                    // line, e.g. 3 lines of 20 characters give 60.
                    int index = contentView.getLayout().getLineEnd(maxLines - 1); // 获取最后显示行的末尾
                    // Dropping the label's 6 characters leaves room for it on the last line, e.g.
                    // index 60 keeps 54 characters; Math.max stops the end going below 0.
                    String hideText = text.toString().substring(0, Math.max(0, index - "点击查看全文".length()));

                    // The limit is restored before setText, so the shortened text is laid out
                    // within maxLines lines.
                    contentView.setMaxLines(maxLines);
                    contentView.setText(hideText); // 显示已收缩的文字
                    expandView.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Overloads View.setOnClickListener by parameter type; a plain View.OnClickListener still goes
     * to the View method, not to the expand button.
     */
    public void setOnClickListener(OnExpandClickListener listener) {
        this.onExpandClickListener = listener;
    }
}
