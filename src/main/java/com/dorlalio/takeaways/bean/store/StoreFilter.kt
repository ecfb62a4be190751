/*
 * A titled group of filter options, each a title/value pair. An option whose value equals the
 * fourth entry of DorlaLioConstant.FILTER_CHARACTERISTIC is flagged isZero, and its display title
 * then includes the string addCurrencySymbol returns for 0.0 in the current currency.
 */
package com.dorlalio.takeaways.bean.store

import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.dorlalio.takeaways.utils.isEn
import com.dorlalio.takeaways.utils.isZh

/**
 * note: 筛选标签
 */
class StoreFilter {
    var title:String? = null
    var items:MutableList<StoreFilterItem>? = null

    class StoreFilterItem(title:String?, value:String?) {
        var title:String? = null
        var value:String? = null
        var isZero:Boolean = false
        init {
            this.title = title
            this.value = value
            if (value == DorlaLioConstant.FILTER_CHARACTERISTIC[3]){
                this.isZero = true
            }
        }

        fun getTitleValue():String?{
            if (!isZero){
                return title
            }

            val symbol = addCurrencySymbol(0.0, getCurrentCurrencyCode(), false)
            // Chinese puts the symbol directly before the title and English adds a space. Other
            // languages replace a "{0}" placeholder with the symbol, or keep the title unchanged
            // when there is none.
            return if (isZh){
                "$symbol$title"
            }else if(isEn){
                "$symbol $title"
            }else{
                val tempTitle = title
                val index = tempTitle?.indexOf("{0}") ?: -1
                if (index >= 0){
                    tempTitle?.replace("{0}", symbol)
                }else{
                    title
                }
            }
        }
    }
}
