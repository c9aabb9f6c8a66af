/*
 * A SurfaceView that only has the XML inflation constructor; its surface handling is the
 * platform's own.
 */
package com.zennetro.kay.youchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The surface the live video is played on. */
public class VideoSurfaceView extends SurfaceView {

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
