/*
 * A ReviewedFragment that only changes the room type and adapter type in its constructor. It
 * injects itself through MainComponent's own HideFragment method.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.os.Bundle;

import com.zennetro.kay.youchat.ui.main.component.MainComponent;

/** The grid of hidden rooms (type "3"); a room opens with hide_type (adapter type 4). */
public class HideFragment extends ReviewedFragment {

    public static HideFragment newInstance() {
        HideFragment fragment = new HideFragment();
        // An empty arguments bundle is still set, so getArguments is non-null on an instance made
        // here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public HideFragment() {
        roomType = "3";
        adapterType = 4;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).injectHideFragment(this);
    }
}
