/*
 * Builds the music screens' object graph from an AppComponent and injects it into two activities
 * and two fragments. The constructor wires all providers once. ApiService and RealmManager are
 * asked of the AppComponent on each request, the list and player presenters are wrapped in
 * ScopedProvider so one component instance hands out one of each, and MusicPresenter is new on
 * every request. Adapters are built from member injectors that receive those same providers, so an
 * adapter and the screen it serves share the scoped presenters of the component that created them.
 */
package com.zennetro.kay.youchat.ui.music;

import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;
import com.zennetro.kay.youchat.ui.music.presenter.MusicPlayerPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/** The music component: one MusicListPresenter and one MusicPlayerPresenter per screen. */
public final class DaggerMusicComponent implements MusicComponent {
    private final MembersInjector<SearchMusicActivity> searchMusicActivityInjector;
    private final MembersInjector<HotMusicFragment> hotMusicFragmentInjector;
    private final MembersInjector<MyMusicFragment> myMusicFragmentInjector;
    private final MembersInjector<MusicPlayerActivity> musicPlayerActivityInjector;

    /**
     * appComponent is captured by the anonymous factories below, so every later ApiService or
     * RealmManager request goes back to it.
     */
    private DaggerMusicComponent(AppComponent appComponent) {
        Provider<ApiService> apiServiceProvider = new Factory<ApiService>() {
            @Override
            public ApiService get() {
                return appComponent.apiService();
            }
        };
        Provider<RealmManager> realmManagerProvider = new Factory<RealmManager>() {
            @Override
            public RealmManager get() {
                return appComponent.dataRepository();
            }
        };
        // ScopedProvider keeps the first instance it builds. Every screen injected through this
        // component therefore shares one MusicListPresenter, created with whatever ApiService and
        // RealmManager the AppComponent returns at that first request.
        Provider<MusicListPresenter> listProvider = ScopedProvider.create(new Factory<MusicListPresenter>() {
            @Override
            public MusicListPresenter get() {
                return new MusicListPresenter(apiServiceProvider.get(), realmManagerProvider.get());
            }
        });
        // Scoped in the same way, so MusicAdapter and MusicPlayerActivity, both fed from this
        // provider, get the same player presenter.
        Provider<MusicPlayerPresenter> playerProvider = ScopedProvider.create(new Factory<MusicPlayerPresenter>() {
            @Override
            public MusicPlayerPresenter get() {
                return new MusicPlayerPresenter();
            }
        });
        // Unscoped: each injection gets its own MusicPresenter.
        Provider<MusicPresenter> musicProvider = new Factory<MusicPresenter>() {
            @Override
            public MusicPresenter get() {
                return new MusicPresenter();
            }
        };
        // The injector handed to PresenterFactory gets the scoped list-presenter provider and the
        // RealmManager provider, matching HotMusicPresenter's two injected fields.
        Provider<HotMusicPresenter> hotProvider = PresenterFactory.create(
                AdapterMembersInjector.create(MembersInjectors.noOp(), listProvider, realmManagerProvider));
        // MusicAdapter's injector gets RealmManager and the scoped player provider, so the adapter
        // and the player activity drive one player.
        Provider<MusicAdapter> adapterProvider = MusicAdapterFactory.create(
                MusicAdapterMembersInjector.create(MembersInjectors.noOp(), realmManagerProvider, playerProvider));
        // Every injector starts from a no-op supertype injector, so no superclass fields are
        // filled by this component.
        searchMusicActivityInjector = SearchMusicActivityMembersInjector.create(MembersInjectors.noOp(), musicProvider, listProvider);
        hotMusicFragmentInjector = HotMusicFragmentMembersInjector.create(MembersInjectors.noOp(), listProvider, hotProvider);
        myMusicFragmentInjector = MyMusicFragmentMembersInjector.create(MembersInjectors.noOp(), musicProvider, realmManagerProvider, listProvider);
        musicPlayerActivityInjector = MusicPlayerActivityMembersInjector.create(MembersInjectors.noOp(), playerProvider, adapterProvider, realmManagerProvider);
    }

    /**
     * Each call builds a fresh graph with its own scoped presenters, so two created components
     * share neither presenter.
     */
    public static MusicComponent create(AppComponent appComponent) {
        return new DaggerMusicComponent(appComponent);
    }

    @Override
    public void inject(SearchMusicActivity activity) {
        searchMusicActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(HotMusicFragment fragment) {
        hotMusicFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MyMusicFragment fragment) {
        myMusicFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MusicPlayerActivity activity) {
        musicPlayerActivityInjector.injectMembers(activity);
    }
}
