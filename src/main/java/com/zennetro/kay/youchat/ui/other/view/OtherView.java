package com.zennetro.kay.youchat.ui.other.view;

/** The profile's bottom fragment, as OtherPresenter sees it. */
public interface OtherView {
}
