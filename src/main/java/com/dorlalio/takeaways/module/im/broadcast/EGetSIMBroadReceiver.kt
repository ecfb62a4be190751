/*
 * Handles a tap on a chat notification. It first runs the base receiver's handling. It then opens
 * the chat from the intent's im_value extra, but only when MainActivity is not already in the
 * activity stack.
 */
package com.dorlalio.takeaways.module.im.broadcast

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.im.broadcast.IMBroadcastReceiver
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.main.MainActivity

class EGetSIMBroadReceiver : IMBroadcastReceiver() {

    override fun onOpenNotifyMessage(context: Context?, intent: Intent?) {
        super.onOpenNotifyMessage(context, intent)

        context?.let {
            // When MainActivity is alive nothing more happens here. A missing extra still reaches
            // openChatByScheme as null.
            if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                val value = intent?.getStringExtra("im_value")
                BusinessHelper.openChatByScheme(it, value)
            }

        }
    }
}
