/*
 * Shows a bottom sheet of ways to contact someone about an order and carries out the chosen one:
 * an in-app customer-service chat, a phone call to the store, or a phone call to the delivery
 * station. setOrder must run before startShow, because orderInfoBean is lateinit and every path
 * reads it. startShow either skips the sheet and opens the chat at once, or rebuilds itemList from
 * the order's state, passes it to the grid adapter and shows the dialog. A tap on a cell is
 * matched by its title text against string resources, and the dialog then closes.
 */
package com.dorlalio.takeaways.module.order.detail.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.bean.order.ContractItem
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.DialogOrderDetailContractServiceBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.load

/**
 * @desc 订单详情-联系弹窗
 */
class ContractDialog(
    context: Context, val isExpress: Boolean = false
) : DorlaLioBaseDialog2<DialogOrderDetailContractServiceBinding>(
    context, R.style.bottom_dialog
) {

    private lateinit var orderInfoBean: OrderInfoBean
    private val itemList = ArrayList<ContractItem>()
    /**
     * The adapter is built over the same itemList that buildData fills, so clearing and refilling
     * that list changes what the grid holds.
     */
    private val contractAdapter =
        object : DorlaLioBaseAdapter<ContractItem>(
            R.layout.item_recycler_contract_service, itemList
        ) {
            override fun convert(holder: BaseViewHolder, item: ContractItem) {
                holder.getView<ImageView>(R.id.orderDetailContractIcon).let { iv ->
                    item.icon.let {
                        // The icon is either a drawable resource id or a value handed to load; any
                        // other type arrives at load as null.
                        if (it is Int) {
                            iv.setImageResource(it)
                        } else {
                            iv.load(it as? String)
                        }
                    }
                }
                holder.getView<TextView>(R.id.orderDetailContractTitle).text = item.title
                // Titles come from getString in addItem, so they are non-null here, and itemClick
                // works out the action from this text alone.
                holder.itemView.setOnClickListener { itemClick(item.title!!) }
            }
        }

    override fun initViewBinding(): DialogOrderDetailContractServiceBinding {
        return DialogOrderDetailContractServiceBinding.inflate(layoutInflater)
    }

    override fun initWidthMargin(): Int {
        return 0
    }

    override fun isShowBottom(): Boolean {
        return true
    }

    fun setOrder(orderInfoBean: OrderInfoBean): ContractDialog {
        this.orderInfoBean = orderInfoBean
        return this
    }

    override fun initLogic() {
        super.initLogic()
        with(viewBinding.orderDetailContractServiceList) {
            adapter = contractAdapter
            // One span per option puts every option in a single row; the span count is
            // itemList.size at the moment this runs.
            layoutManager = GridLayoutManager(context, itemList.size)
        }
    }

    fun startShow() {
        // && binds tighter than ||, so either an unpaid online-pay order or a cancelled
        // platform-delivered order goes straight to chat. Both skip the sheet.
        if (orderInfoBean.isOnlinePay() && orderInfoBean.isUnPay()
            || orderInfoBean.isCancel() && orderInfoBean.isDeliveryPlatform()
        ) {
            startCustomerServiceChat()
            return
        }
        buildData()
        contractAdapter.setList(itemList)
        show()
    }

    /**
     * Customer service is always the first entry. For example, a non-express order that is
     * delivering, has a rider and is platform-delivered with the station contact open gives
     * [service, shop, station], which is three grid columns.
     */
    private fun buildData() {
        itemList.clear()
        addServiceItem()
        if (orderInfoBean.isCancel()) {
            if (!orderInfoBean.isDeliveryPlatform()) {
                addShopItem()
            }
        } else {
            if (orderInfoBean.isWaitOrder()) {
                addShopItem()
            } else {
                if (orderInfoBean.isReadying()
                    || orderInfoBean.isWaitDelivery()
                    || orderInfoBean.isTaking()
                    || orderInfoBean.isDelivering()
                    || orderInfoBean.isDelivered()
                    || orderInfoBean.isCompleted()
                ) {
                    addShopItem()
                    addStationItem()
                }
            }
        }
    }

    /**
     * Uses the same state tests that decide in buildData whether the shop entry appears. Here it
     * decides whether the chat may invite the store.
     */
    private fun isContractStore(): Boolean {
        if (orderInfoBean.isCancel()) {
            return !orderInfoBean.isDeliveryPlatform()
        }
        return orderInfoBean.isWaitOrder()
                || orderInfoBean.isReadying()
                || orderInfoBean.isWaitDelivery()
                || orderInfoBean.isTaking()
                || orderInfoBean.isDelivering()
                || orderInfoBean.isDelivered()
                || orderInfoBean.isCompleted()
    }

    private fun isContractRider(): Boolean {
        // Any non-null riderInfo counts, whatever its contents.
        orderInfoBean.riderInfo?.let { return true }
        return false
    }

    private fun addServiceItem() {
        if (DorlaLioUtils.serviceCustomer) {
            addItem(
                R.string.dorlalio_customer_service,
                R.mipmap.contract_customer_service_icon
            )
        } else {
            addItem(
                R.string.dorlalio_customer_service,
                R.mipmap.contract_customer_service_icon
            )
        }
    }

    private fun addStationItem() {
        // The station entry needs all three of these: a rider, the station contact flag, and
        // platform delivery.
        if (orderInfoBean.riderInfo == null) return
        if (orderInfoBean.isOpenContractStation()) {
            if (orderInfoBean.isDeliveryPlatform()) {
                addItem(
                    R.string.contact_station,
                    R.mipmap.contract_station_icon
                )
            }
        }
    }

    private fun addShopItem() {
        // Express orders never list the store.
        if (isExpress) {
            return
        }
        addItem(
            R.string.contact_shop,
            R.mipmap.contract_store_icon
        )
    }

    private fun addItem(resId: Int, imgId: Any) {
        ContractItem(context.resources.getString(resId), imgId).let {
            itemList.add(it)
        }
    }

    /**
     * Matching is by displayed text, so each entry's title must differ and must equal the resource
     * string used when it was added. A title with no match still dismisses the dialog.
     */
    private fun itemClick(text: String) {
        if (text == context.resources.getString(R.string.dorlalio_customer_service)) {
            startCustomerServiceChat()
        } else if (text == context.resources.getString(R.string.customer_service)) {
            startCustomerServicePhone()
        } else if (text == context.resources.getString(R.string.contact_shop)) {
            startContractStore()
        } else if (text == context.resources.getString(R.string.contact_station)) {
            startContractStation()
        }
        dismiss()
    }

    private fun startCustomerServiceChat() {
        // If no activity can be found for the context, nothing is opened. The dialog is still
        // dismissed by itemClick.
        val activity = ActivityUtils.getActivityByContext(context)
        activity?.let {
            val params = IMParams()
            params.customer_service_chat = true
            params.keyword = orderInfoBean.order_no
            // The order number is passed as the keyword. The invite flags stay at their IMParams
            // defaults unless these checks set them.
            if (!isExpress && isContractStore()) {
                params.canInvitationStore = true
            }
            if (isContractRider()) {
                params.canInvitationRider = true
            }
            BusinessHelper.contactService(it, params)
        }
    }

    private fun startCustomerServicePhone() {
        BusinessHelper.contactServicePhone(context)
    }

    private fun startContractStore() {
        val phone = orderInfoBean.store_mobile
        // When the store number is null or empty, this falls back to the customer-service phone
        // line instead.
        if (phone.isNullOrEmpty()) {
            startCustomerServicePhone()
            return
        }
        DorlaLioUtils.callPhone(context, phone)
    }

    private fun startContractStation() {
        val phone = orderInfoBean.riderInfo?.station_mobile
        // When there is no station number, the tap does nothing apart from the dismiss in
        // itemClick.
        if (phone.isNullOrEmpty()) {
            return
        }
        DorlaLioUtils.callPhone(context, phone)
    }
}
