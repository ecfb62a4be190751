/*
 * Fills one order-detail summary view from an OrderInfo: the price line, discount, an optional
 * yuan amount, VAT, packing fee and delivery fee. Each constructor inflates the same layout into
 * this view and looks up every child TextView, and update then sets the text and visibility of
 * each row from the order. All rows are set on every call, so one view can be bound to a new order
 * without leftover state.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dorlalio.common.utils.CommonUtils
import com.dorlalio.common.utils.DoubleOperationUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.ParseUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo

/**
 * Has no primary constructor, so each secondary constructor must assign every non-null view
 * property below, or the class will not compile.
 */
class OrderDetailGoodsInfoItem2 : OrderDetailGoodsInfoItemBase {
    var tvDiscountValue: TextView
    var tvPrice:         TextView
    var tvPriceValue:    TextView
    var tvPriceRate:     TextView
    /**
     * Row that holds tvRmbPrice; update shows it only for the "alipay" and "wxpay" pay codes.
     */
    var llRmbLayout:     View
    var tvRmbPrice:      TextView
    var tvDeliveryFree:  TextView
    var tvDeliveryFreeValue: TextView
    var tvPackingFree:   TextView
    var tvPackingFreeValue: TextView
    var tvTax:           TextView
    var tvTaxValue:      TextView

    /**
     * Inflating with this as parent attaches the layout's children first, which is what lets the
     * findViewById calls after it find them.
     */
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.layout_order_detail_goods_info_item2, this)
        tvDiscountValue = findViewById(R.id.order_detail_content_goods_info_tv_discount_value)
        tvPrice = findViewById(R.id.order_detail_content_goods_info_tv_price)
        tvPriceValue = findViewById(R.id.order_detail_content_goods_info_tv_price_value)
        tvPriceRate = findViewById(R.id.order_detail_content_goods_info_tv_price_rate)
        llRmbLayout = findViewById(R.id.order_detail_content_goods_info_ll_rmb)
        tvRmbPrice = findViewById(R.id.order_detail_content_goods_info_tv_rmb_value)
        tvDeliveryFree = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free)
        tvDeliveryFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free_value)
        tvPackingFree = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee)
        tvPackingFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee_value)
        tvTax = findViewById(R.id.order_detail_content_goods_info_tv_tax)
        tvTaxValue = findViewById(R.id.order_detail_content_goods_info_tv_tax_value)
    }

    /**
     * Same inflation and lookups as the one-argument constructor, for views created from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.layout_order_detail_goods_info_item2, this)
        tvDiscountValue = findViewById(R.id.order_detail_content_goods_info_tv_discount_value)
        tvPrice = findViewById(R.id.order_detail_content_goods_info_tv_price)
        tvPriceValue = findViewById(R.id.order_detail_content_goods_info_tv_price_value)
        tvPriceRate = findViewById(R.id.order_detail_content_goods_info_tv_price_rate)
        llRmbLayout = findViewById(R.id.order_detail_content_goods_info_ll_rmb)
        tvRmbPrice = findViewById(R.id.order_detail_content_goods_info_tv_rmb_value)
        tvDeliveryFree = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free)
        tvDeliveryFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free_value)
        tvPackingFree = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee)
        tvPackingFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee_value)
        tvTax = findViewById(R.id.order_detail_content_goods_info_tv_tax)
        tvTaxValue = findViewById(R.id.order_detail_content_goods_info_tv_tax_value)
    }

    /**
     * Same steps again with a default style attribute; a new row must be added to all three
     * constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        View.inflate(getContext(), R.layout.layout_order_detail_goods_info_item2, this)
        tvDiscountValue = findViewById(R.id.order_detail_content_goods_info_tv_discount_value)
        tvPrice = findViewById(R.id.order_detail_content_goods_info_tv_price)
        tvPriceValue = findViewById(R.id.order_detail_content_goods_info_tv_price_value)
        tvPriceRate = findViewById(R.id.order_detail_content_goods_info_tv_price_rate)
        llRmbLayout = findViewById(R.id.order_detail_content_goods_info_ll_rmb)
        tvRmbPrice = findViewById(R.id.order_detail_content_goods_info_tv_rmb_value)
        tvDeliveryFree = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free)
        tvDeliveryFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free_value)
        tvPackingFree = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee)
        tvPackingFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee_value)
        tvTax = findViewById(R.id.order_detail_content_goods_info_tv_tax)
        tvTaxValue = findViewById(R.id.order_detail_content_goods_info_tv_tax_value)
    }

    override fun update(orderDetailModel: OrderInfo, isZiti: Boolean) {
        // Both strings must match exactly, e.g. peiType "1" with onlinePay "0" takes this branch,
        // and any other pair, including nulls, takes the else branch.
        if (("1" == orderDetailModel.peiType ) && ("0" == orderDetailModel.onlinePay)) {
            tvPrice.setText(R.string.需货到付款)
            tvPriceValue.text = CommonUtils.formatAmount(context, orderDetailModel.amount, orderDetailModel.khr)
            tvPriceRate.visibility = View.VISIBLE
            // With khr "4100" the rate text ends in "1:4100".
            tvPriceRate.text = resources.getString(R.string.汇率) + "1:" + orderDetailModel.khr
        } else {
            tvPrice.setText(R.string.实付)
            // Hiding tvPriceRate here keeps a rate shown for an earlier order from staying
            // visible.
            tvPriceValue.text =  NumberFormatUtils.getInstance().format(orderDetailModel.amount.toDouble())
            tvPriceRate.visibility = View.GONE
        }
        // Works on total_price and amount as doubles, so the result is shown through
        // Double.toString and may read like "4.5" rather than two decimal places.
        var subDouble: Double = DoubleOperationUtils.subDouble(
            orderDetailModel.total_price.toDouble(),
            orderDetailModel.amount.toDouble()
        )
        tvDiscountValue.text =  resources.getString(R.string.RMB) + subDouble.toString()

        // Only the two pay codes listed show the yuan row; any other code, or null, hides it.
        when (orderDetailModel.pay_code) {
            "alipay", "wxpay" -> {
                llRmbLayout.visibility = View.VISIBLE
                // Only "alipay" or "wxpay" reach this inner when, so one of those two arms is
                // used, falling back to orderDetailModel.rmb when the matching payment_pay entry
                // or its rmb is null.
                tvRmbPrice.text = when(orderDetailModel.pay_code){
                    "money" -> "\u00A5" + orderDetailModel.payment_pay.money.rmb
                    "wxpay" -> "\u00A5" + (orderDetailModel.payment_pay?.wxpay?.rmb?:orderDetailModel.rmb)
                    "alipay" -> "\u00A5" + (orderDetailModel.payment_pay?.alipay?.rmb?:orderDetailModel.rmb)
                    "moovpay" -> "\u00A5" + orderDetailModel.payment_pay.moovpay.rmb
                    "icbcwxpay" -> "\u00A5" + orderDetailModel.payment_pay.icbcwxpay.rmb
                    "pipay" -> "\u00A5" + orderDetailModel.payment_pay.pipay.rmb
                    else -> "\u00A5" + orderDetailModel.rmb
                }
            } else -> {
            llRmbLayout.visibility = View.GONE
            }
        }

        // ParseUtil.showVatView decides whether both tax views appear; when they do, the label
        // gets the percent from vat and the value is prefixed with "+".
        if(ParseUtil.showVatView(orderDetailModel.vat)){
            tvTax.visibility = View.VISIBLE
            tvTaxValue.visibility = View.VISIBLE
            tvTax.text = String.format(resources.getString(R.string.增值税1), NumberFormatUtils.getPercentNum(orderDetailModel.vat))
            tvTaxValue.text = "+"+NumberFormatUtils.getInstance().format(orderDetailModel.vatAmount.toDouble())
        }else{
            tvTax.visibility = View.GONE
            tvTaxValue.visibility = View.GONE
        }

        if(Utils.parseDouble(orderDetailModel.package_price) == 0.0){
            tvPackingFree.visibility = View.GONE
            tvPackingFreeValue.visibility = View.GONE
        }else{
            tvPackingFree.visibility = View.VISIBLE
            tvPackingFreeValue.visibility = View.VISIBLE
            tvPackingFreeValue.text = "+" + NumberFormatUtils.getInstance().format(orderDetailModel.package_price.toDouble())
        }

        // When isZiti is true both delivery views are hidden and freight is not read.
        if (!isZiti) {
            tvDeliveryFree.visibility = View.VISIBLE
            tvDeliveryFreeValue.visibility = View.VISIBLE

            // A non-empty freightLabel from the order replaces the default R.string.配送费 label.
            if (!TextUtils.isEmpty(orderDetailModel.freightLabel)) {
                tvDeliveryFree.text = orderDetailModel.freightLabel
            } else {
                tvDeliveryFree.setText(R.string.配送费)
            }
            // Only the exact text "0.00" matches here; "0" or "0.0" goes to the else branch and is
            // formatted by NumberFormatUtils instead, so the final text is set by the second line
            // of this block.
            if (TextUtils.equals(orderDetailModel.freight, "0.00")) {
                tvDeliveryFreeValue.setText(R.string.免费配送)
                tvDeliveryFreeValue.text = "+" + resources.getString(R.string.RMB) + "0"
            } else {
                // An empty or null freight shows the same "+" and R.string.RMB with "0" text as
                // the "0.00" case rather than being parsed.
                if (TextUtils.isEmpty(orderDetailModel.freight)) {
                    tvDeliveryFreeValue.text = "+" + resources.getString(R.string.RMB) + "0"
                } else {
                    tvDeliveryFreeValue.text = "+" + NumberFormatUtils.getInstance().format(orderDetailModel.freight.toDouble())
                }
            }
        } else {
            tvDeliveryFree.visibility = View.GONE
            tvDeliveryFreeValue.visibility = View.GONE
        }
    }
}
