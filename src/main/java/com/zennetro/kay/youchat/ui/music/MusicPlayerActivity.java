/*
 * Player screen opened with a track list passed as JSON in an intent extra. start serialises the
 * list with the shared Gson, and initUIAndListener reads it back with a matching type token and
 * hands it to the adapter together with every stored MusicData record. Play and next delegate to
 * the injected player presenter with the adapter's playlistData, then showState refreshes the
 * button label and title. onDestroy releases the player before the base teardown.
 */
package com.zennetro.kay.youchat.ui.music;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.MusicBean;
import com.zennetro.kay.youchat.bean.relam.MusicData;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.thirdplatform.json.JsonManager;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.music.presenter.MusicPlayerPresenter;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The player: the tracks it was opened with, each to download (and pause, resume) or, once kept,
 * to mark as a favourite; play/pause and next go through the kept ones.
 */
public class MusicPlayerActivity extends BaseActivity {
    @Inject
    MusicPlayerPresenter presenter;
    @Inject
    MusicAdapter adapter;
    @Inject
    RealmManager dataManager;
    @BindView(R.id.play)
    TextView play;
    private TextView title;

    public static void start(Context context, List<MusicBean.MusicInfo> list) {
        // MusicInfo must round-trip through the same Gson instance, because initUIAndListener
        // parses this extra back into a list.
        context.startActivity(new Intent(context, MusicPlayerActivity.class).putExtra("list", JsonManager.getInstance().getGson().toJson(list)));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_music_player;
    }

    @Override
    public void initInjector() {
        // Builds its own component rather than asking the host, so this screen's player presenter
        // and adapter are not shared with other screens.
        DaggerMusicComponent.create(getAppComponent()).inject(this);
    }

    @Override
    public void initUIAndListener() {
        ButterKnife.bind(this);
        title = (TextView) findViewById(R.id.tv_music_title);
        // If the activity was started without the extra, Gson gets null and returns a null list.
        List<MusicBean.MusicInfo> list = JsonManager.getInstance().getGson().fromJson(getIntent().getStringExtra("list"),
                new TypeToken<List<MusicBean.MusicInfo>>() {}.getType());
        adapter.setData(list, this, dataManager.findAll(MusicData.class));
        RecyclerView tracks = (RecyclerView) findViewById(R.id.rv_music);
        tracks.setLayoutManager(new LinearLayoutManager(this));
        tracks.setAdapter(adapter);
    }

    void onPlayClick() {
        // Passes whatever playlistData the adapter holds at click time.
        presenter.playOrPause(adapter.playlistData);
        showState();
    }

    void onNextClick() {
        presenter.next(adapter.playlistData);
        showState();
    }

    private void showState() {
        play.setText(presenter.isPlaying() ? R.string.music_pause : R.string.music_play);
        // A negative index leaves the title text unchanged.
        if (presenter.getIndex() >= 0)
            title.setText(adapter.playlistData.get(presenter.getIndex()).getName());
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the activity down.
        presenter.release();
        super.onDestroy();
    }
}
