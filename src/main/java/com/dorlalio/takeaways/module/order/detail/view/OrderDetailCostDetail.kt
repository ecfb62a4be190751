/*
 * Fills a cost list with VAT, packing fee and delivery fee rows for an order, inflating its layout
 * into this CostDetailBase in each constructor. Everything happens in update, which casts the
 * order to OrderInfoBean, picks one of two price formatters from the obj argument, and makes each
 * row visible only when its condition holds. Rows are only ever switched on, never off, so a row
 * whose condition fails keeps whatever visibility it already had.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewOrderDetailCostListBinding
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class OrderDetailCostDetail : CostDetailBase {

    private val viewBinding: ViewOrderDetailCostListBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewOrderDetailCostListBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewOrderDetailCostListBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewOrderDetailCostListBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * A null order returns with nothing changed. Any BaseOrder that is not an OrderInfoBean makes
     * the cast below throw ClassCastException.
     */
    override fun update(baseOrder: BaseOrder?, obj: Any?) {
        baseOrder ?: return

        val orderInfoBean = baseOrder as OrderInfoBean
        // obj is read as a calculate type. A non-Int or null obj counts as 0, so for example obj =
        // 2 selects formatPriceValue and obj = "2" falls back to formatRateSymbolValue.
        val calculateType = (obj as? Int) ?: 0
        // type 2: prices are formatted by the order itself
        val isFrontCalculate = calculateType == 2

        LogUtils.d(isFrontCalculate, orderInfoBean.currency_code)
        // With vat of 0 or less, the VAT rows are left untouched rather than hidden.
        if (orderInfoBean.vat > 0) {
            with(viewBinding) {
                orderDetailCostListTaxTitle.visibility = View.VISIBLE
                orderDetailCostListTaxValue.visibility = View.VISIBLE

                // The title is the vat string followed by the order's formatted rate in
                // parentheses.
                orderDetailCostListTaxTitle.text =
                    toResString(R.string.vat) + "(" + orderInfoBean.formatVatRate() + ")"

                // Both branches wrap the amount in format_plus. Only the number formatting
                // differs: the order's own formatter, or a currency-code based one.
                orderDetailCostListTaxValue.text = if (isFrontCalculate) {
                    toResString(
                        R.string.format_plus,
                        orderInfoBean.formatPriceValue(orderInfoBean.vat)
                    )
                } else {
                    toResString(
                        R.string.format_plus,
                        orderInfoBean.vat.formatRateSymbolValue(
                            orderInfoBean.currency_code
                        )
                    )
                }
            }
        }
        val packingFee = orderInfoBean.packing_fee
        // Packing fee shows only when positive and the order is not a together order; only the
        // value text is set here.
        if (packingFee > 0 && !orderInfoBean.isTogetherOrder) {
            with(viewBinding) {
                orderDetailCostListPackingFreeTitle.visibility = View.VISIBLE
                orderDetailCostListPackingFreeValue.visibility = View.VISIBLE

                orderDetailCostListPackingFreeValue.text = if (isFrontCalculate) {
                    toResString(
                        R.string.format_plus,
                        orderInfoBean.formatPriceValue(packingFee)
                    )
                } else {
                    toResString(
                        R.string.format_plus,
                        packingFee.formatRateSymbolValue(
                            orderInfoBean.currency_code
                        )
                    )
                }
            }
        }

        // Self-pickup orders stop here, so delivery rows are never revealed for them.
        if (orderInfoBean.isDeliverySelf) {
            return
        }

        with(viewBinding) {
            visible(orderDetailCostListDeliveryFreeTitle, true)
            visible(orderDetailCostListDeliveryFreeValue, true)
            val deliveryFee = orderInfoBean.delivery_fee

            val deliveryPromotion = ""
            if (!TextUtils.isEmpty(deliveryPromotion)) {
                orderDetailCostListDeliveryFreeTitle.text = deliveryPromotion
            } else {
                orderDetailCostListDeliveryFreeTitle.setText(R.string.delivery_cost)
            }

            // Unlike VAT and packing fee, the delivery fee is shown even when it is zero.
            orderDetailCostListDeliveryFreeValue.text = if (isFrontCalculate) {
                toResString(
                    R.string.format_plus,
                    orderInfoBean.formatPriceValue(deliveryFee)
                )
            } else {
                toResString(
                    R.string.format_plus,
                    deliveryFee.formatRateSymbolValue(
                        orderInfoBean.currency_code
                    )
                )
            }
        }
    }
}
