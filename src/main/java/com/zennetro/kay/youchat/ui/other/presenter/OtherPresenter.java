/*
 * Holds the RealmManager, ApiService, Context and OtherView handed to it by injection; setView
 * only stores the view and the class defines no other behavior.
 */
package com.zennetro.kay.youchat.ui.other.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.ui.other.view.OtherView;

import javax.inject.Inject;

@ActivityScope
public class OtherPresenter {

    private RealmManager apiService;
    private ApiService repository;
    private Context context;
    private OtherView view;

    @Inject
    public OtherPresenter(RealmManager apiService, ApiService repository, Context context) {
        this.apiService = apiService;
        this.repository = repository;
        this.context = context;
    }

    public void setView(@NonNull OtherView view) {
        // Called from OtherBtmFragment.initInjector right after injection.
        this.view = view;
    }

}
