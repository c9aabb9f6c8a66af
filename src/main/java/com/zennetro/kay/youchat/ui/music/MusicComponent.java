/*
 * Dagger component for the music screens. It depends on AppComponent for shared services, and its
 * activity scope ties scoped presenters to one component instance.
 */
package com.zennetro.kay.youchat.ui.music;

import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.injector.component.AppComponent;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface MusicComponent {
    void inject(SearchMusicActivity activity);

    void inject(HotMusicFragment fragment);

    void inject(MyMusicFragment fragment);

    void inject(MusicPlayerActivity activity);
}
