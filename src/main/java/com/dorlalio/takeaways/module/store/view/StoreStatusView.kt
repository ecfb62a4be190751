/*
 * Store status strip showing score, delivery time, distance, delivery fee and VAT. When the
 * charged fee differs from the base fee, the base fee is shown struck through beside it. In header
 * use on a Chinese locale, that discount case also hides the VAT label.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreStatusBinding
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import java.text.NumberFormat

class StoreStatusView : LinearLayout {
    lateinit var bind: ViewStoreStatusBinding

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.view_store_status, this)
        bind = ViewStoreStatusBinding.bind(rootView)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_store_status, this)
        bind = ViewStoreStatusBinding.bind(rootView)
    }

    fun setData(store: Store, headView: Boolean = false) {

        bind.tvScore.text = store.formatAvgScore()
        bind.tvTime.text = store.formatDeliveryTime()
        bind.tvDistance.text = store.formatDistance()
        bind.tvDeliveryFee.text = formatRateSymbolValue(store.delivery_final_fee, store.currency_code)
        // The VAT label is hidden only when VAT is exactly 0.0.
        bind.tvVat.visible(store.vat != 0.0)

        // Percent format multiplies by 100, so a VAT of 0.075 gives 7.5% with up to two fraction
        // digits.
        val percentFormat = NumberFormat.getPercentInstance().apply {
            maximumFractionDigits = 2
        }
        val vat = percentFormat.format(store.vat)
        bind.tvVat.text = R.string.store_status_vat.toResString(vat)

        // Reset first so a repeat call with equal fees hides an old fee shown earlier.
        bind.tvDeliveryOldFee?.visibility = GONE
        val deliveryFee = store.delivery_fee
        val deliveryFinalFee = store.delivery_final_fee
        // Strike-through old fee appears only when base and final fees differ, e.g. 5.0 versus
        // 3.0.
        if (deliveryFee != deliveryFinalFee) {
            bind.tvDeliveryOldFee?.visibility = VISIBLE
            bind.tvDeliveryOldFee?.text = formatRateSymbolValue(deliveryFee, store.currency_code)
            bind.tvDeliveryOldFee?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // Applies only when headView is true and the fees differ; otherwise VAT visibility
            // stays as set above.
            if (isZh() && headView) {
                bind.tvVat.visible(false)
            }
        }
    }
}
