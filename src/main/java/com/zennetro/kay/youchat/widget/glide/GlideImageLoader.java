/*
 * Static Glide helpers that load a URL into an ImageView, each using one drawable as both
 * placeholder and error image and skipping the fade animation. The short overloads only pick a
 * default drawable and delegate to a *Res method, which builds the request. The *Res variants
 * differ in whether they decode as a bitmap and whether they apply a blur or an
 * AnchorAvatarTransform. Overload resolution decides the result: an Activity argument picks the
 * Activity overloads and a Context argument the Context ones.
 */
package com.zennetro.kay.youchat.widget.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.transform.AnchorAvatarTransform;
import com.zennetro.kay.youchat.widget.transform.BlurTransformation;

/**
 * Description : 通用的图片加载类
 */

public class GlideImageLoader{

    /**
     * The Context overload goes through loadCircleImageRes, so the image gets
     * AnchorAvatarTransform; the Activity overload below ends up with the same transform through
     * the Activity version of loadImageRes.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadCircleImageRes(context, url, imageView, R.drawable.main_home_anchor_icon);
    }
    public static void loadImage(Activity activity, String url, ImageView imageView) {
        loadImageRes(activity, url, imageView, R.drawable.main_home_anchor_icon);
    }
    public static void loadAnchorImage(Activity activity, String url, ImageView imageView) {
        // Casting to Context selects the Context overload of loadImageRes, so unlike
        // loadImage(Activity) this loads the image with no transform.
        loadImageRes((Context) activity, url, imageView, R.drawable.main_home_anchor_icon);
    }
    /**
     * This is the only chain here without asBitmap or a transform, so it keeps Glide's default
     * decode path.
     */
    public static void loadImageRes(Context context, String url, ImageView imageView, int default_placeholder) {
        Glide.with(context).load(url).dontAnimate().placeholder(default_placeholder).error(default_placeholder).into(imageView);
    }

    public static void loadBlurredImage(Context context, String url, ImageView imageView) {
        loadBlurredImageRes(context, url, imageView, R.drawable.main_home_anchor_icon);
    }

    public static void loadBlurredImageRes(Context context, String url, ImageView imageView, int default_placeholder) {
        // Decoding as a bitmap lets BlurTransformation, a bitmap transformation, run on the
        // result; the 10 and 1 are passed to its constructor unchanged.
        Glide.with(context).load(url).asBitmap().dontAnimate()
                .placeholder(default_placeholder)
                .error(default_placeholder)
                .transform(new Transformation[]{new BlurTransformation(context, 10, 1)})
                .into(imageView);
    }
    public static void loadHallImage(Context context, String url, ImageView imageView) {
        // Hall images fall back to icon_default_hall instead of the anchor icon.
        loadHallImageRes(context, url, imageView, R.drawable.icon_default_hall);
    }
    public static void loadHallImage(Activity activity, String url, ImageView imageView) {
        loadHallImageRes(activity, url, imageView, R.drawable.icon_default_hall);
    }

    public static void loadHallImageRes(Context context, String url, ImageView imageView, int default_placeholder) {

        // Bitmap decode with no transform, so the hall image is shown as loaded and scaled only by
        // the ImageView's own scale type.
        Glide.with(context).load(url).asBitmap().dontAnimate()
                .placeholder(default_placeholder)
                .error(default_placeholder)
                .into(imageView);
    }

    public static void loadCircleImageRes(Context context, String url, ImageView imageView, int default_placeholder) {

        // Same avatar transform as the Activity variant below, but Glide.with(Context) binds the
        // request to whatever lifecycle Glide can find for that context.
        Glide.with(context).load(url).asBitmap().dontAnimate()
                .placeholder(default_placeholder).error(default_placeholder)
                .transform(new Transformation[]{new AnchorAvatarTransform(context)})
                .into(imageView);
    }

    /**
     * Glide.with(Activity) binds the request to the activity's lifecycle, so it is paused and
     * cleared along with the activity.
     */
    public static void loadImageRes(Activity activity, String url, ImageView imageView, int default_placeholder) {
        Glide.with(activity)
                .load(url)
                .asBitmap()
                .dontAnimate()
                .placeholder(default_placeholder)
                .error(default_placeholder)
                .transform(new Transformation[]{new AnchorAvatarTransform(activity)})
                .into(imageView);
    }
}
