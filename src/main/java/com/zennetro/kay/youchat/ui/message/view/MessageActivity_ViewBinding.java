/*
 * Wires the back view of a MessageActivity. The constructor finds the required tv_message_back
 * view and gives it a debounced listener that calls the activity's back method. unbind removes
 * that listener again. The listener holds the activity directly, so clearing it in unbind is what
 * releases the activity from the view's side.
 */
package com.zennetro.kay.youchat.ui.message.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Binding for a MessageActivity: its back click, on rootView.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;
    private View rootView;

    static {
        fixHelper.fixfunc(new int[]{3911, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView fails when the view is missing, with "method 'back'" in its message.
        rootView = finder.findRequiredView(source, R.id.tv_message_back, "method 'back'");
        rootView.setOnClickListener(new BackClickListener(this, target));
    }

    public void unbind() {
        // A second call finds target null and only sets it null again, so calling unbind more than
        // once never throws.
        if (target != null) {
            rootView.setOnClickListener(null);
        }
        target = null;
    }

    /**
     * Click listener tied to the binding and activity it was created with. DebouncingOnClickListener
     * drops repeated clicks until the current one has been handled, and only then calls doClick.
     */
    static class BackClickListener extends DebouncingOnClickListener {

        MessageActivity_ViewBinding binding;
        MessageActivity activity;

        static {
            fixHelper.fixfunc(new int[]{7525, 7526});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        BackClickListener(MessageActivity_ViewBinding binding,MessageActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.back();
        }
    }
}
