/*
 * Shows the chats with users who are not followed as a two-line list of name and last message,
 * with an empty text when there are none. onActivityCreated builds the presenter by hand from the
 * app component's api service and data repository, injects it, attaches it and asks it to load.
 * The presenter calls showSessions with one map per row and reloads when messages arrive.
 * onDestroyView detaches it, so it stops observing and stops calling back.
 */
package com.zennetro.kay.youchat.ui.message.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.yunxin.uikit.common.fragment.TFragment;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.message.session.SessionTypes;
import com.zennetro.kay.youchat.ui.sendmessage.StartMessageActivity;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.internal.MembersInjectors;

/** The chats with users one does not follow ("not concerned"); a row opens the private chat with that user. */
public class NoCocernFragment extends TFragment {
    @Inject
    NoCocernPresenter presenter;
    private ListView sessionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.no_cocern_fragment, container, false);
        sessionList = (ListView) view.findViewById(R.id.lv_no_cocern);
        // The empty text shows whenever the list has no adapter or the adapter has no rows, so it
        // also covers the time before the first load.
        sessionList.setEmptyView(view.findViewById(R.id.tv_no_cocern_empty));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final AppComponent app = ((BaseActivity) getActivity()).getAppComponent();
        // The injector gets a no-op supertype injector, so only presenter is set, from a provider
        // that builds a new presenter on every call.
        NoCocernFragmentMembersInjector.create(MembersInjectors.<TFragment>noOp(), new Provider<NoCocernPresenter>() {
            @Override
            public NoCocernPresenter get() {
                return new NoCocernPresenter(app.apiService(), app.dataRepository());
            }
        }).injectMembers(this);
        presenter.attachView(this);
        presenter.loadSessions();
    }

    void showSessions(final List<Map<String, String>> rows) {
        // The "name" key fills the first text line and "content" the second.
        sessionList.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
        sessionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only users one does not follow are listed here.
                StartMessageActivity.start(getActivity(), rows.get(position).get("uid"), SessionTypes.getDefault(),
                        "message", rows.get(position).get("name"), "0");
            }
        });
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
