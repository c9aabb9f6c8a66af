/*
 * Base screen for moments pages that manages the soft keyboard around a comment input area and
 * shows a zoomable image preview. On each touch-down, dispatchTouchEvent checks whether the touch
 * hit the input container while an EditText has focus. A touch outside hides the keyboard and
 * clears touchInside, which showPreview reads to refuse opening a preview. Subclasses must assign
 * inputContainer before an EditText can take focus, since the hit test reads its position and
 * size.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.ZoomImageView;

public abstract class MomentsBaseActivity extends BaseActivity {

    protected CustomDialog previewDialog;
    protected RelativeLayout inputContainer;
    protected EditText commentEditText;
    protected int pendingIndex;
    protected boolean keyboardShown = false;
    /**
     * Starts true so a preview can open before any touch has been classified.
     */
    protected boolean touchInside = true;

    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initUIAndListener() {

    }

    @Override
    protected void openSoftKeyboard(EditText editText) {
        // A null EditText makes this a no-op; otherwise the cursor moves to the start before focus
        // and the input method are requested.
        if (null != editText) {
            if (editText.getText() instanceof Spannable) {
                Selection.setSelection(editText.getText(), 0);
            }
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm=(InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText,0);
        }
    }


    /**
     * The token is only null-checked; the window token actually passed comes from the current
     * focus, which is the comment box after requestFocus.
     */
    protected void hideKeyboard(IBinder token) {
        if (commentEditText != null) {
            commentEditText.requestLayout();
            commentEditText.requestFocus();
            if (getCurrentFocus() != null) {
                if (token != null) {
                    InputMethodManager imm = (InputMethodManager) commentEditText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    public void showPreview(Bitmap bitmap) {
        // Opens a new dialog only when none is showing and the last classified touch-down landed
        // inside the input container.
        if ((previewDialog == null || !previewDialog.isShowing()) && touchInside) {
            previewDialog = new CustomDialog(this, R.layout.comment_preview_pager, R.style.dialog_tran,
                    0, true);
            ZoomImageView previewImage = (ZoomImageView) previewDialog.findViewById(R.id.preview_image);
            previewImage.setImageBitmap(bitmap);
            previewImage.setScaleType(ImageView.ScaleType.MATRIX);
            // A single tap on the image dismisses the dialog, and the field keeps the dismissed
            // instance.
            previewImage.setOnSingleClickListener(new ZoomImageView.OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (previewDialog != null) {
                        previewDialog.dismiss();
                    }
                }
            });
            previewDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each gesture is classified once at its start; the event
        // always continues to super so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                closeSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutside(View view, MotionEvent ev) {
        // No focus, or focus on a non-EditText view, counts as inside and leaves touchInside
        // unchanged.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入区域在窗口中的位置，并赋值到leftTop数组中
            inputContainer.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + inputContainer.getHeight();
            int right = left + inputContainer.getWidth();
            // Example: a container at left 0, top 1500, width 1080, height 120 spans x 0 to 1080
            // and y 1500 to 1620, so a touch at y 1610 is inside and one at y 1400 is outside; the
            // strict comparisons put the edges outside.
            if ((ev.getX() > left && ev.getX() < right && ev.getY() > top  && ev.getY() < bottom)) {
                // 保留点击EditText的事件
                touchInside = true;
                return false;
            } else {
                touchInside = false;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void closeSoftKeyboard(Context ctx) {
        if (ctx != null && ctx instanceof Activity) {
            Activity act = (Activity) ctx;
            if (act.getCurrentFocus() != null) {
                try {
                    View v = act.getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Focus is cleared before hiding so no view keeps input focus; any exception
                    // from the input method call is printed and swallowed.
                    v.clearFocus();
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
