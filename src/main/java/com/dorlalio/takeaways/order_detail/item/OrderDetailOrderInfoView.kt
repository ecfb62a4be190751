/*
 * Card that shows an order's number, payment method, order time, remark and buyer tag labels. Each
 * constructor inflates the same layout into the card and then calls initView, which styles the
 * card by language and binds the lateinit views. update relies on those bindings, so it only works
 * after construction. update fills every field from one OrderInfo and passes its tag list to
 * setOrderLabel, which rebuilds the TagFlowLayout adapter on each call.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.BuyerLabelBean
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.utils.LanguageUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 订单详情
 * 订单信息
 */
class OrderDetailOrderInfoView : CardView {

    lateinit var tvOrderNo: TextView
    lateinit var tvPayWay: TextView
    lateinit var ivPayWay: ImageView
    lateinit var tvOrderTime: TextView
    lateinit var tvOrderRemark: TextView

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_order_detail_order_info, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_order_detail_order_info, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_order_detail_order_info, this)
        initView()
    }

    private fun initView() {
        // A Chinese locale gets rounded corners of dp_10. Other locales get a flat card with no
        // corner radius and no shadow.
        if (LanguageUtils.isZh()){
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        }else {
            radius = 0F
            cardElevation = 0F
        }

        tvOrderNo = findViewById(R.id.order_detail_order_info_tv_no_value)
        tvPayWay = findViewById(R.id.order_detail_order_info_tv_pay_way_value)
        ivPayWay = findViewById(R.id.order_detail_order_info_iv_pay_way)
        tvOrderTime = findViewById(R.id.order_detail_order_info_tv_time_value)
        tvOrderRemark = findViewById(R.id.order_detail_order_info_tv_remark_value)
    }

    fun update(orderDetailModel: OrderInfo){
        tvOrderNo.text = orderDetailModel.order_id
        // Only the exact string "1" counts as online payment, and any other value shows the
        // cash-on-delivery text. The pay icon is hidden in both branches.
        if (orderDetailModel.onlinePay == "1") {
            tvPayWay.text = resources.getText(R.string.在线支付)
            ivPayWay.visibility = View.GONE
        }else {
            tvPayWay.text = resources.getText(R.string.货到付款)
            ivPayWay.visibility = View.GONE
        }

        // The string "0" shows a placeholder text instead of a time. Any other value is parsed
        // with toLong, so a non-numeric string throws NumberFormatException here.
        if (!"0".equals(orderDetailModel.dateline)) {
            tvOrderTime.text = Utils.convertDate(orderDetailModel.dateline.toLong(), null)
        } else {
            tvOrderTime.setText(R.string.下单时间未支付)
        }

        // An empty or null remark falls back to a fixed string resource.
        if (!TextUtils.isEmpty(orderDetailModel.intro)) {
            tvOrderRemark.text = orderDetailModel.intro
            LogUtils.d(tvOrderRemark.lineCount)
        } else {
            tvOrderRemark.text = context.resources.getString(R.string.无)
        }

        // Runs before the visibility check below, so the flow layout gets a fresh adapter even
        // when the list is empty.
        setOrderLabel(orderDetailModel.tag_list)

        // 有标签但无备注时隐藏备注文本
        if (!orderDetailModel.tag_list.isNullOrEmpty() && TextUtils.isEmpty(orderDetailModel.intro)) {
            tvOrderRemark.visibility = View.GONE
        }
    }

    fun setOrderLabel(list: List<BuyerLabelBean>) {
        // Looked up on every call rather than cached. Assigning a new adapter replaces all earlier
        // tag views.
        val mFlowLayout = findViewById<TagFlowLayout>(R.id.order_detail_order_info_flow_layout)
        mFlowLayout.adapter = object : TagAdapter<BuyerLabelBean?>(list) {
            override fun getView(parent: FlowLayout?, position: Int, t: BuyerLabelBean?): View {
                // attachToRoot is false, so the flow layout only supplies layout params and the
                // view is returned unattached.
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.item_label_order_detail,
                    findViewById(R.id.order_detail_order_info_flow_layout), false
                )
                val tvLabel = view.findViewById<TextView>(R.id.tv_label)
                // A null tag sets null text, which a TextView shows as empty.
                tvLabel.text = t?.content
                return view
            }
        }
    }
}
