/*
 * Lets a host hand its injection component to its fragments.
 */
package com.zennetro.kay.youchat.injector;

public interface HasComponent<C> {
    C getComponent();
}
