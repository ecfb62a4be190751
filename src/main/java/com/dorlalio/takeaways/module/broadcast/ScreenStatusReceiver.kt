/*
 * Turns screen-on and screen-off broadcasts into ScreenStatusEvent posts on the default EventBus,
 * with "on" or "off", and logs each one. registerScreenStatusReceiver registers a new instance on
 * the given activity for both actions. It returns that instance for the caller to keep.
 */
package com.dorlalio.takeaways.module.broadcast

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.event.ScreenStatusEvent
import org.greenrobot.eventbus.EventBus

class ScreenStatusReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {

        // Null intents and any other action post nothing.
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                // 屏幕亮屏
                LogUtils.dTag(ScreenStatusReceiver::class.java.simpleName, "亮屏了")
                // Delivered only to subscribers registered on the default EventBus.
                EventBus.getDefault().post(ScreenStatusEvent("on"))
            }
            Intent.ACTION_SCREEN_OFF -> {
                // 屏幕熄屏
                LogUtils.dTag(ScreenStatusReceiver::class.java.simpleName, "息屏了")
                EventBus.getDefault().post(ScreenStatusEvent("off"))
            }
        }

    }


    companion object {

        fun registerScreenStatusReceiver(activity: Activity): ScreenStatusReceiver {
            val mBatInfoReceiver: ScreenStatusReceiver = ScreenStatusReceiver()
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            // The returned instance is the one the activity must later pass to unregisterReceiver.
            activity.registerReceiver(mBatInfoReceiver, filter)
            return mBatInfoReceiver
        }
    }


}
