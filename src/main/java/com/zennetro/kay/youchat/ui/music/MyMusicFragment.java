/*
 * Lists the tracks stored in the local Realm database inside the music screen. Its adapter, data
 * manager and presenter come from the host's MusicComponent. Every onResume reloads all MusicData,
 * so tracks saved while the fragment was away appear. A tapped track goes to the host's pick,
 * which returns it and closes the screen.
 */
package com.zennetro.kay.youchat.ui.music;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.relam.MusicData;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;

import javax.inject.Inject;

/** The tracks kept on this device, read again each time it comes back; a tap picks one. */
public class MyMusicFragment extends BaseFragment {
    @Inject
    MusicPresenter adapter;
    @Inject
    RealmManager dataManager;
    @Inject
    MusicListPresenter presenter;

    @Override
    public int initContentView() {
        return R.layout.fragment_music_list;
    }

    @Override
    public void initInjector() {
        // The MusicComponent comes through getComponent. SearchMusicActivity builds it in
        // initInjector and serves it as a HasComponent.
        getComponent(MusicComponent.class).inject(this);
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        ListView list = (ListView) view.findViewById(R.id.lv_music);
        list.setAdapter(adapter);
        // The cast inside means this fragment works only when its activity is SearchMusicActivity.
        // Under any other host a tap throws ClassCastException.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((SearchMusicActivity) getActivity()).pick(adapter.getItem(position));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once in initData, so the list follows what is stored now. An
        // empty result gives an empty list.
        adapter.setList(dataManager.findAll(MusicData.class));
    }
}
