/*
 * Lets ButterKnife bind a MessageActivity by creating a MessageActivity_ViewBinding, which is
 * returned as the Unbinder for that binding.
 */
package com.zennetro.kay.youchat.ui.message.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
    @Override
    public Unbinder bind(Finder finder, MessageActivity target, Object source) {
        return new MessageActivity_ViewBinding<>(target, finder, source);
    }
}
