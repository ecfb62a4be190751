/*
 * Posts and removes one ongoing download-progress notification under a fixed id. Each
 * updateProcess call replaces the previous notification instead of adding another, and
 * cancelNotification removes it.
 */
package com.dorlalio.common.update

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dorlalio.common.utils.NotificationUtils
import com.dorlalio.takeaways.MyApplication
import com.dorlalio.takeaways.R

/**
 * The notification that shows the download of a new version: its progress, and cancelled when the
 * download ends or fails.
 */
object UpdateNotificationManager {

    private const val NOTIFICATION_ID = 1001
    private const val CHANNEL_ID = "dorlalio_old"

    fun updateProcess(progress: Int, total: Int, path: String?) {
        val context: Context = MyApplication.getContext()
        // The instance is discarded; only its construction with the context is needed here.
        NotificationUtils(context)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(path ?: "")
            .setProgress(total, progress, total <= 0)
            .setOngoing(true)
            .build()
        manager(context)?.notify(NOTIFICATION_ID, notification)
    }

    fun cancelNotification() {
        manager(MyApplication.getContext())?.cancel(NOTIFICATION_ID)
    }

    /**
     * The as? cast yields null instead of throwing, so both callers quietly skip the call when no
     * NotificationManager is returned.
     */
    private fun manager(context: Context): NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
}
