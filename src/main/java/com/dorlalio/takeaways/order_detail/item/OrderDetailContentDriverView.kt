/*
 * Shows the courier assigned to an order in a card, with an avatar, a name and a phone icon that
 * opens the dialer. Each constructor inflates the same layout and then calls init, which styles
 * the card and binds the child views, so update can be called only after construction. update asks
 * showDriverInfo whether the card should appear and fills the views only in that case.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.utils.LanguageUtils

/**
 * 订单信息-骑手信息
 */
class OrderDetailContentDriverView : CardView {
    lateinit var ivHead: ImageView
    lateinit var tvName: TextView
    lateinit var tvClass: TextView
    lateinit var ivPhone: ImageView

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_order_detail_content_driver, this)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_order_detail_content_driver, this)
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_order_detail_content_driver, this)
        init()
    }

    /**
     * In Chinese the card gets dp_10 rounded corners; in any other language both the corners and
     * the shadow are removed. The findViewById calls only work because each constructor inflates
     * the layout before calling init.
     */
    private fun init() {
        if (LanguageUtils.isZh()) {
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        }
        else {
            radius = 0F
            cardElevation = 0F
        }
        ivHead = findViewById(R.id.order_detail_content_driver_iv_head)
        tvName = findViewById(R.id.order_detail_content_driver_tv_name)
        tvClass = findViewById(R.id.order_detail_content_driver_tv_class)
        ivPhone = findViewById(R.id.order_detail_content_driver_iv_phone)
    }

    /**
     * A hidden card uses GONE, so it takes no layout space. Each call replaces the phone click
     * listener, which captures the current staff's mobile.
     */
    fun update(orderInfo: OrderInfo?) {
        val showDriverInfo = showDriverInfo(orderInfo)
        visibility = if (showDriverInfo) VISIBLE else GONE
        if (!showDriverInfo) {
            return
        }
        orderInfo!!.staff?.let {
            Utils.LoadUrlImage(context, it.face, ivHead)
            tvName.text = it.name
            ivPhone.setOnClickListener { view ->
                val phoneintent = Intent("android.intent.action.DIAL", Uri.parse("tel:" + it.mobile))//uri一个指向拨号程序的uri, 该uri中包含一个字符串, 即电话号码
                context.startActivity(phoneintent)
            }
        }
    }

    /**
     * 显示骑手信息
     */
    private fun showDriverInfo(orderInfo: OrderInfo?): Boolean {
        // A staff whose staffId is "0" counts as no courier. After that, statuses "2", "3" and "4"
        // show the card in any language, "8" shows it only in Chinese, and every other status
        // hides it.
        if (orderInfo!!.staff == null || "0" == orderInfo.staff!!.staffId) {
            return false
        }
        if ("2" == orderInfo.order_status) {
            return true
        }
        if ("3" == orderInfo.order_status) {
            return true
        }
        if ("4" == orderInfo.order_status) {
            return true
        }
        if ("8" == orderInfo.order_status) {
            if (LanguageUtils.isZh()) {
                return true
            }
        }
        return false
    }

}
