/*
 * Screen where the user writes a moment. The pictures picked earlier arrive in the
 * "intent_selected_picture" extra and fill a three-column grid, and more can be appended from a
 * later result. The publish click hands the text and the same photo list to EditMomentsPresenter.
 * The presenter is built by hand in initInjector and attached in initUIAndListener. It calls
 * onPublished on success, which returns RESULT_OK and closes, and it is detached in onDestroy.
 */
package com.zennetro.kay.youchat.ui.editmoments.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.editmoments.presenter.EditMomentsPresenter;
import com.zennetro.kay.youchat.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.internal.MembersInjectors;

/** Writes a new moment: the picked pictures ("intent_selected_picture"), a text, and publishes. */
public class EditMomentsActivity extends BaseActivity {
    @Inject
    EditMomentsPresenter presenter;
    private EditText textEdit;
    private SelectedPhotoAdapter adapter;
    /**
     * This one list is shared with SelectedPhotoAdapter and passed to publish, so appending to it
     * changes both the grid and what is uploaded.
     */
    private final ArrayList<String> photos = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.edit_moments_activity;
    }

    @Override
    public void initInjector() {
        final AppComponent app = getAppComponent();
        // The supertype injector is a no-op. The provider builds a fresh presenter from the app
        // component's API service and data repository each time it is asked.
        EditMomentsActivityMembersInjector.create(MembersInjectors.<BaseActivity>noOp(), new Provider<EditMomentsPresenter>() {
            @Override
            public EditMomentsPresenter get() {
                return new EditMomentsPresenter(app.apiService(), app.dataRepository());
            }
        }).injectMembers(this);
    }

    @Override
    public void initUIAndListener() {
        // Binding wires tv_cancel to back and tv_publish to publish through
        // EditMomentsActivity_ViewBinding.
        ButterKnife.bind(this);
        // presenter must already be injected at this point, or this call fails.
        presenter.attachView(this);
        textEdit = (EditText) findViewById(R.id.et_moment_text);
        List<String> picked = getIntent().getStringArrayListExtra("intent_selected_picture");
        if (picked != null) {
            photos.addAll(picked);
        }
        adapter = new SelectedPhotoAdapter(this, photos);
        RecyclerView photoList = (RecyclerView) findViewById(R.id.rv_selected_photo);
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.setAdapter(adapter);
    }

    void back() {
        finish();
    }

    void publish() {
        presenter.publish(textEdit.getText().toString(), photos);
    }

    public void onPublished() {
        setResult(RESULT_OK);
        finish();
    }

    void showPreview(List<String> paths, int position) {
        CustomDialog dialog = new CustomDialog(this, R.layout.preview_photo_pager, R.style.dialog_tran, 0, true);
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.vp_preview_photo);
        pager.setAdapter(new PreviewPhotoAdapter(this, paths));
        pager.setCurrentItem(position);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos are appended only for request code 0 with RESULT_OK and non-null data. New picks
        // go after the existing ones, with no duplicate check.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<String> picked = data.getStringArrayListExtra("intent_selected_picture");
            if (picked != null) {
                photos.addAll(picked);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
