/*
 * A TextView that addGift overwrites with one formatted line and the gift's icon on the left, so
 * each gift replaces the one before. release() clears only the text and leaves the icon.
 */
package com.zennetro.kay.youchat.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;

/** The row of small gifts in a live room: shows the latest gift sent, "nick: name x count". */
public class GiftShowView extends TextView {
    public GiftShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addGift(GiftEvent event) {
        setText(getContext().getString(R.string.gift_show_text, event.getNickName(), event.getName(), event.getCount()));
        setCompoundDrawablesWithIntrinsicBounds(event.getIconRes(), 0, 0, 0);
    }

    public void release() {
        setText("");
    }
}
