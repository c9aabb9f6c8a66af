/*
 * Glide module hook with both callbacks empty, so registering it changes neither Glide's
 * components nor its builder options.
 */
package com.zennetro.kay.youchat.widget.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public class YouchatGlideModule implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }
}
