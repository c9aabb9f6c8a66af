/*
 * Loads every image path from the media store into a list and shows it as a grid of square
 * thumbnails. It caps how many cells may stay checked and, on done, collects the checked paths
 * into the result. Grid positions match list indexes, which is how checks map back to paths.
 */
package com.zennetro.kay.youchat.ui.albums.view;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.utils.DisplayUtils;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.ArrayList;

/**
 * Picks up to "intent_max_num" pictures of the device's media store and returns their file paths as
 * the string list "intent_selected_picture".
 */
public class AlbumsActivity extends BaseActivity {
    private final ArrayList<String> paths = new ArrayList<>();
    private GridView grid;
    private int maxNum;

    @Override
    public int initContentView() {
        return R.layout.albums_activity;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initUIAndListener() {
        // Without the extra, at most one picture can be picked.
        maxNum = getIntent().getIntExtra("intent_max_num", 1);
        // Only the file-path column is read, newest first, so column 0 of each row is the path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list, and so the grid, empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        final int size = DisplayUtils.dip2px(this, 96);
        grid = (GridView) findViewById(R.id.gv_albums);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, with their size and look set again before the image
                // loads.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(6, 6, 6, 6);
                image.setBackgroundResource(R.drawable.moments_album_check);
                GlideImageLoader.loadHallImage(AlbumsActivity.this, getItem(position), image);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click has already toggled the check, so a count above the cap means this tap
                // went too far. With maxNum 3, a fourth check makes 4 > 3, so it is undone and a
                // tip is shown.
                if (grid.getCheckedItemCount() > maxNum) {
                    grid.setItemChecked(position, false);
                    ToastUtils.show(AlbumsActivity.this, getString(R.string.tip_albums_max, maxNum));
                }
            }
        });
        findViewById(R.id.tv_albums_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = new ArrayList<>();
                // Paths are collected in grid order, newest first, not in the order they were
                // tapped.
                for (int i = 0; i < paths.size(); i++) {
                    if (grid.isItemChecked(i)) {
                        selected.add(paths.get(i));
                    }
                }
                // RESULT_OK is sent even when nothing is checked, with an empty list.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("intent_selected_picture", selected));
                finish();
            }
        });
    }
}
