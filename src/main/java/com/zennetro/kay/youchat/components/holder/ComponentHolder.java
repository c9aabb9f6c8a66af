package com.zennetro.kay.youchat.components.holder;

/** Handed to AnchorPresenter by the AppComponent; the presenter keeps it and reads no member of it. */
public class ComponentHolder {
}
