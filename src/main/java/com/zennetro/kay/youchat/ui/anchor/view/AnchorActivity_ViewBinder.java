/*
 * ButterKnife entry that creates an AnchorActivity_ViewBinding for the target, which does the
 * actual view lookups and click wiring.
 */
package com.zennetro.kay.youchat.ui.anchor.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnchorActivity_ViewBinder implements ViewBinder<AnchorActivity> {
    @Override
    public Unbinder bind(Finder finder, AnchorActivity target, Object source) {
        return new AnchorActivity_ViewBinding<>(target, finder, source);
    }
}
