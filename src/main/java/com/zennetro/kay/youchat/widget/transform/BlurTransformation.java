/*
 * A Glide transformation that shrinks the bitmap by the sampling factor and box-blurs the small
 * copy. Each blur pass replaces every pixel with the per-channel mean of the pixels within radius
 * along one axis: first along rows, then along columns. The result is returned at the reduced
 * size.
 */
package com.zennetro.kay.youchat.widget.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Scales the image down by sampling and box-blurs it with the given radius (plain Java). */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius) {
        this(context, radius, 1);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Each side is divided by sampling and kept at least 1, so a 5x3 image with sampling 4
        // becomes 1x1.
        int w = Math.max(1, source.getWidth() / sampling), h = Math.max(1, source.getHeight() / sampling);
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass covers h rows of w pixels, with rows w apart and pixels 1 apart. The
        // second pass swaps the strides to walk w columns of h pixels.
        blur(pixels, h, w, w, 1);
        blur(pixels, w, h, 1, w);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** One pass over `lines` lines of `length` pixels; lineStep and step are the strides in the array. */
    private void blur(int[] pixels, int lines, int length, int lineStep, int step) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                int[] sum = new int[4];
                // The window is cut off at the ends, so the divisor shrinks there. With radius 2,
                // pixel 0 is the mean of pixels 0 to 2, divided by 3.
                int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++)
                    for (int c = 0; c < 4; c++)
                        sum[c] += (pixels[l * lineStep + k * step] >>> (c * 8)) & 0xff;
                for (int c = 0; c < 4; c++)
                    line[i] |= sum[c] / (to - from + 1) << (c * 8);
            }
            // Means are collected in line first, so every window reads only unblurred pixels. Line
            // is then zeroed because the next line builds its values by or-ing into it.
            for (int i = 0; i < length; i++) {
                pixels[l * lineStep + i * step] = line[i];
                line[i] = 0;
            }
        }
    }

    @Override
    public String getId() {
        // Radius and sampling are part of the key, so blurs with different settings are cached
        // separately.
        return "BlurTransformation(" + radius + "," + sampling + ")";
    }
}
