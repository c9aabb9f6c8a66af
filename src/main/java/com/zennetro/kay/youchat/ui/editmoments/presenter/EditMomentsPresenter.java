/*
 * Publishes a moment for EditMomentsActivity. publish turns each picture path into a multipart
 * "img" part, and the session's live token and the text into plain-text parts, then calls
 * publishMoment. On success the response is posted as JSON on the "goto_my_publish" bus channel
 * and the attached view is told to close. On failure the error is logged and toasted. attachView
 * must come before publish for the view callbacks to run, and detachView cancels the last request.
 */
package com.zennetro.kay.youchat.ui.editmoments.presenter;

import com.zennetro.kay.youchat.bean.PublishMomentsBean;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.thirdplatform.json.JsonManager;
import com.zennetro.kay.youchat.ui.editmoments.view.EditMomentsActivity;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zhanshow.library.bus.RxBusHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/** Uploads a new moment (text and pictures) and hands the follow feed it answers to the bus. */
public class EditMomentsPresenter {
    private final ApiService apiService;
    private final RealmManager realmManager;
    private EditMomentsActivity view;
    /**
     * Holds only the most recent publish request: a new publish replaces the earlier one, so
     * detachView can cancel only the latest.
     */
    private Subscription subscription;

    public EditMomentsPresenter(ApiService apiService, RealmManager realmManager) {
        this.apiService = apiService;
        this.realmManager = realmManager;
    }

    public void attachView(EditMomentsActivity view) {
        this.view = view;
    }

    public void detachView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        view = null;
    }

    public void publish(String text, List<String> paths) {
        List<MultipartBody.Part> images = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Every file is sent under the same form name "img" with its own file name. An empty
            // paths list sends no image parts.
            images.add(MultipartBody.Part.createFormData("img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        }
        MediaType plain = MediaType.parse("text/plain");
        subscription = apiService.publishMoment(RequestBody.create(plain, realmManager.findFirst(Session.class).getLiveToken()),
                RequestBody.create(plain, text), images)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PublishMomentsBean>() {
                    @Override
                    public void call(PublishMomentsBean bean) {
                        // The bus post happens even when no view is attached, so bus listeners get
                        // the new moment either way.
                        RxBusHelper.getInstance().post("goto_my_publish", JsonManager.getInstance().getGson().toJson(bean));
                        // view is null after detachView, and the check keeps a late callback from
                        // touching a finished activity.
                        if (view != null) {
                            view.onPublished();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("publish: " + throwable);
                        if (view != null) {
                            ToastUtils.show(view, throwable.getMessage());
                        }
                    }
                });
    }
}
