/*
 * Receives broadcasts but its onReceive ignores every one of them.
 */
package com.dorlalio.takeaways.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class XGPushBroadcast: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
    }

}
