/*
 * Standard order-list card. It keeps the base padding and background, inflates the regular order
 * layout, and fills every slot, including the bottom operations and collection views that the IM
 * card leaves out. afterSetData only toggles the together-order tag.
 */
package com.dorlalio.takeaways.module.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewOrderListBinding
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailBottomView
import com.dorlalio.takeaways.module.store.view.StoreCollectionOrderView
import com.dorlalio.takeaways.utils.visible

class OrderListItemView : OrderListItemBaseView {

    /**
     * bindView assigns it from inside the base constructor, so it is declared lateinit with no
     * initializer.
     */
    lateinit var binding: ViewOrderListBinding

    @JvmOverloads
    constructor(context: Context) : super(context)

    /**
     * Unlike the base constructor, this one takes a non-null AttributeSet.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    override fun bindView() {
        binding =
            ViewOrderListBinding.bind(
                View.inflate(
                    context,
                    R.layout.view_order_list,
                    this
                )
            )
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
    override fun getOperationBottomView(): OrderDetailBottomView? = binding.operationBottomView

    override fun getCollectionOrderView(): StoreCollectionOrderView? = binding.collectionOrderView

    override fun afterSetData() {
        // The together-order tag is shown only when an order is set and its isTogetherOrder flag
        // is true; a null order hides it.
        binding.tvTogetherOrder.visible(orderInfoBean?.isTogetherOrder ?: false)
    }
}
