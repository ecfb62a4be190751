/*
 * Bottom bar of the order screen with a price-details toggle, the total price and a submit button.
 * Callers attach click listeners and push the expense list; the total is then computed from that
 * list, kept in amount and shown.
 */
package com.dorlalio.takeaways.module.tickets.submit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.databinding.ViewSubmitTicketsBottomBinding
import com.dorlalio.takeaways.utils.formatPrice
import com.dorlalio.takeaways.utils.visible

class SubmitTicketsBottomView : LinearLayout {
    lateinit var bind: ViewSubmitTicketsBottomBinding
    /**
     * Last computed total; it stays 0.0 until setAllDataPrice receives a non-null list.
     */
    var amount = 0.0

    constructor(context: Context) : super(context) {
        inflate(getContext(),R.layout.view_submit_tickets_bottom,this)
        bind = ViewSubmitTicketsBottomBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(),R.layout.view_submit_tickets_bottom,this)
        bind = ViewSubmitTicketsBottomBinding.bind(rootView)
    }

    /**
     * 价格明细点击
     */
    fun setExpenseOnClick(l : OnClickListener?){
        bind.priceDetailsLayout.setOnClickListener(l)
    }

    /**
     * 提交订单点击
     */
    fun setSubmitOnClick(l : OnClickListener){
        bind.tvSubmit.setOnClickListener(l)
    }

    fun setImageDown(){
        bind.imageDown.setBackgroundResource(R.mipmap.icon_tickets_submit_down)
    }

    /**
     * 设置显示价格
     */
    fun setPriceLayoutVisible(visible : Boolean){
        // Shows or hides the details toggle and the total together.
        bind.priceDetailsLayout.visible(visible)
        bind.tvAllPrice.visible(visible)
    }

    fun getAllPrice(): Double {
        return amount
    }

    /**
     * 总价格改变
     */
    fun setAllDataPrice(list : ArrayList<PaxExpenseInfo>?) {
        // A null list keeps the previous amount and text.
        list?:return
        amount=0.0
        list.forEach {
            // A missing number counts as 1; for example, 100.0 × 2 plus 50.0 × null gives 250.0.
            amount += it.allPrice * (it.number?:1)
        }
        // The total passes through formatPrice and gets a "$" prefix.
        bind.tvAllPrice.setText("$"+ amount.toString().formatPrice())
    }

    fun setSubmitEnable(enable: Boolean) {
        bind.tvSubmit.isEnabled = enable
    }
}
