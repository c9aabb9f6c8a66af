/*
 * A Glide transformation that cuts the largest centred circle out of a bitmap. It draws a square
 * with the shorter side's length through a clamped shader, shifted so the middle of the source
 * lands in the square, and paints a full-size anti-aliased circle with it.
 */
package com.zennetro.kay.youchat.widget.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Crops an avatar to a circle around the centre of the image. */
public class AnchorAvatarTransform extends BitmapTransformation {

    public AnchorAvatarTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Each offset is minus half the excess on that side. For a 200x100 source the square is
        // 100x100 and the shift is (-50, 0), so columns 50 to 149 fill it.
        matrix.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name serves as the cache key, because the class has no fields that could
        // change the result.
        return getClass().getName();
    }
}
