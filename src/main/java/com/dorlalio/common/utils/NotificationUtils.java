/*
 * Registers a notification channel when constructed and then builds auto-cancelling notifications
 * on it; getNotification only builds the object, so the caller still posts it through
 * NotificationManager.notify.
 */
package com.dorlalio.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.dorlalio.takeaways.R;

/**
 * Builds the older classes' notifications on one channel of their own, which it creates.
 */
public class NotificationUtils {

    /**
     * Channel id shared by the constructor and the builder; both must use the same value or the
     * notification has no channel.
     */
    private static final String CHANNEL_ID = "dorlalio_old";
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
        // Creating a channel whose id already exists leaves it in place, so making a new instance
        // for each notification is harmless.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * The tap opens intent, and setAutoCancel removes the notification once tapped.
     */
    public Notification getNotification(String title, String content, PendingIntent intent) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
    }
}
