/*
 * Pages through a list of image locations, one image per page, for a ViewPager. Each page is
 * inflated on demand in instantiateItem, loaded through GlideImageLoader and removed in
 * destroyItem, and the page View itself is the key object the pager tracks.
 */
package com.zennetro.kay.youchat.ui.editmoments.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.List;

public class PreviewPhotoAdapter extends PagerAdapter {

    private BaseActivity activity;

    /**
     * Kept by reference, so changes to the caller's list change getCount, and the pager must be
     * told when that happens.
     */
    private List<String> photos;

    private LayoutInflater inflater;

    public PreviewPhotoAdapter(BaseActivity activity, List<String> photos) {
        this.activity = activity;
        this.photos = photos;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page View itself as its key object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.debug("position: " + position);
        // The page is inflated with no parent, so the item root's layout params are dropped.
        // addView with -1, -1 (MATCH_PARENT) then makes the page fill the container.
        View view = inflater.inflate(R.layout.preview_photo_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.sdv_preview_photo);
        GlideImageLoader.loadImage(activity, photos.get(position), imageView);
        container.addView(view, -1, -1);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does not
        // rebuild pages that already exist.
        return super.getItemPosition(object);
    }
}
