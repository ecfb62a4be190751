/*
 * A custom view that fills the fee rows of an order detail screen from an OrderInfo: delivery fee,
 * VAT and packing fee, with the red packet and coupon rows handed out through getters for other
 * code to fill. Each constructor inflates the same layout, binds every view field and makes the
 * VAT icon toggle a help popup. update only sets visibility and text for the fee rows. showVatPop
 * builds the popup on the first tap, stores its offsets, and reuses both on every later tap.
 */
package com.dorlalio.takeaways.order_detail.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.ParseUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo

/**
 * Fee texts are built by joining a "+" sign to formatted amounts, which the lint check would
 * otherwise flag.
 */
@SuppressLint("SetTextI18n")
class OrderDetailGoodsInfoItem1 : OrderDetailGoodsInfoItemBase {
    lateinit var tvDeliveryFree: TextView
    lateinit var tvDeliveryFreeValue: TextView
    lateinit var tvRedPacket: TextView
    lateinit var tvCoupon: TextView
    lateinit var tvVat: TextView
    lateinit var tvVatValue: TextView
    lateinit var tvPackingFree: TextView
    lateinit var tvPackingFreeValue: TextView

    /**
     * Stays null until the VAT icon is first tapped. popXPos and popYPos are computed once,
     * together with it.
     */
    var popWindVat: PopupWindow? = null
    var popXPos = 0
    var popYPos = 0
    lateinit var llVat: ViewGroup
    lateinit var llRedPacket: LinearLayout
    lateinit var llCoupon: LinearLayout
    lateinit var ivVat: ImageView

    /**
     * All three constructors repeat the same inflate-and-bind steps, and the lateinit fields can
     * only be read after them. A new view field has to be bound in each constructor, or reading it
     * throws.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_order_detail_goods_info_item1, this)
        tvDeliveryFree = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free)
        tvDeliveryFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free_value)
        llRedPacket = findViewById(R.id.order_detail_content_goods_info_ll_red_packet)
        tvRedPacket = findViewById(R.id.order_detail_content_goods_info_tv_red_packet_value)
        llCoupon = findViewById(R.id.order_detail_content_goods_info_ll_coupon)
        tvCoupon = findViewById(R.id.order_detail_content_goods_info_tv_coupon_value)
        llVat = findViewById(R.id.order_detail_content_goods_info_ll_tax)
        tvVat = findViewById(R.id.order_detail_content_goods_info_tv_tax)
        ivVat = findViewById(R.id.order_detail_content_goods_info_iv_tax)
        tvVatValue = findViewById(R.id.order_detail_content_goods_info_tv_tax_value)
        tvPackingFree = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee)
        tvPackingFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee_value)

        ivVat.setOnClickListener { showVatPop() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_order_detail_goods_info_item1, this)
        tvDeliveryFree = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free)
        tvDeliveryFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free_value)
        llRedPacket = findViewById(R.id.order_detail_content_goods_info_ll_red_packet)
        tvRedPacket = findViewById(R.id.order_detail_content_goods_info_tv_red_packet_value)
        llCoupon = findViewById(R.id.order_detail_content_goods_info_ll_coupon)
        tvCoupon = findViewById(R.id.order_detail_content_goods_info_tv_coupon_value)
        llVat = findViewById(R.id.order_detail_content_goods_info_ll_tax)
        tvVat = findViewById(R.id.order_detail_content_goods_info_tv_tax)
        ivVat = findViewById(R.id.order_detail_content_goods_info_iv_tax)
        tvVatValue = findViewById(R.id.order_detail_content_goods_info_tv_tax_value)
        tvPackingFree = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee)
        tvPackingFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee_value)

        ivVat.setOnClickListener { showVatPop() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_order_detail_goods_info_item1, this)
        tvDeliveryFree = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free)
        tvDeliveryFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_delivery_free_value)
        llRedPacket = findViewById(R.id.order_detail_content_goods_info_ll_red_packet)
        tvRedPacket = findViewById(R.id.order_detail_content_goods_info_tv_red_packet_value)
        llCoupon = findViewById(R.id.order_detail_content_goods_info_ll_coupon)
        tvCoupon = findViewById(R.id.order_detail_content_goods_info_tv_coupon_value)
        llVat = findViewById(R.id.order_detail_content_goods_info_ll_tax)
        tvVat = findViewById(R.id.order_detail_content_goods_info_tv_tax)
        ivVat = findViewById(R.id.order_detail_content_goods_info_iv_tax)
        tvVatValue = findViewById(R.id.order_detail_content_goods_info_tv_tax_value)
        tvPackingFree = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee)
        tvPackingFreeValue = findViewById(R.id.order_detail_content_goods_info_tv_packing_fee_value)

        ivVat.setOnClickListener { showVatPop() }
    }

    /**
     * Rows are only ever shown or hidden, never removed, so calling this again with other data
     * correctly resets visibility.
     */
    override fun update(orderDetailModel: OrderInfo, isZiti: Boolean) {
        // When isZiti is true, the delivery rows are hidden and their previous text is left as it
        // was.
        if (isZiti) {// 自取配送费隐藏
            tvDeliveryFree.visibility = View.GONE
            tvDeliveryFreeValue.visibility = View.GONE
        } else {
            tvDeliveryFree.visibility = View.VISIBLE
            tvDeliveryFreeValue.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(orderDetailModel.freightLabel)) {
                tvDeliveryFree.text = orderDetailModel.freightLabel
            } else {
                tvDeliveryFree.setText(R.string.配送费)
            }
            if (TextUtils.equals(orderDetailModel.freight_stage, "0.00")) {
                tvDeliveryFreeValue.text = "+" + resources.getString(R.string.RMB) + "0"
            } else if (TextUtils.isEmpty(orderDetailModel.freight_stage)) {
                tvDeliveryFreeValue.text = "+" + resources.getString(R.string.RMB) + "0"
            } else {
                tvDeliveryFreeValue.text = "+" + NumberFormatUtils.getInstance().format(orderDetailModel.freight_stage.toDouble())
            }
        }

        if (ParseUtil.showVatView(orderDetailModel.vat)) {
            llVat.visibility = View.VISIBLE
            tvVat.text = String.format(resources.getString(R.string.增值税1), NumberFormatUtils.getPercentNum(orderDetailModel.vat))
            tvVatValue.text = "+" + NumberFormatUtils.getInstance().format(orderDetailModel.vatAmount.toDouble())
        } else {
            llVat.visibility = View.GONE
        }

        if (Utils.parseDouble(orderDetailModel.package_price) == 0.0) {
            tvPackingFree.visibility = View.GONE
            tvPackingFreeValue.visibility = View.GONE
        } else {
            tvPackingFree.visibility = View.VISIBLE
            tvPackingFreeValue.visibility = View.VISIBLE
            tvPackingFreeValue.text = "+" + NumberFormatUtils.getInstance().format(orderDetailModel.package_price.toDouble())
        }
    }

    /**
     * Acts as a toggle: a tap while the popup is showing dismisses it and returns without
     * reshowing.
     */
    internal fun showVatPop() {
        val shownPop = popWindVat
        if (shownPop != null && shownPop.isShowing) {
            shownPop.dismiss()
            return
        }
        // The popup and its TextView are created once. Text, size and offsets are fixed from then
        // on.
        if (popWindVat == null) {
            popWindVat = PopupWindow(context)
            // With no window background, only the TextView's own drawable is drawn.
            popWindVat!!.setBackgroundDrawable(null)

            val tvView = TextView(context)
            tvView.setBackgroundResource(R.drawable.order_confirm_bg_vat)

            val paddingTB = Utils.dip2px(context, 8f)
            val paddingLR = Utils.dip2px(context, 8f)
            // This 35dp value serves as the popup's fixed height and is also part of the vertical
            // offset below.
            val arrowHeight = Utils.dip2px(context, 35f)
            // The bottom padding is zero, so the text sits in the top part of the fixed-height
            // popup.
            tvView.setPadding(paddingLR, paddingTB, paddingLR, 0)
            tvView.setText(R.string.商家所收订单税费不含配送费)
            tvView.textSize = 11f
            tvView.setTextColor(Color.WHITE)
            popWindVat!!.contentView = tvView
            popWindVat!!.height = arrowHeight
            popWindVat!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popWindVat!!.isOutsideTouchable = true
            // Centre the popup above the icon, offset by its own measured text width
            popXPos = -((paddingLR / 2 + tvView.paint.measureText(tvView.text.toString()) / 2 - Utils.dip2px(context, 2f)).toInt())
            // The offset lifts the popup above the icon, since showAsDropDown places it under the
            // anchor by default. Example: if dip2px yields 16, 70, 30 and 4 and the text measures
            // 200px, popXPos = -(8 + 100 - 4) = -104 and popYPos = -(70 + 30) = -100.
            popYPos = -(arrowHeight + Utils.dip2px(context, 15f))
        }
        // Both offsets are measured from the bottom-left corner of ivVat.
        popWindVat!!.showAsDropDown(ivVat, popXPos, popYPos)
    }


    /**
     * update never touches the red packet or coupon rows, so their content and visibility depend
     * entirely on callers using these getters.
     */
    fun getRedPacketLayout(): LinearLayout {
        return llRedPacket
    }

    fun getRedPacketTextView(): TextView {
        return tvRedPacket
    }

    fun getCouponLayout(): LinearLayout {
        return llCoupon
    }

    fun getCouponTextView(): TextView {
        return tvCoupon
    }
}
