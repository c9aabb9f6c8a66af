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
  public static void cancelAlarm(Context paramContext, Class<?> paramClass, String paramString)
  {
    AlarmManager alarmManager = (AlarmManager) paramContext.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(paramContext, paramClass);
    intent.setAction(paramString);
    alarmManager.cancel(PendingIntent.getService(paramContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
  }

  /**
   * First fire is immediate. The interval is paramInt seconds in int arithmetic, e.g. 60 gives
   * 60000 ms. Type 3 is ELAPSED_REALTIME, which counts from boot and does not wake the device.
   */
  public static void scheduleRepeating(Context paramContext, int paramInt, Class<?> paramClass, String paramString)
  {
    AlarmManager alarmManager = (AlarmManager)paramContext.getSystemService("alarm");
    Intent intent = new Intent(paramContext, paramClass);
    intent.setAction(paramString);
    PendingIntent localPendingIntent1 =
            PendingIntent.getService(paramContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

     alarmManager.setRepeating(3, SystemClock.elapsedRealtime(),
      paramInt * 1000, localPendingIntent1);
  }
}
