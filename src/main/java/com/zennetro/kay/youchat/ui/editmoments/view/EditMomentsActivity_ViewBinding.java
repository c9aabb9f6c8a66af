/*
 * Wires the cancel and publish buttons of EditMomentsActivity. The constructor looks up tv_cancel
 * and tv_publish and gives each one a debounced listener that calls back or publish on the target.
 * Both listeners keep the binding and the activity. unbind detaches them from the buttons, so the
 * views stop referencing the activity.
 */
package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Unbinder for EditMomentsActivity. It holds the target only until unbind is called.
 * It binds the cancel and publish clicks.
 */
public class EditMomentsActivity_ViewBinding<T extends EditMomentsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can take the listener off the button after binding.
     */
    private View cancelView;

    private View publishView;

    static {
        fixHelper.fixfunc(new int[]{7381, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Debounced click handler for EditMomentsActivity. Further clicks are ignored until the posted
     * re-enable has run.
     */
    static class BackClickListener extends DebouncingOnClickListener {
        EditMomentsActivity target;
        EditMomentsActivity_ViewBinding binding;

        static {
            fixHelper.fixfunc(new int[]{8380, 8381});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        BackClickListener(EditMomentsActivity_ViewBinding binding, EditMomentsActivity target) {
            this.binding = binding;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // Calls back on the target, which just finishes the activity.
            target.back();
        }
    }

    /**
     * Second debounced click handler for the same activity, with the same debounce rule.
     */
    static class PublishClickListener extends DebouncingOnClickListener {
        EditMomentsActivity target;
        EditMomentsActivity_ViewBinding binding;

        static {
            fixHelper.fixfunc(new int[]{8438, 8439});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        PublishClickListener(EditMomentsActivity_ViewBinding binding, EditMomentsActivity target) {
            this.binding = binding;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // Calls publish on the target, which sends the current text and photos to the
            // presenter.
            target.publish();
        }
    }

    public EditMomentsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView throws if the layout lacks the id, naming the method in its message, so
        // a bad layout fails at bind time rather than on click.
        cancelView = finder.findRequiredView(source, R.id.tv_cancel, "method 'back'");
        cancelView.setOnClickListener(new BackClickListener(this, target));
        publishView = finder.findRequiredView(source, R.id.tv_publish, "method 'publish'");
        publishView.setOnClickListener(new PublishClickListener(this, target));
    }

    @Override
    public void unbind() {
        // Once target is null, calling unbind again changes nothing.
        if (target != null) {
            // With both listeners cleared, a tap after unbind no longer reaches the activity.
            cancelView.setOnClickListener(null);
            publishView.setOnClickListener(null);
        }
        this.target = null;
    }
}
