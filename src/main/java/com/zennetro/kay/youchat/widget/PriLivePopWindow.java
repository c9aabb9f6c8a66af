/*
 * A full-width popup, inflated from pri_live_popwindow, that offers a private live: the anchor's
 * avatar, name and level, the cost, and follow, enter and close buttons. The three buttons only
 * forward to the listener; the window neither dismisses itself nor enters anything. show() fills
 * the views from a LiveEntryPopupBuilder and stores its friend value. The follow button reads that
 * value to ask for the opposite state, and refreshFollow() flips it once the caller's request has
 * gone through.
 */
package com.zennetro.kay.youchat.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

/** The entry window of a private (paid) live: the anchor, the cost, follow, enter and close. */
public class PriLivePopWindow extends PopupWindow {
    private final Activity activity;
    private final View anchor;
    /**
     * Must be set before any button can be clicked, since the click handlers call it directly.
     */
    private LiveEntryPopupListener listener;
    /**
     * The shown anchor's follow state: "1" means followed, and any other value, null included,
     * counts as not followed.
     */
    private String friend;

    public interface LiveEntryPopupListener {
        /** state is the follow state asked for: "1" follow, "0" unfollow. */
        void onClickFollow(String state);

        void onClickClose();

        void onClickEntry();
    }

    public static class LiveEntryPopupBuilder {
        /**
         * Values that show() reads once to fill the views; later changes to the builder do not
         * reach an open window.
         */
        String cost, friend, icon, level, nickName;

        public LiveEntryPopupBuilder setCost(String cost) {
            this.cost = cost;
            return this;
        }

        /** "1" when the anchor is followed. */
        public LiveEntryPopupBuilder setFriend(String friend) {
            this.friend = friend;
            return this;
        }

        public LiveEntryPopupBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public LiveEntryPopupBuilder setLevel(String level) {
            this.level = level;
            return this;
        }

        public LiveEntryPopupBuilder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }
    }

    public PriLivePopWindow(Activity activity, View anchor) {
        // Inflated without a parent, so the window's size comes from these arguments: match-parent
        // width and wrap-content height.
        super(LayoutInflater.from(activity).inflate(R.layout.pri_live_popwindow, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.anchor = anchor;
        View view = getContentView();
        view.findViewById(R.id.pri_live_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the current state without changing it. friend only
                // flips when refreshFollow() is called, so if that never happens the label stays
                // as it was.
                listener.onClickFollow("1".equals(friend) ? "0" : "1");
            }
        });
        view.findViewById(R.id.pri_live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickClose();
            }
        });
        view.findViewById(R.id.pri_live_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickEntry();
            }
        });
    }

    public void setListener(LiveEntryPopupListener listener) {
        this.listener = listener;
    }

    /** Fills the window from the builder and shows it over the anchor view. */
    public void show(LiveEntryPopupBuilder builder) {
        View view = getContentView();
        friend = builder.friend;
        GlideImageLoader.loadImage(activity, builder.icon, (ImageView) view.findViewById(R.id.pri_live_icon));
        ((TextView) view.findViewById(R.id.pri_live_name)).setText(activity.getString(R.string.pri_live_name, builder.nickName, builder.level));
        ((TextView) view.findViewById(R.id.pri_live_cost)).setText(activity.getString(R.string.pri_live_cost, builder.cost));
        showFollow();
        // A second show() while the window is open only refills the views and leaves the window
        // where it is.
        if (!isShowing())
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /** The follow request succeeded: the state flips. */
    public void refreshFollow() {
        // "1" becomes "0", and any other value, null included, becomes "1".
        friend = "1".equals(friend) ? "0" : "1";
        showFollow();
    }

    private void showFollow() {
        ((TextView) getContentView().findViewById(R.id.pri_live_follow)).setText("1".equals(friend) ? R.string.pri_live_followed : R.string.pri_live_follow);
    }
}
