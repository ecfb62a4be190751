/*
 * One day of delivery slots: a date, its display string and the ordered DeliveryTimeItem list.
 * Each item displays closeTimeTips followed by timeStr, and a non-empty closeTimeTips marks it as
 * falling on the next day. The companion builds the "as soon as possible" item, and
 * updateFirstTimeValue overwrites the first item's time, doing nothing on an empty list.
 */
package com.dorlalio.takeaways.bean.submit_order

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.toResString
import java.util.Date

/**
 * note: 数据带业务范围内处理 最终处理数据
 */
class DeliveryTime {
    var date: Date? = null
    var dateStr: String? = null
    var deliveryTimeItemList: MutableList<DeliveryTimeItem> = ArrayList()

    companion object {
        fun buildToadyFirstDeliveryTimeItem():DeliveryTimeItem{
            return DeliveryTimeItem().apply {
                timeStr = toResString(R.string.delivery_ASAP)
            }
        }
    }

    class DeliveryTimeItem  {
        var timeStr: String? = null
        var closeTimeTips: String =""

        fun isNextDay(): Boolean {
            return !closeTimeTips.isNullOrEmpty()
        }

        val titleValue: String
            @JvmName("titleValueValue") get() = getTitleValue()

        fun getTitleValue():String{
            return "$closeTimeTips$timeStr"
        }
    }

    // 替换first item的时间 ASAP 下单
    fun updateFirstTimeValue(timeStr:String){
        if (deliveryTimeItemList.size > 0){
            deliveryTimeItemList[0].timeStr = timeStr
        }
    }
}
