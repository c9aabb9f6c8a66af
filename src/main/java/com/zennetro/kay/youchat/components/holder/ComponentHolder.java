package com.zennetro.kay.youchat.components.holder;

/** Handed to presenters by the AppComponent; holds nothing yet. */
public class ComponentHolder {
}
