/*
 * Keeps one shared list of listeners and relays the library's app foreground/background callbacks
 * to every entry in it. Callers reach the single instance through instance, call init to hook into
 * AppUtils, and add or remove listeners at any time. Each event passes true for foreground or
 * false for background, the activity the library supplies, and always a null extra.
 */
package com.dorlalio.takeaways.module.common.app_status

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class DorlaLioAppStatusUtils private constructor(){

    private object HOLDER {
        val INSTANCE = DorlaLioAppStatusUtils()
    }

    companion object {
        /**
         * The lazy delegate only forwards to HOLDER.INSTANCE, so both paths yield the same object.
         */
        val instance:DorlaLioAppStatusUtils by lazy {
            HOLDER.INSTANCE
        }
    }

    private val listeners = mutableListOf<AppStatusChangedListener>()

    /**
     * The callback reads listeners when each event fires, so listeners registered before or after
     * init both receive later events.
     */
    fun init(){
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener{
            override fun onForeground(activity: Activity?) {
                LogUtils.dTag("APP","进入前台")
                listeners.forEach {
                    it.invoke(true,activity,null)
                }
            }

            override fun onBackground(activity: Activity?) {
                LogUtils.dTag("APP","进入后台")
                listeners.forEach {
                    it.invoke(false,activity,null)
                }
            }
        })
    }

    fun containsListener(listener: AppStatusChangedListener):Boolean{
        return listeners.contains(listener)
    }

    fun registerAppStatusChangedListener(listener: AppStatusChangedListener?){
        // Null listeners are ignored, and one already in the list is not added again, so each is
        // notified once per event.
        listener?:return
        if(!containsListener(listener)){
            listeners.add(listener)
        }
    }

    fun unRegisterAppStatusChangedListener(listener: AppStatusChangedListener?){
        listener?:return
        // Null or unregistered listeners leave the list unchanged.
        listeners.remove(listener)
    }

    interface AppStatusChangedListener{
        fun invoke(isForeground: Boolean, activity: Activity?, extra: Any?)
    }
}
