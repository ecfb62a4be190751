/*
 * Fills a card with an order's delivery details: who receives it, the address, the delivery
 * method, the arrival time and the remark. Each constructor inflates the same layout, styles the
 * card by the current language and binds the child views to fields. The host then calls update
 * with an OrderInfo. update picks the rows to show and their text from peiType and the language,
 * and parses pei_time into a date unless it is "0".
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.utils.LanguageUtils
import com.dorlalio.takeaways.utils.visible

class OrderDetailDeliveryInfoView : CardView {

    /**
     * Nullable, unlike the lateinit fields, and only used through safe calls, so update skips it
     * if the lookup returned null.
     */
    var tvAddressTitle: TextView? = null
    /**
     * Assigned in every constructor, so update can use it directly once construction has finished.
     */
    lateinit var tvReceiver: TextView
    lateinit var tvReceiverValue: TextView
    lateinit var tvAddress: TextView
    lateinit var vLine: View
    lateinit var tvDeliveryWay: TextView
    lateinit var tvDeliveryWayValue: TextView
    lateinit var tvReceiveTime: TextView
    lateinit var tvReceiveTimeValue: TextView
    var viewDivider: View? = null
    var tvRemark: TextView? = null

    /**
     * All three constructors run the same inflate, styling and binding steps, so a change to one
     * must be made to the other two as well.
     */
    constructor(context: Context) : super(context) {
        // Must run before the findViewById calls below, because those lookups search the children
        // this inflation adds to the card.
        inflate(getContext(), R.layout.layout_order_detail_delivery_info, this)
        // In Chinese the card gets rounded corners of dp_10. In any other language both radius and
        // elevation are zeroed, so the card draws flat and square.
        if (LanguageUtils.isZh()) {
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        } else {
            radius = 0F
            cardElevation = 0F
        }
        tvAddressTitle = findViewById(R.id.order_detail_delivery_info_tv_title)
        tvReceiver = findViewById(R.id.order_detail_delivery_info_tv_receiver)
        tvReceiverValue = findViewById(R.id.order_detail_delivery_info_tv_phone)
        tvAddress = findViewById(R.id.order_detail_delivery_info_tv_address)
        vLine = findViewById(R.id.order_detail_delivery_info_v_line_1)
        tvDeliveryWay = findViewById(R.id.order_detail_delivery_info_tv_way)
        tvDeliveryWayValue = findViewById(R.id.order_detail_delivery_info_tv_way_value)
        tvReceiveTime = findViewById(R.id.order_detail_delivery_info_tv_time)
        tvReceiveTimeValue = findViewById(R.id.order_detail_delivery_info_tv_time_value)
        viewDivider = findViewById(R.id.viewDivider)
        tvRemark = findViewById(R.id.tvRemark)
    }

    /**
     * Same setup as the one-argument constructor, but passes attrs to CardView so XML attributes
     * are applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_order_detail_delivery_info, this)
        if (LanguageUtils.isZh()) {
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        } else {
            radius = 0F
            cardElevation = 0F
        }
        tvAddressTitle = findViewById(R.id.order_detail_delivery_info_tv_title)
        tvReceiver = findViewById(R.id.order_detail_delivery_info_tv_receiver)
        tvReceiverValue = findViewById(R.id.order_detail_delivery_info_tv_phone)
        tvAddress = findViewById(R.id.order_detail_delivery_info_tv_address)
        vLine = findViewById(R.id.order_detail_delivery_info_v_line_1)
        tvDeliveryWay = findViewById(R.id.order_detail_delivery_info_tv_way)
        tvDeliveryWayValue = findViewById(R.id.order_detail_delivery_info_tv_way_value)
        tvReceiveTime = findViewById(R.id.order_detail_delivery_info_tv_time)
        tvReceiveTimeValue = findViewById(R.id.order_detail_delivery_info_tv_time_value)
        viewDivider = findViewById(R.id.viewDivider)
        tvRemark = findViewById(R.id.tvRemark)
    }

    /**
     * Same setup again, but also forwards defStyleAttr to CardView.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.layout_order_detail_delivery_info, this)
        if (LanguageUtils.isZh()) {
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        } else {
            radius = 0F
            cardElevation = 0F
        }
        tvAddressTitle = findViewById(R.id.order_detail_delivery_info_tv_title)
        tvReceiver = findViewById(R.id.order_detail_delivery_info_tv_receiver)
        tvReceiverValue = findViewById(R.id.order_detail_delivery_info_tv_phone)
        tvAddress = findViewById(R.id.order_detail_delivery_info_tv_address)
        vLine = findViewById(R.id.order_detail_delivery_info_v_line_1)
        tvDeliveryWay = findViewById(R.id.order_detail_delivery_info_tv_way)
        tvDeliveryWayValue = findViewById(R.id.order_detail_delivery_info_tv_way_value)
        tvReceiveTime = findViewById(R.id.order_detail_delivery_info_tv_time)
        tvReceiveTimeValue = findViewById(R.id.order_detail_delivery_info_tv_time_value)
        viewDivider = findViewById(R.id.viewDivider)
        tvRemark = findViewById(R.id.tvRemark)
    }

    /**
     * Can be called again on the same view. The Chinese branches set each row's visibility
     * explicitly, so a view that last showed an in-store order is restored for a delivered one.
     */
    fun update(orderInfo: OrderInfo) {
        // 配送方式, 0-商家配送 3-到店
        when (orderInfo.peiType) {
            "3" -> {
                // For an in-store order in Chinese, the receiver, address and separator rows are
                // hidden, and the method and time rows are relabelled for arrival at the store.
                if (LanguageUtils.isZh()) {
                    tvReceiver.visibility = View.GONE
                    tvReceiverValue.visibility = View.GONE
                    tvAddress.visibility = View.GONE
                    vLine.visibility = View.GONE
                    tvDeliveryWayValue.text = context.resources.getString(R.string.到店)
                    tvReceiveTime.text = context.resources.getText(R.string.到店时间)
                    // "0" means no set time and shows the 马上到店 text. Any other value is parsed
                    // with toLong, so a non-numeric pei_time throws NumberFormatException here.
                    if (orderInfo.pei_time == "0") {
                        tvReceiveTimeValue.setText(R.string.马上到店)
                    } else {
                        tvReceiveTimeValue.text =
                            Utils.convertDate(orderInfo.pei_time.toLong(), null)
                    }
                } else {
                    // Outside Chinese, only the address title, the address and the divider are
                    // changed; the method and time rows keep the text from the layout.
                    tvAddressTitle?.visible(false)
                    tvAddress.visible(false)
                    viewDivider?.visible(false)
                }
            }
            else -> {
                if (LanguageUtils.isZh()) {

                    tvReceiver.visibility = View.VISIBLE
                    tvReceiverValue.visibility = View.VISIBLE
                    tvAddress.visibility = View.VISIBLE
                    // Joined with no separator: addr "12 Main St" and house "Apt 4" display as "12
                    // Main StApt 4".
                    tvAddress.text = orderInfo.addr + orderInfo.house
                    vLine.visibility = View.VISIBLE
                    tvReceiverValue.text = orderInfo.contact + orderInfo.mobile
                    // Only "0" gets 商家配送. Every other value that reaches this branch, including
                    // null and unlisted codes, gets 平台配送.
                    if (orderInfo.peiType == "0") {
                        tvDeliveryWayValue.setText(R.string.商家配送)
                    } else {
                        tvDeliveryWayValue.setText(R.string.平台配送)
                    }

                    tvReceiveTime.text = context.resources.getText(R.string.送达时间)
                    // Same "0" check as the in-store case, but shows 尽快送达 instead of a parsed
                    // date.
                    if (orderInfo.pei_time == "0") {
                        tvReceiveTimeValue.setText(R.string.尽快送达)
                    } else {
                        tvReceiveTimeValue.text = Utils.convertDate(orderInfo.pei_time.toLong(), null)
                    }
                } else {
                    tvAddress.visibility = View.VISIBLE
                    tvAddress.text = orderInfo.addr + orderInfo.house
                }
            }
        }
        // Runs for every peiType and language. A null or empty intro shows the 无 string, so the
        // row is never left blank.
        tvRemark?.text = if (orderInfo.intro.isNullOrEmpty())
            context.resources.getString(R.string.无)
        else
            orderInfo.intro
    }
}
