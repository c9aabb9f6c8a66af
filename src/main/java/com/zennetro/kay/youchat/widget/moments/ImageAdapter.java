/*
 * Shows an image URL in an ImageView by passing both to GlideImageLoader.loadHallImageRes,
 * together with R.drawable.default_image, so the moments widgets load pictures one way.
 */
package com.zennetro.kay.youchat.widget.moments;

import android.content.Context;
import android.widget.ImageView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

/** Loads the pictures of the moments widgets. */
class ImageAdapter {

    static void loadImageView(Context context, ImageView imageView, String url) {
        GlideImageLoader.loadHallImageRes(context, url, imageView, R.drawable.default_image);
    }
}
