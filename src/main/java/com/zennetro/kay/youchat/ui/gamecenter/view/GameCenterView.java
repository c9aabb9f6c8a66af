package com.zennetro.kay.youchat.ui.gamecenter.view;

/**
 * Marker type that the presenter holds; it declares no methods.
 */
public interface GameCenterView {
}
