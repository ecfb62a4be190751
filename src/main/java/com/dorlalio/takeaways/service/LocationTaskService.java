/*
 * Keeps one repeating task alive while the service runs; on each tick the task posts a
 * RelocationEvent so subscribers re-acquire the location. On Android 8.0 and later, every start
 * command also promotes the service to the foreground with an app-name notification. onDestroy
 * stops the task and clears it.
 */
package com.dorlalio.takeaways.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dorlalio.common.utils.NotificationUtils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.model.RelocationEvent;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LocationTaskService extends Service {
    
    private MyTimeTask task;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //每30分钟发送一次重新定位事件
        if (task==null) {
            // The null check above means repeated start commands reuse the running task instead of
            // creating another one.
            task = new MyTimeTask(1800000, new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RelocationEvent());
                }
            });
            task.start();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = getBaseContext();
            NotificationUtils notificationHelper = new NotificationUtils(context);
            // The PendingIntent wraps an empty Intent. FLAG_CANCEL_CURRENT replaces any earlier
            // PendingIntent with the same request code.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),
                    PendingIntent.FLAG_CANCEL_CURRENT);
            Notification notification =
                    notificationHelper.getNotification(context.getString(R.string.app_name), "", pendingIntent);
            try {
                // Any exception thrown by startForeground is caught and ignored, and the service
                // carries on without foreground status.
                startForeground(2457, notification);
            } catch (Exception e) {

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the task lets a later start of the service create a fresh task.
        if (task!=null){
            task.stop();
            task=null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
