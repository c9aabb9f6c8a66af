/*
 * Draws the song line at the top, the lyric line below it and a close mark at the top right. The
 * lyric is chosen in onDraw from two lists matched by index, times and lines, using the current
 * play position. For this reason setPlayPosition only stores the position and schedules a redraw.
 * A touch is only acted on at its up event, which either stops or toggles a paused flag that
 * reset() clears.
 */
package com.zennetro.kay.youchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennetro.kay.youchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The song and the lyric line at the play position. A tap pauses or resumes the music, a tap on
 * the close mark at the right stops it; the callback is told 1, 0 or 2.
 */
public class LyricView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String songInfo = "";
    private List<Long> timeList = new ArrayList<>();
    private List<String> lyricList = new ArrayList<>();
    /**
     * Volatile because setPlayPosition may write it from another thread while onDraw reads it on
     * the main thread.
     */
    private volatile long position;
    private boolean noLyric, paused;
    private Callback callBack;

    public interface Callback {
        /** 0 resume, 1 pause, 2 stop. */
        void onControl(int action);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // The text size is 14sp, converted to pixels with the user's font scale.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void reset() {
        songInfo = "";
        timeList = new ArrayList<>();
        lyricList = new ArrayList<>();
        position = 0;
        noLyric = paused = false;
        invalidate();
    }

    public void setSongInfo(String title, String artist) {
        // A null title gives an empty start, and a null artist drops the separator. For example,
        // ("Song", null) gives "Song" and (null, "Band") gives " - Band".
        songInfo = (title == null ? "" : title) + (artist == null ? "" : " - " + artist);
        invalidate();
    }

    /**
     * The times should be ascending and match the lyric list by index. Neither list setter
     * redraws; the next position update does.
     */
    public void setTimeList(List<Long> timeList) {
        this.timeList = timeList;
    }

    public void setLyricList(List<String> lyricList) {
        this.lyricList = lyricList;
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    public void showNoLyric() {
        noLyric = true;
        invalidate();
    }

    /** The play position in ms; may be called off the main thread. */
    public void setPlayPosition(long position) {
        this.position = position;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = paint.getFontSpacing();
        // When no line has started yet at this position, the lyric is blank, or the lyric_none
        // text after showNoLyric().
        String lyric = noLyric ? getContext().getString(R.string.lyric_none) : "";
        // Keeps the last line whose time has been reached and stops at the first later time or at
        // the end of the shorter list. For example, times [0, 5000, 9000] at position 6000 pick
        // index 1.
        for (int i = 0; i < timeList.size() && i < lyricList.size() && timeList.get(i) <= position; i++)
            lyric = lyricList.get(i);
        canvas.drawText(songInfo, 0, line, paint);
        canvas.drawText(lyric, 0, line * 2, paint);
        // The mark is drawn one font spacing from the right edge, inside the two-spacing strip
        // that onTouchEvent treats as the stop area.
        canvas.drawText("×", getWidth() - line, line, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && callBack != null) {
            if (event.getX() > getWidth() - 2 * paint.getFontSpacing()) {
                callBack.onControl(2);
            } else {
                // The toggle is kept only in this view, and a stop leaves it unchanged, so only
                // reset() returns it to playing.
                paused = !paused;
                callBack.onControl(paused ? 1 : 0);
            }
        }
        // Claims every event so that the up event of the gesture arrives here, even when no
        // callback is set.
        return true;
    }
}
