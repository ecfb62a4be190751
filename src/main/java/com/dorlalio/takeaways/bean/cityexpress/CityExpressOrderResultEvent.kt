/*
 * Reports the outcome of a city-express order over the default EventBus; post builds the event
 * from a type constant and an optional message, then sends it.
 */
package com.dorlalio.takeaways.bean.cityexpress

import org.greenrobot.eventbus.EventBus

data class CityExpressOrderResultEvent(var type:Int = 0,var message:String? = null){

    companion object{
        const val TYPE_DEFAULT = 0
        const val TYPE_CANCEL = 1
        const val TYPE_CONFIRM = 2
        const val TYPE_PAY_TIME_OUT = 4

        fun post(type:Int,msg:String?=null) {
            EventBus.getDefault().post(CityExpressOrderResultEvent(type,msg))
        }
    }

}
