/*
 * Gives each screen a fixed creation order and shared helpers. onCreate pushes the activity, then
 * calls the subclass's content-view, injector, UI and data hooks in that order; onDestroy sets the
 * flag and pops the activity. The helpers reach the application component, build an ActivityModule
 * for per-screen components, and show or hide tagged root fragments.
 */
package com.zennetro.kay.youchat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of the app's screens: sets the content view, injects, then sets up the views; keeps the
 * activity on the ActivityStack while it lives, and hosts root fragments tagged by class name.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * True from the start of onDestroy onward, for code that must not touch a dying screen.
     */
    protected boolean isActivityDestoryed;

    public abstract int initContentView();

    public abstract void initInjector();

    public abstract void initUIAndListener();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(initContentView());
        // Injection runs after the view is set and before UI setup, so initUIAndListener may use
        // injected fields.
        initInjector();
        initUIAndListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        isActivityDestoryed = true;
        ActivityStack.getInstance().pop(this);
        super.onDestroy();
    }

    public AppComponent getAppComponent() {
        // Requires the Application to be a YouChatApplication; otherwise this throws a
        // ClassCastException.
        return ((YouChatApplication) getApplication()).getAppComponent();
    }

    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    public Activity getActivity() {
        return this;
    }

    public Realm getRealm() {
        return getAppComponent().dataRepository().getRealm();
    }

    /** Month-day and hour:minute of now, as a list's last refresh time. */
    public String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    }

    public String getExtraInfo() {
        return "";
    }

    public void loadMultipleRootFragment(int containerId, int showIndex, BaseFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // findFragment looks fragments up by this class-name tag, so two fragments of one
            // class would share a tag.
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            // Only the fragment at showIndex stays visible; an index outside the array leaves all
            // of them hidden.
            if (i != showIndex) {
                ft.hide(fragments[i]);
            }
        }
        // commitNow applies the adds before returning, so findFragment works right afterwards.
        ft.commitNow();
    }

    public <T extends BaseFragment> T findFragment(Class<T> cls) {
        // Returns null when no fragment carries that tag.
        return cls.cast(getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    public void showHideFragment(BaseFragment show, BaseFragment hide) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(show);
        // Hiding the same fragment just shown would undo the show.
        if (hide != show) {
            ft.hide(hide);
        }
        ft.commit();
    }

    public void logFragmentStackHierarchy(String tag) {
        Log.d(tag, String.valueOf(getSupportFragmentManager().getFragments()));
    }

    protected void openSoftKeyboard(EditText editText) {
        // The view takes focus first because the input method serves the focused view.
        editText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void closeSoftKeyboard(Context context) {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
