/*
 * Each play() call adds a new TextView to the given box and chains two ViewPropertyAnimator steps.
 * The text first slides in from one screen width to zero over 0.8s, then fades out over 0.7s after
 * a 1.5s wait. The view is removed before the listener is told, so the box is back to its earlier
 * children. init() must be called first, because the TextView is built from the activity.
 */
package com.zennetro.kay.youchat.widget.gift;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;

/**
 * Plays a big gift's effect in a box: the sender and gift slide in from the right, stay, and
 * fade out; then the listener is told.
 */
public class GiftAnimationView {
    private Activity activity;
    private OnAnimationEndListener listener;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.listener = listener;
    }

    public void play(final RelativeLayout box, int giftId, String name, String nickName) {
        final TextView text = new TextView(activity);
        text.setText(activity.getString(R.string.gift_effect_text, nickName, name));
        text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_effect, 0, 0, 0);
        box.addView(text);
        // Starts one screen width to the right, a value read from GiftHelper. If GiftHelper.init
        // has not run, that width is 0 and the text appears in place.
        text.setTranslationX(GiftHelper.screenWidth);
        text.animate().translationX(0).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                text.animate().alpha(0).setStartDelay(1500).setDuration(700).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        box.removeView(text);
                        if (listener != null)
                            listener.onAnimationEnd();
                    }
                });
            }
        });
    }
}
