/*
 * RecyclerView adapter for a list of downloadable tracks. Each row shows one of three states, set
 * by showIdle, showDownloading and showPlaying: a download button, progress bars, or a play icon.
 * setData must run before the list is laid out, because getItemCount and bindItem read musicList
 * directly. The row listeners share this adapter's fields: download callbacks write musicData,
 * append to playlistData and use dataManager for Realm writes.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.MusicBean;
import com.zennetro.kay.youchat.bean.relam.MusicData;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.music.presenter.MusicPlayerPresenter;
import com.zennetro.kay.youchat.util.StorageManager;

import java.util.List;

import javax.inject.Inject;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    @Inject
    MusicPlayerPresenter presenter;


    List<MusicBean.MusicInfo> musicList;
    /**
     * Folders are computed once, when the adapter is constructed. ItemPlayClickListener appends
     * "/name.mp3" or "/name.lrc" to them.
     */
    String musicDirPath = StorageManager.getInstance().getRootPath() + "/Zhanle/Music";
    String lyricDirPath = StorageManager.getInstance().getRootPath() + "/Zhanle/Lyric";
    MusicPlayerActivity activity;
    /**
     * Holds the most recently saved record. DownloadSaveTransaction writes it and DownloadListener
     * reads it right after.
     */
    MusicData musicData;
    @Inject
    RealmManager dataManager;
    /**
     * Tracks already downloaded. A null list is treated by bindItem the same as an empty one.
     */
    List<MusicData> playlistData;

    public void setData(List<MusicBean.MusicInfo> musicList, MusicPlayerActivity activity, List<MusicData> playlistData) {
        this.activity = activity;
        this.musicList = musicList;
        this.playlistData = playlistData;
    }

    /**
     * The no-argument constructor leaves presenter and dataManager null until
     * MusicAdapterMembersInjector fills them.
     */
    @Inject
    public MusicAdapter() {
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MusicViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.music_item, parent, false);
        return new MusicViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final MusicViewHolder holder, final int position) {
        final MusicBean.MusicInfo info = musicList.get(position);
        holder.titleView.setText(info.getName());
        holder.singerView.setText(info.getSinger());
        // Holders are recycled, so every bind resets the row state. With no playlist, each row
        // shows the download button.
        if (playlistData==null ||playlistData.size()==0) {
            showIdle(holder);
        } else {
            // A non-matching entry calls showIdle until a match calls showPlaying and stops the
            // loop, so the row ends playing if any id matches and idle otherwise. For example,
            // with playlist ids [4, 7] and row id 7, the row goes idle, then playing.
            for (int i = 0; i < playlistData.size(); i++) {
                if (playlistData.get(i).getId()==info.getId()) {
                    showPlaying(holder);
                    break;
                }else {
                    showIdle(holder);
                }
            }
        }


        // New listeners are made on each bind so they carry the track and holder of the current
        // position.
        holder.downloadButton.setOnClickListener(new ItemPlayClickListener(this, info, holder));
        holder.playIcon.setOnClickListener(new ItemActionClickListener(this, info));
    }

    /**
     * soFar is a percentage from 0 to 100 supplied by DownloadListener, and both progress views
     * get the same value.
     */
    void showDownloading(MusicViewHolder holder, int soFar) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.downloadProgress.setProgress(soFar);
        holder.playIcon.setVisibility(View.GONE);
        holder.downloadProgress.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(soFar);
        holder.downloadButton.setVisibility(View.GONE);
    }

    void showPlaying(MusicViewHolder holder) {
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadProgress.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.GONE);
    }

    void showIdle(MusicViewHolder holder) {
        holder.downloadButton.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadProgress.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Requires setData to have run, since musicList starts null.
        return musicList.size();
    }

    /**
     * Looks up its views once, in the constructor, so binding does not search the view tree again.
     * downloadProgress is package-visible because DownloadListener sets its click handler.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView singerView;
        private Button downloadButton;
        private ProgressBar progressBar;
        TextView playIcon;
        FlikerProgressBar downloadProgress;

        static {
            fixHelper.fixfunc(new int[]{10775, 10776, 10777});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public MusicViewHolder(View itemView) {
            super(itemView);
            findViews();

        }

        private View findView(int id) {
            return itemView.findViewById(id);
        }

        private void findViews() {
            titleView = (TextView) findView(R.id.tv_music_name);
            singerView = (TextView) findView(R.id.tv_music_singer);
            downloadButton = (Button) findView(R.id.btn_music_download);
            progressBar = (ProgressBar) findView(R.id.pb_music);
            playIcon = (TextView) findView(R.id.tv_music_play);
            // The casts assume music_item's views have these types; a mismatch throws
            // ClassCastException when the holder is created.
            downloadProgress = (FlikerProgressBar) findView(R.id.fpb_music);
        }
    }
}
