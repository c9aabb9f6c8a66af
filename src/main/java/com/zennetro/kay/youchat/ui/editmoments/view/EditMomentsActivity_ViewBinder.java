package com.zennetro.kay.youchat.ui.editmoments.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind an EditMomentsActivity by creating an EditMomentsActivity_ViewBinding,
 * which is returned as the Unbinder.
 */
public final class EditMomentsActivity_ViewBinder implements ViewBinder<EditMomentsActivity> {
    @Override
    public Unbinder bind(Finder finder, EditMomentsActivity target, Object source) {
        return new EditMomentsActivity_ViewBinding<>(target, finder, source);
    }
}
