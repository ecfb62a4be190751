/*
 * Fills a vertical block of store summary rows from a Store: name, closing tip, VAT, rating,
 * sales, distance, delivery time, delivery fee, overtime compensation and a ranking row. refresh()
 * writes all of them and ends by calling refreshPriceRelevant(). That method is public, so the fee
 * texts can be redrawn on their own, for example after a currency change. A null store leaves the
 * view as it was.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreItemInfoBinding
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.subZeroAndDot
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class StoreItemInfoView : LinearLayout {
    private var store: Store? = null
    /**
     * Inflating with this as parent attaches the layout's children directly to this LinearLayout
     * while the property initialises, before the init block runs.
     */
    private val viewBinding = ViewStoreItemInfoBinding.inflate(LayoutInflater.from(getContext()), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        orientation = VERTICAL

        // Assigning flags replaces every other paint flag, so anti-aliasing is switched back on in
        // the next line.
        viewBinding.shopItemOriginFree.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.shopItemOriginFree.paint.isAntiAlias = true
    }

    /**
     * position and from are not shown directly; they decide whether the ranking row appears and
     * are passed into it.
     */
    fun refresh(itemData: Store?, position: Int, from: Int) {
        itemData ?: return
        store = itemData

        viewBinding.shopItemName.text = itemData.name
        viewBinding.shopItemCloseOrderTip?.updateData(store)
        // The category label is always cleared and hidden, whatever the store holds.
        viewBinding.shopItemCategory?.apply {
            text = null
            visibility = View.GONE
        }

        // Enabling VAT display assumes vat is non-null, because the label below unwraps it when
        // shown.
        val isVatOpen = store!!.showVatView()
        viewBinding.shopItemVat?.visibility = if(isVatOpen) View.VISIBLE else View.GONE
        viewBinding.shopItemVatValue?.visibility = if(isVatOpen) View.VISIBLE else View.GONE
        if (isVatOpen) viewBinding.shopItemVatValue?.run {
            // vat is scaled by 100, so 0.05 becomes 5.0, which is passed through subZeroAndDot and
            // wrapped in the VAT label with a percent sign.
            val vatString = "${toResString(R.string.vat)}(${(itemData.vat!! * 100).toString().subZeroAndDot()}%)"
            text = vatString
        }

        viewBinding.shopItemEvaluateValue.text = itemData.formatAvgScore()
        // A null sale shows as 0.
        viewBinding.shopItemSaleNumValue?.text = (itemData.sale ?: 0).toString()
        viewBinding.shopItemPosValue.text = itemData.formatDistance()
        viewBinding.shopItemTimeValue.text = itemData.formatDeliveryTime()
        this.refreshPriceRelevant(itemData)

        viewBinding.shopItemOverTime.visible(itemData.haveOverTimeCompensate())
        viewBinding.shopItemSold?.text = toResString(R.string.product_sales, itemData.sale)
        // Stores listed from a ranking source hide the row, and the rest show it filled with the
        // store and its position.
        if (StoreHelper.isFromRanking(from)) {
            // 榜单内隐藏排行行
            viewBinding.shopItemRanking?.visibility = View.GONE
        } else {
            viewBinding.shopItemRanking?.visibility = View.VISIBLE
            viewBinding.shopItemRanking?.refresh(store, position)
        }
    }

    fun refreshPriceRelevant(itemData: Store?) {
        itemData ?: return
        val finalFee = itemData.delivery_final_fee
        // An exact zero fee shows the short free label in a highlight colour and hides the tips.
        // Any other fee is formatted in the store's currency in grey, and the tips are shown.
        if (finalFee == 0.toDouble()) {
            viewBinding.shopItemFreeValue.text = toResString(R.string.promotion_cost_free_short)
            val textColorRes = if (isZh) {
                R.color.color_ff7100
            } else {
                R.color.themeColor
            }
            viewBinding.shopItemFreeValue.setTextColor(ContextCompat.getColor(context, textColorRes))
            viewBinding.shopItemFreeImg.setBackgroundResource(R.mipmap.campaigns_cost_themer_36)

            viewBinding.shopItemFreeTips?.visible(false)
        } else {
            viewBinding.shopItemFreeImg.setBackgroundResource(R.mipmap.campaigns_cost_gray_36_2)
            viewBinding.shopItemFreeValue.text = finalFee.formatRateSymbolValue(itemData.currency_code)
            val textColorRes = if (isZh) {
                R.color.color_666666
            } else {
                R.color.color_8C8C8C
            }
            viewBinding.shopItemFreeValue.setTextColor(ContextCompat.getColor(context, textColorRes))

            viewBinding.shopItemFreeTips?.visible(true)
        }
        // The original fee is hidden first, so a recycled view never keeps an earlier value. It is
        // shown only when the fee is non-zero and differs from delivery_fee. For example, a
        // delivery_fee of 5 with a final fee of 3 shows 5 struck through. A final fee of 0 never
        // shows it.
        viewBinding.shopItemOriginFree.visibility = View.GONE
        val originFinalFee = itemData.delivery_fee
        if (originFinalFee != finalFee && finalFee != 0.toDouble()) {
            viewBinding.shopItemOriginFree.visibility = View.VISIBLE
            viewBinding.shopItemOriginFree.text = originFinalFee.formatRateSymbolValue(itemData.currency_code)
        }
    }
}
