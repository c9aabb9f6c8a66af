/*
 * Adapts the room's shared message list to one-TextView list rows. setup must run first, because
 * getView inflates rows through the stored activity and reads the list by position. Callers can
 * use isDisplayable to drop messages that have no row form before adding them. Each row is built
 * from the chat_row format string with the sender's nick and either the text content or a fixed
 * label that rowText picks from the custom attachment's type.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;
import com.zennetro.kay.youchat.R;

import java.util.List;
import java.util.Map;

/** The chat rows of a live room: texts, gifts, entries, likes and guard cards, each "nick: what". */
public class LiveChatAdapter extends BaseAdapter {
    private Activity activity;
    private List<ChatRoomMessage> messages;

    /**
     * Keeps the caller's list by reference, so messages the caller adds later show up after
     * notifyDataSetChanged.
     */
    public void setup(Activity activity, List<ChatRoomMessage> messages, boolean isAnchor, String myUid, String anchorUid, String liveType) {
        this.activity = activity;
        this.messages = messages;
    }

    /**
     * getView depends on this filter: for a non-text message it looks up rowText's result as a
     * string resource, so only messages that pass here should be put in the list.
     */
    public boolean isDisplayable(ChatRoomMessage message) {
        return MsgTypeEnum.text.equals(message.getMsgType()) || rowText(message) != 0;
    }

    /**
     * Returns a string resource id, or 0 when no label applies; a missing attachment fails the
     * instanceof test and also gives 0. For example, an attachment whose type equals GIFT's value
     * gives chat_row_gift.
     */
    private static int rowText(ChatRoomMessage message) {
        if (!(message.getAttachment() instanceof CustomAttachment)) {
            return 0;
        }
        int type = ((CustomAttachment) message.getAttachment()).getType();
        return type == CustomAttachmentType.GIFT.getValue() ? R.string.chat_row_gift
                : type == CustomAttachmentType.ENTER.getValue() ? R.string.chat_row_enter
                : type == CustomAttachmentType.LIGHT.getValue() ? R.string.chat_row_light
                : type == CustomAttachmentType.GUARD_CARD.getValue() ? R.string.chat_row_guard : 0;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the view can be attached before setup
        // without drawing rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the root view of item_live_chat is a TextView, for both recycled and
        // newly inflated rows.
        TextView row = convertView != null ? (TextView) convertView
                : (TextView) activity.getLayoutInflater().inflate(R.layout.item_live_chat, parent, false);
        ChatRoomMessage message = messages.get(position);
        Map<String, Object> ext = message.getRemoteExtension();
        // Prefers the nickName from the remote extension and falls back to the sender account when
        // the extension or the key is absent.
        Object nick = ext == null ? null : ext.get("nickName");
        String what = MsgTypeEnum.text.equals(message.getMsgType()) ? message.getContent()
                : activity.getString(rowText(message));
        row.setText(activity.getString(R.string.chat_row, nick == null ? message.getFromAccount() : nick, what));
        return row;
    }
}
