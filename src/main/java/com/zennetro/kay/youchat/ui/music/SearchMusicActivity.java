/*
 * Hosts two fragments in one container, the hot list and the tracks kept on this device, under a
 * search box. It builds the MusicComponent that injects itself and both fragments, and serves it
 * through getComponent. A search runs on MusicListPresenter, puts the found tracks into the hot
 * fragment and shows it, while a failure only shows a toast. A kept track picked in
 * MyMusicFragment comes back through pick, which sets the result and closes the screen.
 */
package com.zennetro.kay.youchat.ui.music;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.MusicBean;
import com.zennetro.kay.youchat.bean.relam.MusicData;
import com.zennetro.kay.youchat.injector.HasComponent;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;
import com.zennetro.kay.youchat.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * The music screen: the hot list (or what a search finds) and the tracks kept on this device. A
 * kept track picked goes back to the caller as the local paths "musicUrl" and "lyricUrl".
 */
public class SearchMusicActivity extends BaseActivity implements HasComponent<MusicComponent> {
    @Inject
    MusicPresenter musicPresenter;
    @Inject
    MusicListPresenter presenter;
    private MusicComponent component;
    private HotMusicFragment hotFragment;
    private MyMusicFragment myFragment;

    @Override
    public int initContentView() {
        return R.layout.activity_search_music;
    }

    @Override
    public void initInjector() {
        // The component is kept in a field because the fragments fetch it through getComponent to
        // inject themselves. It depends on the app component.
        component = DaggerMusicComponent.create(getAppComponent());
        component.inject(this);
    }

    @Override
    public void initUIAndListener() {
        hotFragment = new HotMusicFragment();
        myFragment = new MyMusicFragment();
        // Both fragments go into fl_music together. The 0 is the index of the one shown first,
        // here hotFragment, and the other starts hidden.
        loadMultipleRootFragment(R.id.fl_music, 0, hotFragment, myFragment);
        EditText keyword = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed, so spaces around it do not change the query, and an
                // empty keyword is still sent. Results arrive on the main thread because the
                // presenter observes there, so the fragment can be updated directly.
                presenter.searchMusic(keyword.getText().toString().trim()).subscribe(new Action1<List<MusicBean.MusicInfo>>() {
                    @Override
                    public void call(List<MusicBean.MusicInfo> list) {
                        hotFragment.showList(list);
                        // showHideFragment(show, hide): after a search the hot fragment is made
                        // visible even if the local tab was open.
                        showHideFragment(hotFragment, myFragment);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed request leaves the list as it was and only tells the user.
                        ToastUtils.show(SearchMusicActivity.this, getString(R.string.music_load_failed));
                    }
                });
            }
        });
        findViewById(R.id.tv_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideFragment(hotFragment, myFragment);
            }
        });
        findViewById(R.id.tv_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideFragment(myFragment, hotFragment);
            }
        });
    }

    @Override
    public MusicComponent getComponent() {
        return component;
    }

    /**
     * Called by MyMusicFragment. RESULT_OK carries the track's two local paths back to whoever
     * opened this screen, then the screen closes.
     */
    void pick(MusicData track) {
        setResult(RESULT_OK, new Intent().putExtra("musicUrl", track.getMusicPath()).putExtra("lyricUrl", track.getLyricPath()));
        finish();
    }
}
