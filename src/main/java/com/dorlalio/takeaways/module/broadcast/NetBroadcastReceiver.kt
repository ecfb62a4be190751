/*
 * Spreads connectivity changes to callbacks kept in one static list that all receiver instances
 * share. register attaches a new receiver for CONNECTIVITY_ACTION. On each broadcast, every
 * callback gets true with the type when IMNetUtils reports Wi-Fi or mobile, and false with -100
 * otherwise. Callbacks stay in the list until unRegister removes them.
 */
package com.dorlalio.takeaways.module.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.dorlalio.im.utils.IMNetUtils

class NetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws here. Any action other than connectivity falls through to the false
        // branch.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent!!.action) {
            val connectivityStatus: Int = IMNetUtils.getConnectivityStatus(context)
            if (ConnectivityManager.TYPE_WIFI == connectivityStatus
                || connectivityStatus == ConnectivityManager.TYPE_MOBILE
            ) {
                executeCallBack(true, connectivityStatus)
                return
            }
        }
        // -100 is the type value for "no usable network" and for non-connectivity actions alike.
        executeCallBack(false, -100)
    }

    interface NetChangeCallback {
        fun netChange(network: Boolean, type: Int)
    }

    companion object {
        /**
         * A plain ArrayList, so a callback must not add or remove callbacks while executeCallBack
         * is looping over it.
         */
        val netBroadcastCallBackList: MutableList<NetChangeCallback> = ArrayList()

        fun register(context: Context?) {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // Each call registers a fresh instance, so registering twice sends every change to the
            // callbacks twice.
            context?.registerReceiver(NetBroadcastReceiver(), filter)
        }

        fun addCallback(callback: NetChangeCallback?) {
            if (null != callback) {
                // Repeated adds of an equal callback are ignored, so one change notifies it only
                // once.
                if (!netBroadcastCallBackList.contains(callback)) {
                    netBroadcastCallBackList.add(callback)
                }
            }
        }

        fun unRegister(callback: NetChangeCallback?) {
            if (null != callback) {
                netBroadcastCallBackList.remove(callback)
            }
        }

        fun executeCallBack(network: Boolean, type: Int) {
            for (callback in netBroadcastCallBackList) {
                callback.netChange(network, type)
            }
        }
    }
}
