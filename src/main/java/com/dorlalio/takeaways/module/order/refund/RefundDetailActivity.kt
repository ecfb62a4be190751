/*
 * Shows the refund or after-sales detail of one order. start passes the order and the type as
 * extras, and isContinueAfterOnCreate reads them. initLogic wires two adapters, and initData asks
 * OrderPresenter for the detail that matches the type. setRefundInfo then fills the page or shows
 * the empty state, and the retry button runs initData again.
 */
package com.dorlalio.takeaways.module.order.refund

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderRefundInfoBean
import com.dorlalio.takeaways.databinding.ActivityRefundDetailBinding
import com.dorlalio.takeaways.module.common.pop.TipsInfoWindow
import com.dorlalio.takeaways.module.order.OrderContract
import com.dorlalio.takeaways.module.order.OrderPresenter
import com.dorlalio.takeaways.utils.secondFormatTime
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * 退款详情（type 1）/ 售后详情（type 2）：处理进度、退款金额、原因、图片与退款商品。
 */
class RefundDetailActivity : DorlaLioActivity<OrderContract.Presenter, ActivityRefundDetailBinding>(),
    OrderContract.OrderBaseView {

    companion object {
        const val TYPE_REFUND = 1
        const val TYPE_AFTER_SALES = 2

        fun start(context: Context, orderInfoBean: OrderInfoBean, type: Int) {
            context.startActivity(Intent(context, RefundDetailActivity::class.java).apply {
                // The order travels as a Parcelable under "data".
                putExtra("data", orderInfoBean)
                putExtra("type", type)
            })
        }
    }

    private var orderInfoBean: OrderInfoBean? = null
    /**
     * Defaults to a refund; any type other than TYPE_AFTER_SALES is treated as a refund below.
     */
    private var type = TYPE_REFUND

    private val progressAdapter =
        object : DorlaLioBaseListAdapter<OrderRefundInfoBean.RecordInfoBean>(R.layout.item_recycler_order_progress) {
            // setRefundInfo sets this before setList, and convert reads it to build the status
            // texts; while it is null, rows get no status text.
            var infoBean: OrderRefundInfoBean? = null
            override fun convert(holder: BaseViewHolder, item: OrderRefundInfoBean.RecordInfoBean) {
                // Index 0 is the status title and index 1 its description; a shorter result leaves
                // the text null.
                val names = infoBean?.let { item.getStatusName(it) }
                holder.setText(R.id.orderProgressItemStatus, names?.getOrNull(0))
                holder.setText(R.id.orderProgressItemStatusDes, names?.getOrNull(1))
                // create_time is formatted with secondFormatTime.
                holder.setText(R.id.orderProgressItemTime, item.create_time.secondFormatTime())
                // 进度从新到旧排列：首条不画上方连线，末条不画下方连线
                visible(holder.getView(R.id.viewLine1), holder.bindingAdapterPosition > 0)
                visible(holder.getView(R.id.viewLine2), holder.bindingAdapterPosition < itemCount - 1)
            }
        }
    private val productsAdapter = RefundProductsListAdapter()

    override fun createPresenter(): OrderContract.Presenter = OrderPresenter(this)

    override fun getOrderBasePresenter(): OrderContract.Presenter = presenter

    override fun createViewBinding() = ActivityRefundDetailBinding.inflate(layoutInflater)

    override fun isContinueAfterOnCreate(): Boolean {
        // Missing extras leave orderInfoBean null.
        orderInfoBean = intent.getParcelableExtra("data")
        type = intent.getIntExtra("type", TYPE_REFUND)
        // Returns false when there is no order or its order_no is null or empty.
        return !orderInfoBean?.order_no.isNullOrEmpty()
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(if (type == TYPE_AFTER_SALES) R.string.after_sales_detail else R.string.refund_detail)
        get().recyclerViewProgress.layoutManager = LinearLayoutManager(this)
        get().recyclerViewProgress.adapter = progressAdapter
        // The products adapter is given the order before any of its rows bind.
        productsAdapter.orderBean = orderInfoBean
        get().recyclerViewProducts.layoutManager = LinearLayoutManager(this)
        get().recyclerViewProducts.adapter = productsAdapter
        get().ivExpand.setOnClickListener {
            // Selected means collapsed: the first tap hides the products and the second shows
            // them.
            it.isSelected = !it.isSelected
            visible(get().recyclerViewProducts, !it.isSelected)
        }
        get().ivPriceTip.setOnClickListener {
            TipsInfoWindow(this).setContentText(R.string.tips_refund_price.toResString()).show(it)
        }
        // 收款账户信息暂不显示
        visible(get().llAccount, false)
        get().multipleStatusView.setOnRetryClickListener { initData() }
    }

    override fun initData() {
        // With no order number no request is made.
        val orderNo = orderInfoBean?.order_no ?: return
        if (type == TYPE_AFTER_SALES) {
            presenter.getAfterSalesInfo(orderNo) { setRefundInfo(it) }
        } else {
            presenter.getRefundDetail(orderNo) { setRefundInfo(it) }
        }
    }

    private fun setRefundInfo(info: OrderRefundInfoBean?) {
        // A null result shows the empty state and leaves the other views as they were.
        if (info == null) {
            get().multipleStatusView.showEmpty()
            return
        }
        get().multipleStatusView.showContent()
        // Must come before setList, so rows bound by that call see this info.
        progressAdapter.infoBean = info
        // Only the records returned by getFilterRecords are listed.
        progressAdapter.setList(info.getFilterRecords())

        get().tvRefundAmount.text = orderInfoBean?.formatPriceValue(info.getRefundAmount())

        val reason = info.getRefundReason()
        // The reason block is hidden when the reason is null or empty.
        visible(get().llReason, !reason.isNullOrEmpty())
        get().tvRefundReason.text = reason

        val images = info.getImages()
        // The gallery is hidden when there are no images. Insertion is turned off, and a null list
        // becomes empty.
        visible(get().pictureLayout, !images.isNullOrEmpty())
        get().pictureLayout.setSupportInsert(false)
        get().pictureLayout.setPictureUrlList(images ?: listOf())

        val products = info.getProducts()
        visible(get().llProducts, !products.isNullOrEmpty())
        // The section is hidden when the list is null or empty, and setList still receives it as
        // it is.
        productsAdapter.setList(products)
    }

    override fun onRefund(orderInfoBean: OrderInfoBean, type: Int) {
    }
}
