/*
 * Fixes the fragment creation order. onCreateView inflates the layout, binds views, injects, reads
 * arguments, sets up the UI and loads data, then sets isOnCreate. initLazyView waits until the
 * host activity has finished creating. Components come from the host activity through
 * HasComponent.
 */
package com.zennetro.kay.youchat.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zennetro.kay.youchat.injector.HasComponent;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates and binds the view, injects from the host's component,
 * reads the arguments, then sets up the views and loads the data.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isOnCreate;

    public abstract int initContentView();

    public abstract void initInjector();

    public abstract void getBundle(Bundle bundle);

    public abstract void initUI(View view);

    public abstract void initData();

    protected abstract void initLazyView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View v = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, v);
        initInjector();
        // getArguments is null when no arguments were set, so getBundle must accept null.
        getBundle(getArguments());
        initUI(v);
        initData();
        isOnCreate = true;
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the host's onCreate is done, so work that needs the activity's own setup
        // belongs here.
        initLazyView(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> type) {
        // The host must implement HasComponent and supply a component of the requested type;
        // otherwise a ClassCastException is thrown.
        return type.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    protected void openSoftKeyboard(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void closeSoftKeyboard(Context context) {
        // A detached fragment has no activity, so nothing is hidden.
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void hideSoftInput() {
        if (getView() != null) {
            ((InputMethodManager) getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }
}
