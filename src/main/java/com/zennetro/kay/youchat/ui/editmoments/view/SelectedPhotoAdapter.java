/*
 * Shows the photos chosen for a post as a list of cells, plus one trailing add cell until maxCount
 * photos are present. Tapping a photo asks EditMomentsActivity to preview the list at that
 * position. Tapping the add cell opens AlbumsActivity with the number of free slots and request
 * code 0, so the hosting activity receives the result. The adapter reads the caller's list
 * directly and keeps no other selection state.
 */
package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.albums.view.AlbumsActivity;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.List;

public class SelectedPhotoAdapter extends RecyclerView.Adapter {

    /**
     * Holds one cell's image view. ButterKnife binds it in the constructor through the generated
     * ViewHolder binder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_selected_photo)
        ImageView sdv_selected_photo;

        static {
            fixHelper.fixfunc(new int[]{7436, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The caller's list, kept by reference. The adapter only reads it, so adding a photo requires
     * the owner to update this list and notify the adapter.
     */
    private List<String> photos;

    /**
     * The upper limit of selected photos. With the value 1, an empty list shows only the add cell
     * and a one-photo list shows only that photo.
     */
    private int maxCount = 1;

    private BaseActivity activity;

    private LayoutInflater inflater;

    static class AddPhotoClickListener implements View.OnClickListener {
        SelectedPhotoAdapter adapter;

        static {
            fixHelper.fixfunc(new int[]{1803, 1804});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        AddPhotoClickListener(SelectedPhotoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            BaseActivity activity = adapter.activity;
            Intent intent = new Intent(activity, AlbumsActivity.class);
            // Passes the remaining capacity, maxCount minus the current size. With maxCount 1 and
            // no photos, that is 1.
            intent.putExtra("intent_max_num", adapter.maxCount - adapter.photos.size());
            intent.putExtra("selected_type", 1);
            // The result goes to the hosting activity's onActivityResult with request code 0. The
            // adapter does not handle it.
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Casts the activity to EditMomentsActivity on click. This adapter therefore has to be hosted
     * by that activity, or taps on photos throw ClassCastException.
     */
    static class PhotoClickListener implements View.OnClickListener {
        /**
         * Captured when the cell is bound. Each bind sets a new listener, so this value follows
         * the cell's current position.
         */
        int position;
        SelectedPhotoAdapter adapter;

        static {
            fixHelper.fixfunc(new int[]{1870, 1871});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        PhotoClickListener(SelectedPhotoAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ((EditMomentsActivity) adapter.activity).showPreview(adapter.photos, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning this adapter's ViewHolder for every view
        // type.
        bindPhotoViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    public SelectedPhotoAdapter(BaseActivity activity, List<String> photos) {
        this.photos = photos;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public ViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView's layout params
        // apply; RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.moments_selected_photo_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindPhotoViewHolder(ViewHolder holder, int position) {
        // The trailing cell is the "add photo" button while the limit is not reached
        if (position == getItemCount() - 1 && photos.size() != maxCount) {
            // Cancels any pending Glide load on this recycled view, so an earlier photo cannot
            // arrive on top of the add button.
            Glide.clear(holder.sdv_selected_photo);
            holder.sdv_selected_photo.setImageDrawable(null);
            holder.sdv_selected_photo.setBackgroundResource(R.drawable.album_add_selector);
            holder.sdv_selected_photo.setOnClickListener(new AddPhotoClickListener(this));
        } else {
            // Clears the add-button background that a recycled view may still carry from being the
            // add cell.
            holder.sdv_selected_photo.setBackgroundResource(0);
            GlideImageLoader.loadImage(activity, photos.get(position), holder.sdv_selected_photo);
            holder.sdv_selected_photo.setOnClickListener(new PhotoClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button until maxCount photos are selected
        return photos.size() == maxCount ? maxCount : photos.size() + 1;
    }
}
