/*
 * Inflates one store summary row into this vertical LinearLayout and fills it from a ShopItems
 * entry whose waimai record holds the displayed values. All three constructors do the same setup,
 * so a view built in code or from XML is ready before refresh is called. Each refresh call
 * rewrites every field, and hides optional views when their data is absent, so a reused row shows
 * only the current store.
 */
package com.dorlalio.takeaways.home2.store.item

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorlalio.common.model.ShopItems
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.ParseUtil
import com.dorlalio.takeaways.R

class StoreItemInfoView : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_store_item_info, this)
        var textView : TextView = findViewById(R.id.shopItemOriginFree)
        // Assigning the flags replaces every earlier paint flag, leaving strike-through as the
        // only flag on the original fee text.
        textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_store_item_info, this)
        var textView : TextView = findViewById(R.id.shopItemOriginFree)
        textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_store_item_info, this)
        var textView : TextView = findViewById(R.id.shopItemOriginFree)
        textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

    }
    /**
     * Set only after the null check in refresh passes.
     */
    private var store: ShopItems? = null
    fun refresh(itemData: ShopItems?, position: Int) {
        // A null item or null waimai returns before any view or store is touched, so the row keeps
        // the previous call's content.
        if (itemData?.waimai == null) return
        store = itemData
        val name: TextView = findViewById(R.id.shopItemName)
        name.text = itemData.waimai.title
        // findViewById returns null when the id is missing from the inflated layout; the safe
        // calls then skip the category, which is otherwise always cleared and hidden.
        val category: TextView? = findViewById(R.id.shopItemCategory)
        category?.text = null
        category?.visibility = View.GONE
        val shopItemVat: LinearLayout? = findViewById(R.id.shopItemVat)
        shopItemVat?.visibility = if (ParseUtil.showVatView(itemData.waimai.vat)) View.VISIBLE else View.GONE

        val evaluate: TextView = findViewById(R.id.shopItemEvaluateValue)
        evaluate.text = itemData.waimai.formatAvgScore()

        val saleNumValue: TextView? = findViewById(R.id.shopItemSaleNumValue)
        // A null order count shows "0".
        saleNumValue?.text = (itemData.waimai.orders ?: 0).toString()

        val timeValue: TextView = findViewById(R.id.shopItemTimeValue)
        timeValue.text = itemData.waimai.pei_time + resources.getString(R.string.分钟)

        val posValue: TextView = findViewById(R.id.shopItemPosValue)
        posValue.text = itemData.waimai.juli_label

        // Same test as the container above, so the VAT icon and text follow the container's
        // visibility.
        val vat = ParseUtil.showVatView(itemData.waimai.vat)
        val vatImg: ImageView? = findViewById(R.id.shopItemVatImg)
        vatImg?.visibility = if (vat) View.VISIBLE else View.GONE
        val vatValue: TextView? = findViewById(R.id.shopItemVatValue)
        vatValue?.visibility = if (vat) View.VISIBLE else View.GONE
        // The text is written even when hidden.
        vatValue?.text = String.format(resources.getString(R.string.增值税1), NumberFormatUtils.getPercentNum(itemData.waimai.vat))

        var freight: String? = itemData.waimai.freight
        // A null or empty freight becomes "0", so the fee shows zero.
        freight = if (freight.isNullOrEmpty()) "0" else itemData.waimai.freight

        val freeValue: TextView = findViewById(R.id.shopItemFreeValue)
        freeValue.text = NumberFormatUtils.getPercentNum(freight, 2)


        // Shown only when old_freight parses above the current freight; an empty or unparsable
        // freight is treated as 0, so any positive old_freight shows. Otherwise the view is
        // hidden, so a recycled row does not keep a previous store's fee.
        if (itemData.waimai.old_freight.isNotEmpty() && itemData.waimai.old_freight.toDouble() > (freight ?: "0").toDouble()) {
            findViewById<TextView>(R.id.shopItemOriginFree).apply {
                visibility = View.VISIBLE
                // For example, old_freight "5" against freight "3" compares 5.0 > 3.0 and shows
                // the old fee struck through.
                text = NumberFormatUtils.getInstance().format(itemData.waimai.old_freight.toDouble())
            }
        } else {
            findViewById<TextView>(R.id.shopItemOriginFree).visibility = View.GONE
        }


    }
}
