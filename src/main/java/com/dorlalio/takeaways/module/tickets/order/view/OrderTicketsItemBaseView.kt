/*
 * An abstract vertical card that renders one ticket order. Subclasses supply the child views
 * through the abstract properties and attach them in bindView. Both constructors set the
 * orientation and background and then call bindView, so bindView runs inside the base constructor,
 * before any subclass property initializers. setOrderFrom is the single entry point. It records
 * the source tag, lets updateUI set padding, divider lines and the item indent for that tag, then
 * fills the flight rows, total price, bottom operation bar, status text and status icon.
 * Subclasses can override getStatusIcon.
 */
package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.module.tickets.order.OrderTicketsCommonListFragment
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatPrice
import com.dorlalio.takeaways.utils.setDrawable
import com.dorlalio.takeaways.utils.visible

abstract class OrderTicketsItemBaseView : LinearLayout {
    protected var orderInfoBean: TicketsOrderBean? = null

    /**
     * Source tag that updateUI and the bottom bar read. It starts as "default", the plain list
     * layout, until setOrderFrom replaces it.
     */
    private var from:String = "default"

    abstract val orderStatus: TextView?
    abstract val orderLineTop: View?
    abstract val orderLineBottom: View?
    abstract val orderLineButton: View?
    abstract val orderItemLayout: LinearLayout?
    abstract val orderItemInfoGoView: OrderItemInfoView?
    abstract val orderItemInfoBackView: OrderItemInfoView?
    abstract val orderAllPriceView: TextView?
    abstract val operationBottomView: OrderTicketsBottomView?



    abstract fun bindView()

    constructor(context: Context) : super(context){
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.bg_12_white)
         bindView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.bg_12_white)
        bindView()
    }

    /**
     * The tag must be stored before updateUI runs, because updateUI branches on it.
     */
    fun setOrderFrom(data: TicketsOrderBean, f:String){
        this.from = f
        updateUI()
        data.flight?.also {
            // With fewer than two flights the return row is hidden. Otherwise the second flight
            // fills it.
            if (it.size<2){
                this.orderItemInfoBackView?.visible(false)
            }else{
                this.orderItemInfoBackView?.visible(true)
                this.orderItemInfoBackView?.setData(it[1])
            }
            // An empty flight list leaves the go view untouched.
            it.getOrNull(0)?.let { first -> this.orderItemInfoGoView?.setData(first) }
        }

        // Shown as "$" followed by formatPrice applied to the total's string form.
        this.orderAllPriceView?.text = "$"+data.total_pay_price.toString().formatPrice()

        this.operationBottomView?.let {
            // Only select-type sources get the extra spacing. The operation bar gets a 4dp top
            // margin and a 12dp bottom margin.
            if(OrderTicketsCommonListFragment.isFromSelect(from)){
               val lp = it.layoutParams
               // Keeps the params only if they can hold margins.
               val marginLayoutParams =  if(lp is ViewGroup.MarginLayoutParams) lp else null
               marginLayoutParams?.apply {
                   topMargin = dp(4f)
               }
               marginLayoutParams?.apply {
                   bottomMargin = dp(12f)
               }
               it.layoutParams = marginLayoutParams
            }
            it.setOrderData(data,0, from)
        }
        this.orderStatus?.text = data.statusTips
        setStatusIcon(data)
    }

    /**
     * Rebuilds the item layout params on every call, so a reused card takes the indent of its
     * current source.
     */
    private fun updateUI() {
        if(OrderTicketsCommonListFragment.isFromSelect(this.from)){
            setPadding(dp(4f), dp(4f), dp(4f), 0)
        }
        val linearParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // "select" and "select_im" hide the divider lines, indent 32dp and show the button line.
        // "default" does the same but leaves the button line as it is. Any other tag shows both
        // lines and indents 12dp.
        when(from){
            "select",
            "select_im" ->{
                this.orderLineTop?.visible(false)
                this.orderLineBottom?.visible(false)
                linearParams.leftMargin = dp(32f)
                this.orderLineButton?.visible(true)
            }
            "default"->{
                this.orderLineTop?.visible(false)
                this.orderLineBottom?.visible(false)
                linearParams.leftMargin = dp(32f)
            }
            else -> {
                this.orderLineTop?.visible(true)
                this.orderLineBottom?.visible(true)
                linearParams.leftMargin = dp(12f)
            }

        }
        this.orderItemLayout?.layoutParams = linearParams
    }

    private fun setStatusIcon(data: TicketsOrderBean) {
        orderStatus?.apply {
            val cacheDrawable = getStatusIcon(data)
            // A non-positive result, such as the -1 for an unmatched status, sets no drawable.
            if (cacheDrawable > 0) {
                this.setDrawable(1,cacheDrawable)
            }
        }
    }

    /**
     * The checks run in priority order: wait-pay or travel, then completed, then cancelled, then
     * abnormal. An order flagged as both travel and cancelled gets the travel icon. The method
     * returns -1 when no flag matches.
     */
    @DrawableRes
    open fun getStatusIcon(orderInfoBean: TicketsOrderBean): Int {
        return if (orderInfoBean.isWaitPay || orderInfoBean.isTravel) {
            R.mipmap.circle_travel_36
        } else if (orderInfoBean.isCompleted) {
            R.mipmap.circle_tickets_complete
        } else if (orderInfoBean.isCancel) {
            R.mipmap.icon_order_tickets_status_cancel
        } else if (orderInfoBean.isAbnormal) {
            R.mipmap.circle_tickets_abnormal
        } else {
            -1
        }
    }

}
