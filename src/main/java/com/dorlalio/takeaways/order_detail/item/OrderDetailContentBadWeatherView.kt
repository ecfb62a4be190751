/*
 * Shows a bad-weather card on the order detail screen. The constructors style it by app language,
 * and update shows or hides it for each order.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.dorlalio.common.utils.ParseUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.utils.LanguageUtils

class OrderDetailContentBadWeatherView : CardView {
    constructor(context: Context) : super(context){
        inflate(getContext(), R.layout.layout_order_detail_content_bad_weather, this)
        // In Chinese the card gets rounded dp_10 corners and the color_FF5935 background; in any
        // other language it is flat, with no corner radius and no elevation.
        if (LanguageUtils.isZh()) {
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
            setCardBackgroundColor(resources.getColor(R.color.color_FF5935))
        } else {
            radius = 0f
            cardElevation = 0f
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        inflate(getContext(), R.layout.layout_order_detail_content_bad_weather, this)
        if (LanguageUtils.isZh()) {
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
            setCardBackgroundColor(resources.getColor(R.color.color_FF5935))
        } else {
            radius = 0f
            cardElevation = 0f
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs,defStyleAttr){
        inflate(getContext(), R.layout.layout_order_detail_content_bad_weather, this)
        if (LanguageUtils.isZh()) {
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
            setCardBackgroundColor(resources.getColor(R.color.color_FF5935))
        } else {
            radius = 0f
            cardElevation = 0f
        }
    }
    /**
     * Each check below hides the card and returns at the first match. The card is visible only
     * when the order is non-null, ParseUtil.showBadWether accepts badWeather, the status is not
     * "8" for a non-Chinese language, and peiType is not "3". Example: with badWeather accepted,
     * status "8" and peiType "1", the card shows in Chinese and hides in any other language.
     */
    fun update(orderInfo: OrderInfo?) {
        // The null check comes first because the later checks read fields of orderInfo.
        if(orderInfo==null) {
            visibility = View.GONE
            return
        }
        if (!ParseUtil.showBadWether(orderInfo.badWeather)) {
            visibility = View.GONE
            return
        }
        if (!LanguageUtils.isZh()
                && orderInfo.order_status == "8"){
            visibility = View.GONE
            return
        }
        if (TextUtils.equals(orderInfo.peiType, "3")) {  // 自提 不显示
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
    }
}
