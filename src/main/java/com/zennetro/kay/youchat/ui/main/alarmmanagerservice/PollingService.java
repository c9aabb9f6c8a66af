/*
 * Each run loads the logged-in user's followed live rooms with a blocking call. It posts a
 * notification on the "live" channel for every room not already in the static notified set, then
 * replaces that set with the rooms live now. Each notification's tap intent carries the room's
 * stream URL, ids, profile fields and live type and cost to NoticeActivity. A run with no stored
 * session returns at once.
 */
package com.zennetro.kay.youchat.ui.main.alarmmanagerservice;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.ui.main.view.NoticeActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Woken by the alarm MainActivity schedules: asks for the live rooms of the anchors I follow and
 * posts one notification per room that went live since the last poll; it opens NoticeActivity.
 */
public class PollingService extends IntentService {
    /**
     * Static, so it lasts between runs while the process lives. IntentService handles intents one
     * at a time on its worker thread, so the set is never touched concurrently. After a process
     * restart the set is empty, and rooms that are live get announced again.
     */
    private static final Set<String> notified = new HashSet<>();

    public PollingService() {
        super("PollingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppComponent app = ((YouChatApplication) getApplication()).getAppComponent();
        Session session = app.dataRepository().findFirst(Session.class);
        if (session == null) {
            return;
        }
        // Blocking is allowed because onHandleIntent already runs off the main thread. An error
        // from the request is rethrown here.
        GroupNewsBean news = app.apiService().getFollowLiveRooms(session.getLiveToken(), "1").toBlocking().first();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the same id again on later runs does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("live", getString(R.string.notice_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Set<String> live = new HashSet<>();
        // A null live list is treated as empty, which still clears notified below.
        for (LiveRoom room : news.getLive() == null ? new java.util.ArrayList<LiveRoom>() : news.getLive()) {
            live.add(room.getId());
            if (notified.contains(room.getId())) {
                continue;
            }
            String text = getString(R.string.notice_living, room.getNickname());
            Intent open = new Intent(this, NoticeActivity.class).putExtra("notification", 1).putExtra("rtmpurl", room.getRtmpurl())
                    .putExtra("roomid", room.getRoomid()).putExtra("id", room.getId()).putExtra("uid", room.getUid())
                    .putExtra("icon", room.getIcon()).putExtra("text", text).putExtra("nickname", room.getNickname())
                    .putExtra("level", room.getLevel()).putExtra("sex", room.getSex()).putExtra("causerie", room.getCauserie())
                    .putExtra("live_type", room.getExt() == null ? "0" : "" + room.getExt().getLive_type())
                    .putExtra("live_cost", room.getExt() == null ? "0" : room.getExt().getLive_cost())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The hash of the room id is both the notification id and the PendingIntent request
            // code. Each room therefore keeps one notification with its own tap intent, and
            // FLAG_UPDATE_CURRENT refreshes its extras.
            nm.notify(room.getId().hashCode(), new NotificationCompat.Builder(this, "live").setSmallIcon(R.drawable.icon_default_hall)
                    .setContentTitle(getString(R.string.app_name)).setContentText(text).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, room.getId().hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
        }
        // Dropping rooms that are no longer live lets a room that goes off and comes back notify
        // again. For example, with notified {A,B} and live {A,C}, only C is notified, and the set
        // becomes {A,C}.
        notified.retainAll(live);
        notified.addAll(live);
    }
}
