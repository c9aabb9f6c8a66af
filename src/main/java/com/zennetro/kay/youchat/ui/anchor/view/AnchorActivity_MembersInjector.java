/*
 * Sets AnchorActivity's injected field. It first runs the injector for the LiveBaseActivity part,
 * then assigns the presenter from its provider.
 */
package com.zennetro.kay.youchat.ui.anchor.view;

import com.zennetro.kay.youchat.ui.anchor.presenter.AnchorPresenter;
import com.zennetro.kay.youchat.ui.watch.view.LiveBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnchorActivity_MembersInjector implements MembersInjector<AnchorActivity> {
    private final MembersInjector<LiveBaseActivity> supertypeInjector;
    private final Provider<AnchorPresenter> anchorPresenterProvider;

    public AnchorActivity_MembersInjector(MembersInjector<LiveBaseActivity> supertypeInjector,
            Provider<AnchorPresenter> anchorPresenterProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert anchorPresenterProvider != null;
        this.anchorPresenterProvider = anchorPresenterProvider;
    }

    @Override
    public void injectMembers(AnchorActivity instance) {
        // A null activity is rejected before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype fields are set first, so the subclass field is set last.
        supertypeInjector.injectMembers(instance);
        // A direct field write, so anchorPresenter must stay visible to this package.
        instance.anchorPresenter = anchorPresenterProvider.get();
    }

    /**
     * Called by DaggerAnchorComponent with a no-op supertype injector.
     */
    public static MembersInjector<AnchorActivity> create(MembersInjector<LiveBaseActivity> supertypeInjector,
            Provider<AnchorPresenter> anchorPresenterProvider) {
        return new AnchorActivity_MembersInjector(supertypeInjector, anchorPresenterProvider);
    }
}
