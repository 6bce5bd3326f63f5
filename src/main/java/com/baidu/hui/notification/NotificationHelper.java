/*
 * Posts one system notification for each pushed message. On API 26 and up it first registers the
 * "push" channel, named after the app, because notifications there need a channel. Creating a
 * channel that already exists with the same values changes nothing, so repeating this on every
 * call does no harm. A tap always leads to MainActivity, and the item id is attached only for
 * deal-type messages whose extra is non-empty.
 */
package com.baidu.hui.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.hui.NotificationType;
import com.baidu.hui.R;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.json.pushtemplate.NotificationTemp;

/**
 * 桌面通知: shows a pushed message. A tap opens the main screen; a deal message carries its item
 * id as the "notificationextra" extra, which MainActivity opens.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "push";

    public static void showNotification(Context context, NotificationTemp temp) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each message gets its own id, so a new one neither replaces an earlier notification nor
        // its pending intent.
        int id = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the activity start from a context that is not an activity.
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (NotificationType.YOUHUI.getValue() == temp.getNotificationType() && !TextUtils.isEmpty(temp.getExtra())) {
            intent.putExtra("notificationextra", temp.getExtra());
        }
        // The request code is the same value as the notification id, which keeps each pending
        // intent distinct. FLAG_UPDATE_CURRENT replaces the extras if a matching pending intent
        // already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(temp.getTitle())
                .setContentText(temp.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
