/*
 * Fills a store status row from a Store: score, delivery time, distance, delivery fee, a VAT label
 * and, when the fee was discounted, the old fee struck through. Both constructors inflate the same
 * layout into this view and bind it, so bind is ready before setData runs.
 */
package com.dorlalio.takeaways.module.store.e_commerce.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewSuperStoreStatusBinding
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

import java.text.NumberFormat

class StoreSuperStatusView : LinearLayout {
    lateinit var bind: ViewSuperStoreStatusBinding

    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.view_super_store_status, this)
        bind = ViewSuperStoreStatusBinding.bind(rootView)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_super_store_status, this)
        bind = ViewSuperStoreStatusBinding.bind(rootView)
    }

    //初始化数据
    fun setData(store: Store, headView: Boolean = false) {
        bind.tvScore.text = store.formatAvgScore()
        bind.tvTime.text = store.formatDeliveryTime()
        bind.tvDistance.text = store.formatDistance()

        bind.tvDeliveryFee.text =
            store.delivery_final_fee.formatRateSymbolValue(
                store.currency_code)

        // VAT appears only when non-zero. The percent format multiplies by 100, so a vat of 0.075
        // reads as "7.5%" with at most two decimals.
        bind.tvVat.visible(store.vat != 0.0)
        val percentInstance = NumberFormat.getPercentInstance()

        percentInstance.maximumFractionDigits = 2
        val vatPercent = percentInstance.format(store.vat)
        bind.tvVat.text = R.string.store_status_vat.toResString(vatPercent)

        // Hidden first so a later call for a store without a discount does not leave an earlier
        // store's old fee showing.
        bind.tvDeliveryOldFee?.visibility = View.GONE
        if (store.delivery_fee != store.delivery_final_fee) {
            bind.tvDeliveryOldFee?.visibility = View.VISIBLE
            bind.tvDeliveryOldFee?.text =
                store.delivery_fee.formatRateSymbolValue(store.currency_code)
            bind.tvDeliveryOldFee?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // In the header, the old fee replaces the VAT label, overriding the visibility set
            // above.
            if (headView) bind.tvVat.visible(false)
        }
    }
}
