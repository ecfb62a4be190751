/*
 * Builds a city express order from the sender and receiver addresses, category, weight, photos and
 * red packet, and submits it once every check passes. It asks for a fresh price quote after each
 * address, weight or red packet change. Started with a category and weight, it quotes at once in
 * initData; started with an order, it copies the addresses and quotes only after getOrderAgainInfo
 * returns the item. Quotes and submission go through the confirm presenter, which answers through
 * onCallBack by key: 0 station, 1 quote, 2 submitted order, 4 weight list. A separate
 * CityExpressOrderPresenter serves the reorder lookup and getOrderPresenter.
 */
package com.dorlalio.takeaways.module.cityexpress.order.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.cityexpress.CityExpressCategoryBean
import com.dorlalio.takeaways.bean.cityexpress.CityExpressProductBean
import com.dorlalio.takeaways.bean.cityexpress.CityExpressSubmitOrderBean
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityCityExpressConfirmOrderBinding
import com.dorlalio.takeaways.module.address.AddressListActivity
import com.dorlalio.takeaways.module.cityexpress.dialog.CityExpressPriceDescDialog
import com.dorlalio.takeaways.module.cityexpress.dialog.WeightDialog
import com.dorlalio.takeaways.module.cityexpress.helper.CityExpressHelper
import com.dorlalio.takeaways.module.cityexpress.order.CityExpressOrderContract
import com.dorlalio.takeaways.module.cityexpress.order.CityExpressOrderPresenter
import com.dorlalio.takeaways.module.cityexpress.order.detail.CityExpressOrderDetailActivity
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.module.submit_order.dialog.ChooseRedPacketDialog
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toIntValueOrNull
import com.dorlalio.takeaways.widget.picture.PictureLayout
import org.greenrobot.eventbus.EventBus

/**
 * 城际快递-提交订单：寄件 / 收件地址、物品（分类、重量、图片）、红包、价格，同意条款后提交并去支付。
 * 从首页带分类和重量进入，或从订单"再来一单"带原订单进入（地址取原订单，物品取 again 接口）。
 */
class CityExpressConfirmOrderActivity :
    DorlaLioActivity<CityExpressConfirmOrderContract.Presenter, ActivityCityExpressConfirmOrderBinding>(),
    CityExpressConfirmOrderContract.View, CityExpressOrderContract.View {

    companion object {
        /**
         * Request codes for AddressListActivity; onActivityResult uses them to tell sender from
         * receiver and drops any other code.
         */
        private const val CODE_SEND_ADDRESS = 101
        private const val CODE_RECEIVE_ADDRESS = 102

        fun start(context: Context, category: CityExpressCategoryBean, weight: Int) {
            context.startActivity(Intent(context, CityExpressConfirmOrderActivity::class.java).apply {
                putExtra("category", category)
                // Weight travels as text because the screen keeps it as a String for both the
                // label and the quote parameters.
                putExtra("weight", weight.toString())
            })
        }

        /** 再来一单 */
        fun start(context: Context, orderInfo: OrderInfoBean) {
            context.startActivity(Intent(context, CityExpressConfirmOrderActivity::class.java).apply {
                putExtra("order", orderInfo)
            })
        }
    }

    /**
     * Built on first use; in this screen it serves the reorder lookup in initData and whatever
     * calls getOrderPresenter.
     */
    private val orderPresenter by lazy { CityExpressOrderPresenter(this) }
    private val priceDescDialog by lazy { CityExpressPriceDescDialog(this) }
    private val weightDialog: WeightDialog by lazy {
        WeightDialog(this, object : WeightDialog.OnSelectListener {
            override fun onSelected(position: Int, selectItem: String) {
                weight = selectItem
                // Only the first option sets isFirstWeight, and updateItemInfo passes it with the
                // weight text to getCityExpressWeightCompany for the label.
                isFirstWeight = position == 0
                updateItemInfo()
                // Referring to weightDialog inside its own listener works because the listener
                // runs only after the lazy value has been set.
                weightDialog.dismiss()
                requestOrder()
            }
        })
    }
    /**
     * Choosing a packet replaces the current selection and asks for a new quote with its id.
     */
    private val redPacketDialog by lazy {
        ChooseRedPacketDialog(this).needExchangePacket(false).apply {
            initCallBack {
                this@CityExpressConfirmOrderActivity.selectRedPacket = it
                dismiss()
                requestOrder()
            }
        }
    }

    /**
     * Starts from the helper's default station, so stationId and the first quote have a station
     * before key 0 arrives; a key 0 value that is not a StationInfoBean sets it to null.
     */
    private var stationInfo: StationInfoBean? = CityExpressHelper.buildDefaultCityExpressStation()
    /**
     * 0 means no category, and submit refuses it.
     */
    private var categoryId: Int = 0
    private var categoryName: MultiStringBean? = null
    private var weight: String? = null
    private var isFirstWeight = false
    private var sendAddress: AddressInfo? = null
    private var receiveAddress: AddressInfo? = null
    /**
     * Latest quote; it is null until key 1 arrives, and prices read as 0.0 until then.
     */
    private var orderBean: CityExpressSubmitOrderBean? = null
    private var selectRedPacket: RedPacketBean? = null
    /**
     * Guards weightDialog.initData; see key 4 in onCallBack.
     */
    private var weightListLoaded = false

    override val stationId: Int?
        get() = stationInfo?.station_id

    override fun createPresenter(): CityExpressConfirmOrderContract.Presenter = CityExpressConfirmOrderPresenter(this)

    override fun getOrderPresenter(): CityExpressOrderContract.Presenter = orderPresenter

    override fun createViewBinding() = ActivityCityExpressConfirmOrderBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.city_express_confirm_title)
        get().apply {
            llSendAddress.setOnClickListener {
                AddressListActivity.startSelect(this@CityExpressConfirmOrderActivity, 0, CODE_SEND_ADDRESS, 0L)
            }
            llReceiveAddress.setOnClickListener {
                AddressListActivity.startSelect(this@CityExpressConfirmOrderActivity, 0, CODE_RECEIVE_ADDRESS, 0L)
            }
            tvItemWeight.setOnClickListener { weightDialog.show() }
            llRedPacket.setOnClickListener {
                val redPackets = orderBean?.promotions?.redpackets
                // Does nothing until a quote offers at least one red packet.
                if (redPackets.isNullOrEmpty()) return@setOnClickListener
                redPacketDialog.initData(selectRedPacket, redPackets)
                redPacketDialog.show()
            }
            cityExpressPriceDescImg.setOnClickListener {
                // The dialog gets the current quote, the chosen packet and the total already
                // reduced by that packet.
                priceDescDialog.initData(orderBean, selectRedPacket, getTotalPrice())
                priceDescDialog.show()
            }
            // 阅读并同意使用条款：勾选状态按用户保存
            cityExpressAgreement.text = CityExpressHelper.buildCityExpressAgreementStr(this@CityExpressConfirmOrderActivity)
            cityExpressAgreement.movementMethod = LinkMovementMethod.getInstance()
            cityExpressSelect.setImageResource(R.drawable.selector_check_accent)
            cityExpressSelect.isSelected = EGetSSPUtils.getBoolean(CityExpressHelper.buildCityExpressAgreementSpKey())
            cityExpressSelect.setOnClickListener {
                cityExpressSelect.isSelected = !cityExpressSelect.isSelected
                EGetSSPUtils.put(CityExpressHelper.buildCityExpressAgreementSpKey(), cityExpressSelect.isSelected)
            }
            pictureLayout.setSupportInsert(true)
            pictureLayout.setOnPictureListener(object : PictureLayout.OnPictureListener() {
                override fun onInsert() {
                    // Asks only for the free slots: with a maxCount of 9 and 3 pictures shown, it
                    // asks for 6.
                    toStartPictureChoose(DefaultPictureChooseParams(pictureLayout.maxCount - pictureLayout.size(), false))
                }

                override fun onEdit(position: Int, pictureUri: Uri?) {
                    // Edit removes the picture instead of replacing it.
                    pictureLayout.removePictureUri(pictureUri)
                }

                override fun onSelect(position: Int, pictureUri: Uri?) {
                    super.onSelect(position, pictureUri)
                    BusinessHelper.openPreviewPicture(this@CityExpressConfirmOrderActivity, pictureLayout.pictureList, position)
                }
            })
            cityExpressToPay.setOnClickListener { submit() }
        }
        // Fills both address lines with their hint texts before any address is chosen.
        updateAddress()
    }

    override fun initData() {
        val order = intent.getParcelableExtra<OrderInfoBean>("order")
        if (order == null) {
            intent.getParcelableExtra<CityExpressCategoryBean>("category")?.let {
                // A category without an id leaves categoryId at 0, which submit rejects.
                categoryId = it.id ?: 0
                categoryName = it.name
            }
            weight = intent.getStringExtra("weight")
            updateItemInfo()
            // The quote is asked for even before any address is picked; buildParams then sends "0"
            // for both address ids.
            requestOrder()
            return
        }
        // 再来一单：地址取原订单，物品信息取 again 接口
        sendAddress = order.product_address
        receiveAddress = order.user_address
        updateAddress()
        // No quote is asked for here; setProduct asks for it once the reorder info has arrived.
        orderPresenter.getOrderAgainInfo(order.order_no ?: "") { setProduct(it) }
    }

    private fun setProduct(product: CityExpressProductBean) {
        categoryId = product.category_id
        categoryName = product.category_name
        weight = product.weight
        // Pictures are filled only when the reorder info has images.
        product.images?.let { get().pictureLayout.setPictureUrlList(it) }
        updateItemInfo()
        requestOrder()
    }

    private fun updateItemInfo() {
        get().tvItemType.text = categoryName?.getCurrentText()
        get().tvItemWeight.text = CityExpressHelper.getCityExpressWeightCompany(weight, isFirstWeight)
    }

    /**
     * Contact and mobile are joined by a space and trimmed, so a contact with no mobile shows just
     * the contact; with no address the line stays empty.
     */
    private fun updateAddress() {
        get().tvSendAddress.text = sendAddress?.fullAddress() ?: getString(R.string.city_express_send_address_hint)
        get().tvSendAddressDes.text = sendAddress?.let { "${it.contact ?: ""} ${it.mobile ?: ""}".trim() } ?: ""
        get().tvReceiveAddress.text = receiveAddress?.fullAddress() ?: getString(R.string.city_express_receive_address_hint)
        get().tvReceiveAddressDes.text = receiveAddress?.let { "${it.contact ?: ""} ${it.mobile ?: ""}".trim() } ?: ""
    }

    /**
     * Category and red packet ids go as numbers and weight as text; a missing red packet is sent
     * as 0.
     */
    private fun buildParams(): HashMap<String, Any> = hashMapOf(
        "category_id" to categoryId,
        "weight" to (weight ?: ""),
        // The presenter reads both ids back as numeric strings when the quote fails
        "product_address_id" to (sendAddress?.id ?: 0).toString(),
        "user_address_id" to (receiveAddress?.id ?: 0).toString(),
        "redpacket_id" to (selectRedPacket?.id ?: 0)
    )

    /** 询价：地址、重量、红包变化后重新请求 */
    private fun requestOrder() {
        presenter.requestCityExpressOrder(buildParams(), stationInfo)
    }

    /**
     * Subtracts the chosen red packet from the quote's total and clamps at zero: a 10.0 total with
     * a 15.0 packet gives 0.0, and no quote also gives 0.0.
     */
    private fun getTotalPrice(): Double {
        val total = orderBean?.getTotalPrice(false, null) ?: 0.0
        return OperationUtils.sub(total, selectRedPacket?.amount ?: 0.0).coerceAtLeast(0.0)
    }

    /**
     * The packet line shows the chosen amount as a negative value in the packet's own currency.
     * Without a chosen packet it shows a label saying whether the quote offers any packets. The
     * pickup line appears only when both station times are present.
     */
    private fun updatePrice() {
        val currencyCode = orderBean?.currency_code
        get().cityExpressCost.text = getTotalPrice().formatRateSymbolValue(currencyCode)
        get().tvRedPacket.text = selectRedPacket?.let { "-" + it.amount.formatRateSymbolValue(it.currency_code) }
            ?: getString(if (orderBean?.promotions?.redpackets.isNullOrEmpty()) R.string.no_can_use_red_packet else R.string.red_packet)
        val open = orderBean?.station_open_time
        val close = orderBean?.station_close_time
        get().tvPickupTime.text = if (open.isNullOrEmpty() || close.isNullOrEmpty()) "" else getString(R.string.city_express_pickup_time, open, close)
    }

    /**
     * Checks run in a fixed order: sender, receiver, weight and category, then agreement. The
     * first failure shows its toast and stops; a weight that toIntValueOrNull cannot turn into a
     * number, or a categoryId of 0, counts as missing.
     */
    private fun submit() {
        if (sendAddress == null) {
            showToast(R.string.city_express_send_address_hint)
            return
        }
        if (receiveAddress == null) {
            showToast(R.string.city_express_receive_address_hint)
            return
        }
        if (weight.toIntValueOrNull() == null || categoryId <= 0) {
            showToast(R.string.please_fill_weight_of_you_item)
            return
        }
        if (!get().cityExpressSelect.isSelected) {
            showToast(R.string.city_express_please_agree)
            return
        }
        // A null picture list is sent as empty.
        presenter.submitOrder(buildParams(), get().pictureLayout.pictureList ?: emptyList())
    }

    /**
     * Keys come from the confirm presenter; any key not handled here is ignored.
     */
    override fun onCallBack(what: Int, obj: Any?) {
        when (what) {
            0 -> stationInfo = obj as? StationInfoBean
            1 -> {
                orderBean = obj as? CityExpressSubmitOrderBean
                // 没选过红包时用接口默认选中的红包
                if (selectRedPacket == null) {
                    val promotions = orderBean?.promotions
                    // If no packet matches default_selected_id, the selection stays null, so the
                    // next quote tries the default again.
                    selectRedPacket = promotions?.redpackets?.firstOrNull { it.id == promotions.default_selected_id }
                }
                updatePrice()
            }
            2 -> submitSuccess(obj as? CityExpressSubmitOrderBean)
            4 -> {
                // The quote is asked again after each change and brings the list each time; the
                // dialog appends, so it is filled only once.
                if (!weightListLoaded) {
                    weightListLoaded = true
                    weightDialog.initData(obj as? List<String>)
                }
            }
        }
    }

    /**
     * 下单成功：需支付的去支付页，不需支付的（已由 presenter 直接支付）去订单详情；同城速送首页清空表单并切到订单页。
     */
    private fun submitSuccess(order: CityExpressSubmitOrderBean?) {
        // Without an order number nothing happens and the screen stays open.
        val orderNo = order?.order_no ?: return
        // The event is posted whether or not payment is needed.
        EventBus.getDefault().post(OperationEvent("submitOrderForCityExpressSuccess"))
        if (order.isNeedToPay()) {
            // A null pay price is sent as 0.0.
            val payInfo = PayInfo.build(orderNo, order.total_pay_price ?: 0.0, false)
            payInfo.currency_code = order.currency_code
            payInfo.businessType = 4
            payInfo.from = 4
            SubmitOrderPayActivity.start(this, payInfo)
        } else {
            CityExpressOrderDetailActivity.start(this, orderNo)
        }
        // The confirm screen closes in both branches, so going back skips it.
        finish()
    }

    override fun pictureResult(type: Int, data: MutableList<ImageBean>) {
        // Images without a Uri are skipped by continue.
        for (it in data) {
            get().pictureLayout.addPictureUri(it.imageUri ?: continue)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, results without an address and unknown request codes change nothing;
        // otherwise the address lines refresh and a new quote is asked for.
        if (resultCode != Activity.RESULT_OK) return
        val address = data?.getParcelableExtra<AddressInfo>("data") ?: return
        when (requestCode) {
            CODE_SEND_ADDRESS -> sendAddress = address
            CODE_RECEIVE_ADDRESS -> receiveAddress = address
            else -> return
        }
        updateAddress()
        requestOrder()
    }
}
