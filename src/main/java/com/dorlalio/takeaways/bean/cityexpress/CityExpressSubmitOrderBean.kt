/*
 * Holds the response to submitting a city-express order: price parts, promotions, station hours,
 * order number, currency and amount to pay. getTotalPrice combines the three price parts, and
 * isNeedToPay checks whether total_pay_price is above zero.
 */
package com.dorlalio.takeaways.bean.cityexpress

import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.utils.formatRateValue

class CityExpressSubmitOrderBean{
    var price_info: CityExpressPriceInfo ?= null

    var promotions: CityExpressPromotions? = null

    var station_close_time:String?=null

    var station_open_time:String?=null

    var day_num:Int?=1
    var order_no:String?=null
    var currency_code: String? = null
    var total_pay_price:Double?=0.0
    /**
     * When rateValue is true, each part first goes through formatRateValue with rate before
     * summing. If price_info is null, either branch falls through to 0.0.
     */
    fun getTotalPrice(rateValue: Boolean = false, rate: String?): Double {
        if (rateValue){
            price_info?.let {
                val peakTimePrice = it.peak_hour_price.formatRateValue(rate)
                val startPrice = it.starting_price.formatRateValue(rate)
                val amountPrice = OperationUtils.sum(peakTimePrice, startPrice)
                val superWeightPrice = it.super_heavy_price.formatRateValue(rate)

                return OperationUtils.sum(amountPrice, superWeightPrice)
            }
        }else{
            price_info?.let {
                val amountPrice = OperationUtils.sum(it.peak_hour_price, it.starting_price)
                val finalPrice = OperationUtils.sum(amountPrice, it.super_heavy_price)

                return finalPrice
            }
        }
        return 0.0
    }

    fun isNeedToPay(): Boolean {
        // Elvis binds tighter than the comparison, so a null total counts as 0.0 and the method
        // returns false.
        return total_pay_price?:0.0 > 0.0
    }
}
