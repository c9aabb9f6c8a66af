/*
 * Shows the server's hot track list in a ListView and opens the player with the whole list when
 * any row is tapped. The fields are injected from the host's MusicComponent, initUI attaches the
 * injected adapter, and initData subscribes to the list presenter's loadHotMusic, handing results
 * to the adapter or showing a toast on error.
 */
package com.zennetro.kay.youchat.ui.music;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.MusicBean;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;
import com.zennetro.kay.youchat.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/** The tracks on the server: the hot list, or a search's result. A tap opens them in the player. */
public class HotMusicFragment extends BaseFragment {
    @Inject
    MusicListPresenter presenter;
    @Inject
    HotMusicPresenter adapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_music_list;
    }

    @Override
    public void initInjector() {
        // Uses the MusicComponent the host provides rather than building one, so this fragment
        // shares that component's scoped list presenter.
        getComponent(MusicComponent.class).inject(this);
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        ListView list = (ListView) view.findViewById(R.id.lv_music);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tapped position is not used: the player always receives the adapter's full
                // current list.
                MusicPlayerActivity.start(getActivity(), adapter.list);
            }
        });
    }

    @Override
    public void initData() {
        // The success callback changes the adapter, so the observable must deliver on the main
        // thread; no scheduler is chosen here.
        presenter.loadHotMusic().subscribe(new Action1<List<MusicBean.MusicInfo>>() {
            @Override
            public void call(List<MusicBean.MusicInfo> list) {
                showList(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Any load error only shows a toast, and the adapter keeps whatever list it held.
                ToastUtils.show(getActivity(), getString(R.string.music_load_failed));
            }
        });
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
    }

    public void showList(List<MusicBean.MusicInfo> list) {
        adapter.setList(list);
    }
}
