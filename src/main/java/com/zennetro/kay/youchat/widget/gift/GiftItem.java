/*
 * Serializable holder for one gift animation item: a bitmap, a Path of Bezier control points and a
 * rotation angle, plus x and y coordinates that toString prints and getY returns.
 */
package com.zennetro.kay.youchat.widget.gift;

import android.graphics.Bitmap;
import android.graphics.Path;

import java.io.Serializable;

public class GiftItem implements Serializable {
    private float x;
    private float y;
    /**
     * A fixed serialVersionUID keeps the serialized form's class identity stable across
     * recompiles.
     */
    private static final long serialVersionUID = 1L;


    /** 贝塞尔控制点 **/
    private Path path;
    /** 图片 **/
    private Bitmap bitmap;
    /** 旋转角度 **/
    private float angle;



    public void setAngle(float angle) {
        this.angle = angle;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getY() {
        return y;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "GiftItem [x=" + x + ", y=" + y + "]";
    }

    public Path getPath() {
        return path;
    }
}
