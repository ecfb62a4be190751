/*
 * Runs the order-submission screen. It checks the store and order number passed in the Intent,
 * asks the presenter for the order data, and then fills in each section as the presenter calls
 * back into requestSubmitOrderDataResult with numeric codes. Amounts from the order, discount, fee
 * and coupon or red-packet results are merged into one SubmitOrderAmount through savePriceInfo.
 * countTotalFee adds the delivery fee and VAT, read from the views, to produce the prices shown
 * and sent. User actions (switching pick-up method, changing address, coupon, red packet or
 * remark) send requests that carry the coupon and red-packet ids currently selected in the cost
 * view. Submitting builds a parameter map, runs a delivery-fee check and a large-order check, and
 * then posts the order.
 */
package com.dorlalio.takeaways.module.submit_order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.common.BadWeather
import com.dorlalio.takeaways.bean.common.CommonBean
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.order.OrderDiscount
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.submit_order.Fee
import com.dorlalio.takeaways.bean.submit_order.OverTimeRule
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.bean.submit_order.SubmitOrderAmount
import com.dorlalio.takeaways.bean.submit_order.UpdateRedPacketOrCouponResult
import com.dorlalio.takeaways.databinding.ActivitySubmitOrderBinding
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.address.AddressListActivity
import com.dorlalio.takeaways.module.buried_point.SubmitOrderBuriedPointHelper
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.takeaways.module.common.CommonPresenter
import com.dorlalio.takeaways.module.coupons.CouponsContract
import com.dorlalio.takeaways.module.coupons.CouponsPresenter
import com.dorlalio.takeaways.module.currency.CurrencyHelper
import com.dorlalio.takeaways.module.remark.BuyerRemarkActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.MultiClickListener
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatDigits
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements three view contracts, so this one activity receives submit-order, coupon and
 * announcement callbacks. The coupon presenter comes from getCouponsPresenter, and the
 * announcement presenter is created directly in initData.
 */
class SubmitOrderActivity : DorlaLioActivity<SubmitOrderContract.Presenter, ActivitySubmitOrderBinding>(),
        SubmitOrderContract.SubmitOrderView,
        CouponsContract.CouponView,
        CommonContract.CommonBaseView{

    companion object {
        //from 是否是拼单子
        fun start(context: Context, store: Store, orderNo: String?, isSelfPickUp: Boolean = false, isTogetherOrder: Boolean = false) {
            // Writes the extras under short keys that are read back elsewhere: "value" holds the
            // store, "no" the order number, "type" the self pick-up flag and "from" the
            // together-order flag. The order number is only written when non-null, and
            // isContinueAfterOnCreate rejects a launch without one.
            val intent = Intent(context, SubmitOrderActivity::class.java)
            intent.putExtra("value", store)
            if (orderNo != null) {
                intent.putExtra("no", orderNo)
            }
            // Always written here, so the default of true used when initLogic reads "type" only
            // matters for Intents built some other way.
            intent.putExtra("type", isSelfPickUp)
            intent.putExtra("from", isTogetherOrder)
            context.startActivity(intent)
        }
    }

    /**
     * The remark text and tags are filled from BuyerRemarkActivity results. Both are passed back
     * when that screen is reopened, and both are packed into the "message" parameter on submit.
     */
    private var buyerRemark: String? = null
    private var buyerRemarkTags: ArrayList<ReasonBean>? = null

    /**
     * Set only in initUI, and only after the order and its order_no are non-empty. Many methods
     * return early or do nothing while it is null.
     */
    internal var submitOrder: SubmitOrder? = null
    /**
     * The single accumulator of amounts. savePriceInfo and resetFee write to it. countTotalFee,
     * updateVatPrice, showExchangeRedPacket and exchangeRedPacket read from it.
     */
    private val submitOrderAmount = SubmitOrderAmount()

    private var ignoreAddressPicture: Boolean = false

    /**
     * Holds the red-packet id in use before switching to pick-up, so that switching back to
     * takeaway sends it again. Every successful red-packet result also overwrites it.
     */
    private var lastSelectRedPacketId = 0
    /* 是否已提示过配送费过高 */
    private var isShowDeliveryHighTips: Boolean = false

    /**
     * Read from the "from" extra in initLogic. It is passed to requestSubmitOrderData and sent as
     * is_cartpool.
     */
    private var isTogetherOrder: Boolean = false


    override fun createPresenter(): SubmitOrderPresenter {
        return SubmitOrderPresenter(this)
    }
    override fun getCouponsPresenter(): CouponsPresenter {
        return CouponsPresenter(this)
    }
    override fun createViewBinding(): ActivitySubmitOrderBinding {
        return ActivitySubmitOrderBinding.inflate(layoutInflater)
    }

    /**
     * When the store or order-number extra is missing, shows a toast and returns false so the base
     * class stops. Otherwise the base class decides. initData relies on this check for its
     * non-null assertions on both extras.
     */
    override fun isContinueAfterOnCreate(): Boolean {
        val intentStore = intentStore
        val intentSubmitOrderNo = intentSubmitOrderNo
        return if (intentStore == null || intentSubmitOrderNo.isNullOrEmpty()) {
            showToast(R.string.data_error.toResString())
            false
        } else {
            super.isContinueAfterOnCreate()
        }
    }

    /**
     * Read from the Intent on each access rather than cached.
     */
    private val intentStore: Store?
        get() = intent.getParcelableExtra("value")

    private val intentSubmitOrderNo: String?
        get() = intent.getStringExtra("no")

    /**
     * Closes the screen when a "loginOut" event arrives, on the main thread. Delivery depends on
     * needEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        if (loginEvent.type == "loginOut") {
            killMySelf()
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.submit_order_title)
        isTogetherOrder = intent.getBooleanExtra("from", false)

        get().submitOrderPickUpMethod.initViewClickCallback { type: Int, object1: Any?, object2: Any? ->
            when (type) {
                // Callback codes from the pick-up-method view: 9 opens the address picker; 1
                // switches mode, with object1 as the new takeaway flag; 2 refreshes amounts for
                // the current address with resetAddressWhenFail set to true.
                9 -> startSelectAddress()
                1 -> {
                    val isTakeaway = object1 as Boolean
                    // Switching to pick-up saves the current red-packet id and hides the overtime
                    // layout. Switching to takeaway replaces the id with the saved one. For
                    // example, if packet 42 was selected before going to pick-up, returning to
                    // takeaway sends 42 whatever the cost view now shows.
                    var checkRedPacketId = get().submitOrderCost?.selectRedPacket?.id ?: 0
                    if (!isTakeaway) {
                        lastSelectRedPacketId = checkRedPacketId
                        viewBinding?.overTimeLayout?.visible(false)
                    } else {
                        viewBinding?.overTimeView?.upViewData()
                    }
                    val store = submitOrder?.store
                    if(store != null){
                        val addressInfo = getAddressInfo()
                        val checkCouponId = get().submitOrderCost?.selectCoupons?.id?: 0
                        if(isTakeaway){
                            checkRedPacketId = lastSelectRedPacketId
                        }
                        // The presenter request is sent only once the order has loaded. The local
                        // update below runs in every case.
                        presenter.changeDeliveryMethod(store, addressInfo, deliveryTime,
                                checkRedPacketId, checkCouponId, isTakeaway)
                    }

                    // Updates the fee view and the pay price immediately from the current amounts,
                    // without waiting for the presenter's result.
                    changeDeliveryMethod(isTakeaway)
                }
                2 -> refreshInfoAwesome(getAddressInfo(), true)
            }
        }
        get().submitOrderBtn.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View) {
                SubmitOrderBuriedPointHelper.submitOrderPost(intentStore)
                submitOrder()
            }
        })
        get().submitOrderSellerRemarks.setOnClickListener { v: View? -> BuyerRemarkActivity.start(this@SubmitOrderActivity, buyerRemark, buyerRemarkTags) }

        get().submitOrderNotice.visibility = View.GONE
        // If this extra were absent, the default of true would be treated as self pick-up.
        // setPickUpStoreModel receives the inverse of the flag.
        val isSelfPickUp = intent.getBooleanExtra("type", true)
        get().submitOrderPickUpMethod.setPickUpStoreModel(!isSelfPickUp)
    }

    /**
     * Shows zero amounts until data arrives. It requests the type-3 announcement, which comes back
     * through commonResult with what == 1, and the order data. The forced extras were already
     * checked in isContinueAfterOnCreate.
     */
    override fun initData() {
        updatePayPrice(0.0, 0.0)
        CommonPresenter(this).requestAnnouncementByType(3, 2)
        presenter.requestSubmitOrderData(intentStore!!, intentSubmitOrderNo!!, isTogetherOrder)
        SubmitOrderBuriedPointHelper.submitOrderActivityView(intentStore)
    }

    /**
     * Null until initUI has stored the order.
     */
    val storeCurrencyCode: String?
        get() = submitOrder?.store?.currency_code

    /**
     * Handles two flows. A remark result stores the text and tags and redraws the label. An
     * address result arrives under 4098 (the code startSelectAddress uses) or 4102. Only 4102
     * rejects an out-of-range address, by showing a toast and reopening the picker. Otherwise,
     * amounts are refreshed with the returned address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BuyerRemarkActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            buyerRemark = BuyerRemarkActivity.getBuyerRemark(data)
            buyerRemarkTags = BuyerRemarkActivity.getBuyerRemarkTags(data)
            updateBuyerRemark()
        }
        if (requestCode == 4098 || requestCode == 4102) {
            if (resultCode == Activity.RESULT_OK) {
                val info = data?.getParcelableExtra<AddressInfo>("data")
                if (requestCode == 4102 && info != null && info.outRange()) {
                    showToast(R.string.out_of_delivery_range.toResString())
                    startSelectAddress()
                } else {
                    val addressInfo = getAddressInfo()
                    // The delivery-fee tip is reset only when a current address with an id exists
                    // and differs from the new one. For example, current id 5 and new id 7 resets
                    // it; with no current address the flag is kept.
                    if (addressInfo?.id != null && addressInfo.id != info?.id) {
                        isShowDeliveryHighTips = false
                    }
                    refreshInfoAwesome(info, false)
                }
            }
        }
    }

    /**
     * 切换选择的地址
     */
    private fun startSelectAddress() {
        // Passes the store id (0 before the order loads) and the current delivery time. The
        // request code matches the one handled in onActivityResult.
        AddressListActivity.startSelect(this@SubmitOrderActivity, submitOrder?.storeId?:0, 4098, deliveryTime)
    }

    /**
     * 查询费用
     */
    private fun requestFee(){
        // Uses the address shown in the pick-up view and the computed delivery time.
        val addressInfo = getAddressInfo()
        presenter.requestFee(submitOrder?.storeId, addressInfo, deliveryTime)
    }

    /**
     * 刷新金额相关数据
     * @param addressInfo
     */
    private fun refreshInfoAwesome(addressInfo: AddressInfo?, resetAddressWhenFail: Boolean = false) {
        // Collects the delivery type and the selected coupon and red-packet ids (0 when none is
        // selected). The presenter answers through requestSubmitOrderDataResult.
        val deliverType = getDeliverType()
        val checkCouponId = viewBinding?.submitOrderCost?.selectCoupons?.id ?: 0
        val checkRedPacketId = viewBinding?.submitOrderCost?.selectRedPacket?.id ?: 0
        presenter.refreshInfoAwesome(submitOrder, deliverType, addressInfo, checkCouponId, checkRedPacketId, resetAddressWhenFail)
    }

    private fun changeDeliveryMethod(isTakeAway: Boolean) {
        viewBinding?.submitOrderCost?.updateDeliveryFreeVisible(false)
        viewBinding?.submitOrderDeliveryFee?.updateDeliveryMethod(isTakeAway)
        updatePayPrice()
    }

    /**
     * Dispatches presenter callbacks by code. Each cast uses as?, so a mismatched type arrives as
     * null. Codes 4 and 13 both apply an address and a fee, and 13 also recomputes the pay price.
     * Code 15 clears the address, fee and overtime, then refreshes with whatever address the
     * pick-up view then holds.
     */
    override fun requestSubmitOrderDataResult(what: Int, obj: Any?, obj2: Any?) {
        when (what) {
            1 -> initUI(obj as? SubmitOrder)
            2 -> initBadWeather(obj2 as? SubmitOrder, obj as? BadWeather)
            3 -> initAddress(obj as? AddressInfo)
            4 -> {
                val addressInfo = obj2 as? AddressInfo
                val fee = obj as? Fee
                initAddress(addressInfo)
                initFee(fee)
            }
            5 -> initDiscount(obj as? OrderDiscount)
            6 -> {
                updateRedPacketResult(obj as? UpdateRedPacketOrCouponResult, obj2 as? Int)
            }
            7 -> {
                updateCouponResult(obj as? UpdateRedPacketOrCouponResult, obj2 as? Int)
            }

            10 -> updatePayPrice()
            11 -> refreshDataAfterUpdateCurrencyRate(obj as? SubmitOrder)
            12 -> initOverTime(obj as? OverTimeRule)
            13 -> {
                val addressInfo = obj2 as? AddressInfo
                val fee = obj as? Fee
                initAddress(addressInfo)
                initFee(fee)
                updatePayPrice()
            }
            14 -> updateOverTime()
            15 -> {
                initAddress(null)
                resetFee()
                resetOverTime()
                refreshInfoAwesome(getAddressInfo(), false)
            }
        }
    }

    /**
     * 获取商家配送方式
     */
    override fun getDeliverType(): Int{
        // Falls back to 2 while the order or its store is not loaded.
        return submitOrder?.store?.delivery_method ?: 2
    }

    /**
     * 获取预定时间,需要转换
     */
    override fun getDeliverTime(): Long{
        // Exposes the computed deliveryTime property to the presenter through the contract.
        return deliveryTime
    }

    /**
     * 获取选中地址
     */
    override fun getAddressInfo(): AddressInfo? {
        // The address held by the pick-up-method view. It is null when the binding is gone or no
        // address is held.
        return viewBinding?.submitOrderPickUpMethod?.addressInfo
    }

    /**
     * A null rule leaves the view unchanged. resetOverTime is what clears it.
     */
    private fun initOverTime(overTimeRule: OverTimeRule?) {
        if(overTimeRule != null){
            viewBinding?.overTimeView?.setRuleData(overTimeRule)
        }
    }

    /**
     * On a missing order or empty order number, shows a toast, hides loading and finishes.
     * Otherwise it stores the order before building the sections, because they read submitOrder
     * with forced non-null access. Currency-rate refreshes (code 11) re-run this whole method.
     */
    private fun initUI(submitOrder: SubmitOrder?) {
        if (submitOrder == null || submitOrder.order_no.isNullOrEmpty()) {
            showToast(R.string.data_error.toResString())
            hideLoadingDialog()
            finish()
            return
        } else {
            this.submitOrder = submitOrder
        }
        // Saving amounts first keeps the accumulator in step with the order being drawn.
        savePriceInfo(submitOrder)
        initPickUpMethodUI()
        initServiceTime()
        initProducts()
        initCost()
    }

    private fun initPickUpMethodUI() {
        get().submitOrderPickUpMethod.updatePickUpMethodUI(submitOrder!!)
    }

    /**
     * Only the flag is used. A null weather result counts as not bad weather.
     */
    private fun initBadWeather(submitOrder: SubmitOrder?, badWeather: BadWeather?) {
        get().submitOrderPickUpMethod.updateBadWeather(badWeather != null && badWeather.isBadWeather)
    }

    /**
     * An out-of-range address is shown as no address. The store id comes from the Intent, not from
     * the loaded order.
     */
    private fun initAddress(addressInfo: AddressInfo?) {
        var addressInfo = addressInfo
        if(addressInfo != null && addressInfo.outRange()) addressInfo = null
        get().submitOrderPickUpMethod.updateReceivingProductAddress(addressInfo, intentStore?.store_id)
    }

    /**
     * The fee is saved first, so updateReductionDeliveryFree reads the new delivery fee.
     */
    private fun initFee(fee: Fee?) {
        savePriceInfo(fee)
        viewBinding?.submitOrderDeliveryFee?.updateFee(fee)
        viewBinding?.submitOrderDeliveryFee?.updateReductionDeliveryFree(submitOrderAmount)
    }

    /**
     * Zeroes both the plain and the rate-converted delivery fee, so countTotalFee no longer adds a
     * fee from an earlier address.
     */
    private fun resetFee(){
        submitOrderAmount.total_devlivery_fee = 0.0
        submitOrderAmount.rate_total_devlivery_fee = 0.0
        viewBinding?.submitOrderDeliveryFee?.updateFee(null)
        viewBinding?.submitOrderDeliveryFee?.updateReductionDeliveryFree(submitOrderAmount)
    }

    /**
     * Clears both the overtime rule and the fee data held by the overtime view.
     */
    private fun resetOverTime(){
        viewBinding?.overTimeView?.setRuleData(null)
        viewBinding?.overTimeView?.setDistributionFee(null)
    }

    /**
     * 服务时间，到店自取 / 外卖，每个商家存在差异
     */
    private fun initServiceTime() {
        get().submitOrderPickUpMethod.initServiceTime(submitOrder!!)
    }

    /**
     * 商品
     */
    private fun initProducts() {
        // Without bags, the product section is left unfilled.
        if (submitOrder?.bags == null) {
            return
        }
        val baseOrder: BaseOrder = submitOrder as BaseOrder
        get().submitOrderProduct.updateProducts(baseOrder, submitOrder?.store, 1)
    }

    /**
     * 初始化费用模块
     */
    private fun initCost() {
        viewBinding?.submitOrderCost?.update(submitOrder)
    }

    /**
     * 优惠券、满减、等
     */
    private fun initDiscount(order: OrderDiscount?) {
        // A null discount is ignored, and earlier selections stay as they are.
        if (order == null) {
            return
        }
        // Saved before updatePromotionFee, which reads the new amounts.
        savePriceInfo(order)
        viewBinding?.submitOrderCost?.initRedPacket(order.redpacket_id, order.redpackets)
        viewBinding?.submitOrderCost?.initCoupon(order.coupon_id, order.coupons)
        viewBinding?.submitOrderPromotion?.initPromotions(order.promotions)
        viewBinding?.submitOrderDeliveryFee?.initPromotions(order.promotions)
        updatePromotionFee()
    }

    /**
     * 存储一些关键数据，用于计算使用
     */
    private fun savePriceInfo(obj: Any?) {
        // Dispatches on the runtime type, and unrecognised types are ignored. Discount and coupon
        // or red-packet results also set without_redpacket_amount from code_redpacket_amount; that
        // value gates showExchangeRedPacket and is sent as "price" when exchanging a code. A Fee
        // stores delivery_fee (0 when null), its rate-converted value for the fee's currency, and
        // hands the fee to the overtime view.
        if (obj == null) {
            return
        }
        if (obj is SubmitOrder) {
            submitOrderAmount.updateAmount(obj)
        }
        if (obj is OrderDiscount) {
            submitOrderAmount.updateAmount(obj)
            submitOrderAmount.without_redpacket_amount = obj.code_redpacket_amount
        }
        if(obj is UpdateRedPacketOrCouponResult){
            submitOrderAmount.updateAmount(obj)
            submitOrderAmount.without_redpacket_amount = obj.code_redpacket_amount
        }
        if (obj is Fee) {
            submitOrderAmount.total_devlivery_fee = obj.delivery_fee ?: 0.0
            submitOrderAmount.rate_total_devlivery_fee = (obj.delivery_fee ?: 0.0).formatRateValue(obj.currency_code)
            viewBinding?.overTimeView?.setDistributionFee(obj)
        }
    }

    /**
     * 第三部分
     * 买家留言（商家备注）
     */
    private fun updateBuyerRemark() {
        // Joins the text and the tag names with commas. For example, the text "no ice" with tags A
        // and B gives "no ice,A,B"; tags alone give "A,B". isSelected is true only when something
        // was entered.
        if (buyerRemark.isNullOrEmpty() && buyerRemarkTags.isNullOrEmpty()) {
            viewBinding?.submitOrderSellerRemarksValue?.setText(R.string.seller_remarks_desc.toResString())
            viewBinding?.submitOrderSellerRemarksValue?.isSelected = false
        } else {
            val remark = StringBuilder()
            if (!buyerRemark.isNullOrEmpty()) {
                remark.append(buyerRemark)
            }
            val tags = buyerRemarkTags
            if (tags != null) {
                for (bean in tags) {
                    if (remark.isNotEmpty()) {
                        remark.append(",")
                    }
                    remark.append(bean.name)
                }
            }
            viewBinding?.submitOrderSellerRemarksValue?.text = remark
            viewBinding?.submitOrderSellerRemarksValue?.isSelected = true
        }
    }

    /**
     * 第四部分
     * 实付金额
     */
    private fun updatePayPrice(totalPriceNoContainDeliveryFee: Double, payPrice: Double) {
        // The first value is the total without delivery fee, the second the amount to pay.
        // INVISIBLE, unlike GONE, keeps the second title's space in the layout when the store does
        // not show VAT.
        viewBinding?.run {
            submitOrderPayPrice2.text = totalPriceNoContainDeliveryFee.addCurrencySymbol()
            submitOrderPayPrice.text = payPrice.addCurrencySymbol()
            submitOrderPriceTitle2.visibility = if(submitOrder?.store?.showVatView() == true) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Passes the VAT base computed by the accumulator to the cost view.
     */
    private fun updateVatPrice(){
        viewBinding?.submitOrderCost?.updateVatValue(submitOrderAmount.getCountVatPrice())
    }


    /**
     * 第五部分
     * 公告栏
     */
    private fun initAnnouncementUI(announcementBean: AnnouncementBean?) {
        // Shown only when the content is non-empty. A null bean counts as empty.
        val length = announcementBean?.content?.length ?: 0
        if (length > 0) {
            viewBinding?.submitOrderNotice?.run {
                visibility = View.VISIBLE
                text = announcementBean?.content
            }
        } else {
            viewBinding?.submitOrderNotice?.visibility = View.GONE
        }
    }

    /**
     * Only result 1 is handled here.
     */
    override fun commonResult(what: Int, obj: Any?, obj2: Any?) {
        if (what == 1) {
            initAnnouncementUI(obj as? AnnouncementBean)
        }
    }

    /**
     * 1.优惠券选择成功
     * 2.兑换积分/红包成功
     */
    fun refreshSubmitOrder(action: Int, obj: Any? = null) {
        // Action 2 applies a coupon and action 3 a red packet. Any other value does nothing.
        when (action) {
            2 -> updateCoupon(obj as? Coupons)
            3 -> updateRedPacket(obj as? RedPacketBean)
        }
    }

    /**
     * 是否显示兑换红包入口
     */
    fun showExchangeRedPacket(): Boolean {
        // Offered only when the latest discount result left a positive amount and takeaway is
        // selected.
        return submitOrderAmount.without_redpacket_amount > 0.0 && !isPickSelf()
    }

    /**
     * 兑换红包码
     */
    fun exchangeRedPacket(code: String?) {
        // An empty code is ignored. On success, it marks the exchange as done, re-applies the
        // pick-up model with true when pick-up is selected, and requests the red-packet update
        // with updateCode set. It then refreshes all discounts with the received packet and the
        // current coupon. A null bean reports failure to the cost view.
        if (code.isNullOrEmpty()) {
            return
        }
        val map = hashMapOf(
                "code" to code,
                "price" to submitOrderAmount.without_redpacket_amount,
                "region_code" to DorlaLioUtils.getRegionCode(),
                "store_id" to (submitOrder?.storeId ?: "")
        )
        presenter.exchangeRedPacket(map) { bean: CommonBean? ->
            if (bean != null) {
                viewBinding?.submitOrderCost?.exchangeResult(true)
                // true is the value initLogic passes for a launch that is not self pick-up.
                if (isPickSelf()) {
                    viewBinding?.submitOrderPickUpMethod?.setPickUpStoreModel(true)
                }
                updateRedPacket(bean.received, true)
                val storeId = submitOrder?.storeId
                val checkCouponId = viewBinding?.submitOrderCost?.selectCoupons?.id ?: 0
                val receivedId = bean.received?.id ?: 0
                presenter.refreshAllDiscounts(storeId, receivedId, checkCouponId)
            } else {
                viewBinding?.submitOrderCost?.exchangeResult(false)
            }
        }
    }

    /**
     * Returns early when the packet has no id or the order is not loaded. Both the new and the
     * currently selected packet ids are sent, and the answer returns as code 6.
     */
    private fun updateRedPacket(redPacketBean: RedPacketBean?, updateCode: Boolean = false) {
        val redPacketId = redPacketBean?.id ?: return
        val storeId = submitOrder?.storeId ?: return
        val checkCouponId = viewBinding?.submitOrderCost?.selectCoupons?.id ?: 0
        val checkRedPacketId = viewBinding?.submitOrderCost?.selectRedPacket?.id ?: 0
        presenter.updateRedPacket(storeId, redPacketId, checkCouponId, checkRedPacketId, updateCode)
    }

    /**
     * On success, it remembers the packet id for mode switching, closes picker 1, shows the chosen
     * packet and reloads the coupon list from the result, then saves amounts and redraws
     * promotions and the pay price. A null result with action 1 only closes the picker. Overtime
     * is re-queried only while the binding exists.
     */
    private fun updateRedPacketResult(result: UpdateRedPacketOrCouponResult?, action: Int?) {
        if (result != null) {
            lastSelectRedPacketId = result.redpacket_id ?: 0
            viewBinding?.submitOrderCost?.run {
                dismiss(1)
                updateSelectRedPacket(result.redpacket)
                initCoupon(result.coupon_id, result.coupons)
            }
            savePriceInfo(result)
            updatePromotionFee()
            updatePayPrice()
        } else if (action == 1) {
            viewBinding?.submitOrderCost?.dismiss(1)
        }
        if (viewBinding != null) {
            updateOverTime()
        }
    }

    /**
     * 外卖时重新查询超时规则
     */
    private fun updateOverTime() {
        // Skipped for pick-up. Otherwise the order must be loaded, because storeId is forced
        // non-null.
        if (isPickSelf()) {
            return
        }
        val storeId = submitOrder?.storeId
        val addressInfo = getAddressInfo()
        val checkCouponId = viewBinding?.submitOrderCost?.selectCoupons?.id ?: 0
        val checkRedPacketId = viewBinding?.submitOrderCost?.selectRedPacket?.id ?: 0
        val deliverType = getDeliverType()
        presenter.requestOverTime(storeId!!, addressInfo, deliveryTime, checkRedPacketId, checkCouponId, deliverType, false)
    }

    private fun updateCoupon(coupon: Coupons?) {
        // A null coupon sends 0 as the new coupon id. The answer returns as code 7.
        val couponId = coupon?.id ?: 0
        val storeId = submitOrder?.storeId ?: return
        val checkRedPacketId = viewBinding?.submitOrderCost?.selectRedPacket?.id ?: 0
        val checkCouponId = viewBinding?.submitOrderCost?.selectCoupons?.id ?: 0
        presenter.updateCoupon(storeId, checkRedPacketId, couponId, checkCouponId)
    }

    /**
     * Mirrors the red-packet path: it closes picker 2, shows the coupon and reloads red packets
     * from the result. Here, overtime is re-queried without a binding check.
     */
    private fun updateCouponResult(result: UpdateRedPacketOrCouponResult?, action: Int?) {
        if (result != null) {
            viewBinding?.submitOrderCost?.run {
                dismiss(2)
                updateSelectCoupon(result.coupon)
                initRedPacket(result.redpacket_id, result.redpackets)
            }
            savePriceInfo(result)
            updatePromotionFee()
            updatePayPrice()
        } else if (action == 1) {
            viewBinding?.submitOrderCost?.dismiss(2)
        }
        updateOverTime()
    }

    /**
     * Both views redraw their reductions from the same accumulator.
     */
    private fun updatePromotionFee() {
        viewBinding?.submitOrderPromotion?.updateReductionDeliveryFree(submitOrderAmount)
        viewBinding?.submitOrderDeliveryFee?.updateReductionDeliveryFree(submitOrderAmount)
    }

    /**
     * Re-runs initUI, so a null order here finishes the screen.
     */
    private fun refreshDataAfterUpdateCurrencyRate(order: SubmitOrder?) {
        initUI(order)
    }

    /**
     * 刷新实付金额，返回含配送费的金额
     */
    private fun updatePayPrice(): Double {
        // Computes the total with delivery (the amount to pay) and without it, shows both, then
        // refreshes VAT. Only the amount with delivery is returned.
        val payPrice = countTotalFee(true, 2)
        updatePayPrice(countTotalFee(false, 2), payPrice)
        updateVatPrice()
        return payPrice
    }

    /**
     * Starts from the total excluding delivery fee and VAT. The adjusted delivery fee is added
     * only when requested and takeaway is selected, then VAT is added. The result is rounded to
     * two decimals and clamped at zero. For example, 20.00 + 3.50 + 1.20 gives 24.70, while a
     * discounted -2.00 gives 0.0. With no binding, the result is 0.0.
     */
    override fun countTotalFee(isContainDelivery: Boolean, digits: Int, rateValue: Boolean): Double {
        var price = 0.0
        if (viewBinding != null) {
            price = submitOrderAmount.getTotalAmountExceptDeliveryFeeAndVat(rateValue)
            if(isContainDelivery){
                if(viewBinding?.submitOrderPickUpMethod?.isTakeaway() == true) price = OperationUtils.sum(price, getRealDeliveryFee(rateValue))
            }
            price = OperationUtils.sum(price, getVatValue(rateValue))

            price = price.formatDigits(2)
            price = if (price < 0.0) 0.0 else price
        }
        return price
    }

    /**
     * 根据选择的日期和时段计算预定时间
     */
    private val deliveryTime: Long
        get() {
            // Combines the chosen date and time slot through SubmitOrderHelper. A result of 0 with
            // the store closed blocks submission.
            val deliveryTime = viewBinding?.submitOrderPickUpMethod?.deliveryTime
            val item = viewBinding?.submitOrderPickUpMethod?.deliveryTimeItem
            return SubmitOrderHelper.buildLastServiceTimeDate(deliveryTime, item)
        }

    /**
     * Returns true only when an address exists and both photo fields are empty. In that case it
     * also sets ignoreAddressPicture.
     */
    private fun showUpdateAddressPhotoTips(addressInfo: AddressInfo?): Boolean {
        if (addressInfo == null) {
            return false
        }
        if (!addressInfo.address_photo.isNullOrEmpty() || !addressInfo.address_photo2.isNullOrEmpty()) {
            return false
        }
        //没有地址照片
        ignoreAddressPicture = true
        return true
    }

    override fun isPickSelf(): Boolean {
        // With no binding, the mode counts as takeaway, so this returns false.
        return !(viewBinding?.submitOrderPickUpMethod?.isTakeaway() ?: true)
    }

    /**
     * Re-initialises service times from the order before resetting the selection and showing the
     * time picker.
     */
    override fun resetDeliveryTime() {
        initServiceTime()
        viewBinding?.submitOrderPickUpMethod?.run {
            resetDeliveryTime()
            showSelectDeliveryTime()
        }
    }

    /**
     * The delivery fee stored in the accumulator, before the delivery-fee view adjusts it.
     */
    private fun getOldDeliveryFee(isRateValue: Boolean): Double{
        return submitOrderAmount.getDevliveryFee(isRateValue)
    }

    /**
     * The delivery-fee view adjusts the base fee using the accumulator. Without a binding, the
     * base fee is returned unchanged.
     */
    private fun getRealDeliveryFee(isRateValue: Boolean): Double{
        var fee = getOldDeliveryFee(isRateValue)
        viewBinding?.submitOrderDeliveryFee?.run {
            fee = getRealDeliveryFee(fee, submitOrderAmount, isRateValue)
        }
        return fee
    }

    private fun getVatValue(isRateValue: Boolean): Double{
        // VAT is 0 when the binding is gone.
        return viewBinding?.submitOrderCost?.getVatValue(submitOrderAmount.getCountVatPrice(isRateValue)) ?: 0.0
    }

    /**
     * 支付前确认（配送费过高提示）
     */
    private fun judgeDeliveryFee(method: () -> Unit) {
        // Skips the tip when it was already shown or pick-up is selected. Otherwise the helper
        // judges the plain, unconverted fee. A callback of -1 marks the tip as seen but does not
        // proceed. A callback of 1 marks it and proceeds. Any other value proceeds without
        // marking, so the tip can return on the next submit.
        if (isShowDeliveryHighTips) {
            method()
        } else if (isPickSelf()) {
            method()
        } else {
            val deliveryFee = getRealDeliveryFee(false)
            SubmitOrderHelper.showTipsByDeliveryFee(this, deliveryFee) { option: Int ->
                if (option == -1) {
                    isShowDeliveryHighTips = true
                } else {
                    if (option == 1) {
                        isShowDeliveryHighTips = true
                    }
                    method()
                }
            }
        }
    }

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // Does nothing until the order is loaded.
        if(submitOrder == null) return
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["order_no"] = submitOrder!!.order_no
        // Sent as 1 for a together order and 0 otherwise.
        params["is_cartpool"] = if(isTogetherOrder) 1 else 0
        val payChannel = PayChannel()
        payChannel.payment_channel = 99
        if(payChannel == null){
            showToast(R.string.please_choose_payment_method.toResString())
            return
        }
        params["pay_type"] = payChannel.payment_channel
        val isTakeaway: Boolean = !isPickSelf()
        // Sends 6 for takeaway and 1 otherwise.
        val pickUpMethod = if(isTakeaway) 6 else 1
        params["delivery_type"] = pickUpMethod
        params["lng"] = DorlaLioUtils.getRealLng()
        params["lat"] = DorlaLioUtils.getRealLat()
        val addressInfo = getAddressInfo()
        // Takeaway uses the chosen address and pick-up uses the store's address. Each missing case
        // shows its own toast and stops.
        val addressId = if (isTakeaway) addressInfo?.id else submitOrder!!.store?.store_address?.id
        if (addressId == null) {
            if (isTakeaway) {
                showToast(R.string.please_choose_address_toast.toResString())
            } else {
                showToast(R.string.please_choose_address2.toResString())
            }
            return
        }
        params["address_id"] = addressId
        if(isTakeaway){
            // Sent only for takeaway. It is the base fee, before the view's adjustment, and
            // unconverted.
            val deliveryFee = getOldDeliveryFee(false)
            params["delivery_fee"] = deliveryFee
        }
        /* 实付金额 */
        val toPayPrice = countTotalFee(true, 4)
        // Computed with the contract's default rate flag, while total_pay_price below passes false
        // explicitly.
        params["user_pay_price"] = toPayPrice
        /* 预定时间 */
        val deliveryTime = deliveryTime
        // Stops when no time was chosen and the store is closed. The toast text depends on the
        // mode.
        if (deliveryTime == 0L && submitOrder?.store?.isOrderClose == true) {
            //营业结束，并且没选预定时间
            showToast(this, if(isPickSelf()) R.string.tip_almost_arrive else R.string.tip_arrival_time)
            return
        }
        params["expected_time"] = deliveryTime

        // Each id is 0 when nothing is selected.
        params["coupon_id"] = get().submitOrderCost?.selectCoupons?.id?: 0
        params["redpacket_id"] = get().submitOrderCost?.selectRedPacket?.id?: 0
        params["store_id"] = submitOrder!!.storeId
        val paramsBuilder = ParamsBuilder()
        // The remark text and tag ids are packed into one JSON object. Tag ids keep their list
        // order, and null entries become -1.
        if (!buyerRemark.isNullOrEmpty()) {
            paramsBuilder.add("message", buyerRemark)
        }
        if (!buyerRemarkTags.isNullOrEmpty()) {
            val size = buyerRemarkTags!!.size
            val ints = arrayOfNulls<Int>(size)
            for (i in 0 until size) {
                val tags = buyerRemarkTags!![i]
                if (tags != null) {
                    ints[i] = tags.id
                } else {
                    ints[i] = -1
                }
            }
            paramsBuilder.add("tag_ids", ints)
        }
        params["message"] = paramsBuilder.buildJSONObject()
        params["order_repeat"] = 0
        // Rate parameters are built from the order's currency code.
        params["rate"] = CurrencyHelper.buildCurrencyParams(submitOrder!!.currency_code)
        params["total_pay_price"] = countTotalFee(true, 2, false)
        // The params are fixed at click time. The delivery-fee check runs first, then the
        // large-order check with the pay price and product count. The presenter posts only when
        // both pass.
        judgeDeliveryFee{
            //支付前确认金额，特别多提示
            SubmitOrderHelper.isLargeOrder(this, toPayPrice, submitOrder!!.productsNum){
                presenter.postConfirmOrder(submitOrder!!, addressInfo, params, payChannel)
            }
        }
    }
}
