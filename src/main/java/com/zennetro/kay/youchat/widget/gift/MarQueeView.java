/*
 * Single-line text strip built from the view_marquee layout. Every constructor goes through
 * init(Context), which stores the context and then calls init(), where the layout is inflated into
 * a LinearLayout child. init() also takes that layout's marqueeview TextView, forces it to one
 * line and keeps its Paint.
 */
package com.zennetro.kay.youchat.widget.gift;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.MarQueeBean;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Description :单行循环播放文本
 */
public class MarQueeView extends LinearLayout {
    private TextView textView;
    private Context context;
    private LinearLayout container;
    private Queue<MarQueeBean> messageQueue;
    private int scrollOffset = 0; // 滚动偏移量
    private int textWidth; // 文本宽度
    private Paint paint; // 文本画笔

    public MarQueeView(Context context) {
        super(context);
        init(context);
    }

    public MarQueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarQueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // context must be set before init() runs, because the inflation there uses
        // LayoutInflater.from(context).
        this.context = context;
        init();
    }

    private void init() {
        messageQueue = new LinkedList<>();
        // Inflated with a null parent, so the layout root's own params are not applied and addView
        // gives it default LinearLayout params.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_marquee,null);
        addView(container);
        textView = (TextView) container.findViewById(R.id.marqueeview);
        textView.setSingleLine();
        // paint is the TextView's own Paint object, so measurements taken with it follow the
        // view's current text size and typeface.
        paint = textView.getPaint();
    }
}
