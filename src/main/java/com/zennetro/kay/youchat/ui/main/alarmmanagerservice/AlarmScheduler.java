package com.zennetro.kay.youchat.ui.main.alarmmanagerservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmScheduler {
  /**
   * Cancels only an alarm whose PendingIntent matches the same service class, action and request
   * code 0. Extras play no part in the match.
   */
  public static void cancelAlarm(Context context, Class<?> serviceClass, String action)
  {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(context, serviceClass);
    intent.setAction(action);
    alarmManager.cancel(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
  }

  /**
   * First fire is immediate. The interval is intervalSeconds seconds in int arithmetic, e.g. 60 gives
   * 60000 ms. Type 3 is ELAPSED_REALTIME, which counts from boot and does not wake the device.
   */
  public static void scheduleRepeating(Context context, int intervalSeconds, Class<?> serviceClass, String action)
  {
    AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(context, serviceClass);
    intent.setAction(action);
    PendingIntent pendingIntent =
            PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

     alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
      intervalSeconds * 1000, pendingIntent);
  }
}
