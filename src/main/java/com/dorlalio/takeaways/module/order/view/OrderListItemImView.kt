/*
 * Order card for the select-order screen. It inflates the IM layout, removes all padding and uses
 * the 16 white background. It returns null for the bottom operations view and the collection view,
 * so the base skips both. Its send button passes the current order to OrderSelectActivity.
 */
package com.dorlalio.takeaways.module.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewOrderListForImBinding
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailBottomView
import com.dorlalio.takeaways.module.order.select.OrderSelectActivity
import com.dorlalio.takeaways.module.store.view.StoreCollectionOrderView

class OrderListItemImView : OrderListItemBaseView {

    /**
     * It has no initializer, so the value bindView assigns inside the base constructor is kept
     * when this class's own initialization runs afterwards.
     */
    lateinit var binding: ViewOrderListForImBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setPaddingValue() {
        setPadding(0, 0, 0, 0)
    }

    override fun setBackgroundResourceValue() {
        setBackgroundResource(R.drawable.bg_16_white)
    }

    override fun bindView() {
        // Inflating with this view as parent attaches the layout directly to the card, and bind
        // wraps the returned root.
        binding = ViewOrderListForImBinding.bind(View.inflate(context, R.layout.view_order_list_for_im, this))
    }

    override fun getProductRecyclerView(): RecyclerView? = binding.recyclerView

    override fun getStoreInfoLayout(): View? = binding.clStoreInfo

    override fun getStoreLogo(): ImageView? = binding.ivStore

    override fun getStoreName(): TextView? = binding.tvStoreName

    override fun getOrderStatus(): TextView? = binding.tvStatus

    override fun getOrderTime(): TextView? = binding.tvTime

    override fun getSecPrice(): TextView? = binding.tvPriceSe

    override fun getPriceAndCountLayout(): ViewGroup? = binding.llPrice

    override fun getPriceView(): TextView? = binding.tvPrice

    override fun getCountView(): TextView? = binding.tvCount

    override fun getOperationBottomView(): OrderDetailBottomView? = null

    override fun getCollectionOrderView(): StoreCollectionOrderView? = null

    override fun afterSetData() {
        // orderInfoBean is read at click time, so the most recently bound order is sent. Nothing
        // happens if the host activity is not an OrderSelectActivity.
        binding.tvSendOrder.setOnClickListener {
            (ActivityUtils.getActivityByContext(context) as? OrderSelectActivity)?.selectOrderComplete(
                1,
                orderInfoBean,
                "TAKEAWAY"
            )
        }
    }

    /**
     * Returning -1 means the base never sets a status drawable on this card.
     */
    override fun getStatusIcon(data: OrderInfoBean): Int = -1
}
