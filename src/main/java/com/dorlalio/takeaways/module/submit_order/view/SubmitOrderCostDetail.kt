/*
 * Shows the cost breakdown on the order-submit screen: product total, packing fee, VAT, and the
 * red-packet and coupon rows. The host passes in the order through update() and the candidate
 * lists through initRedPacket/initCoupon. The view keeps the current selections and hands the same
 * data to dialogs that are created on first use. A choice made in a dialog is not applied here; it
 * is passed to SubmitOrderActivity through refreshSubmitOrder, and the result comes back through
 * updateSelectRedPacket/updateSelectCoupon. update() should run before initCoupon and before any
 * VAT call, because those read the stored order.
 */
package com.dorlalio.takeaways.module.submit_order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.coupons.CouponsEvent
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.databinding.ViewSubmitOrderCostDetailBinding
import com.dorlalio.takeaways.module.common.dialog.CommonInputDialog
import com.dorlalio.takeaways.module.order.detail.view.CostDetailBase
import com.dorlalio.takeaways.module.submit_order.SubmitOrderActivity
import com.dorlalio.takeaways.module.submit_order.SubmitOrderHelper
import com.dorlalio.takeaways.module.submit_order.dialog.ChooseCouponsDialog
import com.dorlalio.takeaways.module.submit_order.dialog.ChooseRedPacketDialog
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.formatDigits
import com.dorlalio.takeaways.utils.subZeroAndDot
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max

/**
 * 提交订单 - 费用明细控件
 */
class SubmitOrderCostDetail : CostDetailBase {
    /**
     * Inflated with this view as parent in each constructor, so every row below belongs to this
     * view.
     */
    private val viewSubmitOrderCostDetailBinding: ViewSubmitOrderCostDetailBinding
    /**
     * Holds either null or a packet that passed isValidRedPacket through updateSelectRedPacket;
     * initRedPacket sets it without that check.
     */
    var selectRedPacket: RedPacketBean? = null //选中的红包
    /**
     * The full list from initRedPacket. When it is null or empty the row shows a "none available"
     * text, and a tap can go straight to the promo-code dialog.
     */
    private var allRedPackets: ArrayList<RedPacketBean>? = null
    /**
     * Through initCoupon it is taken only from coupons that are both received and enabled; through
     * updateSelectCoupon it must pass isValidCoupon.
     */
    var selectCoupons: Coupons? = null //选中的优惠券
    private var allCoupons: ArrayList<Coupons>? = null
    /**
     * Set only by update(). Until then the VAT row stays hidden and the coupon dialog gets a null
     * store id.
     */
    private var submitOrder: SubmitOrder? = null
    /**
     * Each of the three constructors repeats the same setup, so a change to one must be made in
     * all of them.
     */
    constructor(context: Context) : super(context) {
        viewSubmitOrderCostDetailBinding =
            ViewSubmitOrderCostDetailBinding.inflate(LayoutInflater.from(getContext()), this)
        viewSubmitOrderCostDetailBinding.submitOrderVatImage.setOnClickListener { tips: View ->
            showTipsPop(
                tips, R.string.vat_desc
            )
        }
        // The tips icons start hidden; updateRedPacketUI and updateCouponsUI decide later whether
        // to show them.
        showOrHideRedPacketTipsImg(false)
        viewSubmitOrderCostDetailBinding.submitOrderRedPacketImage
            .setOnClickListener { tips: View ->
                showTipsPop(
                    tips,
                    R.string.order_promotion_first_tips
                )
            }
        showOrHideCouponTipsImg(false)
        viewSubmitOrderCostDetailBinding.submitOrderCouponImage
            .setOnClickListener { tips: View ->
                showTipsPop(
                    tips,
                    R.string.order_promotion_first_tips
                )
            }
        //选择红包
        viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue
            .setOnClickListener {
                // The `as?` cast gives null when the host is not a SubmitOrderActivity, and
                // exchange then falls back to false.
                val submitOrderActivity: SubmitOrderActivity? =
                    ActivityUtils.getActivityByContext(context) as? SubmitOrderActivity
                val exchange = submitOrderActivity?.showExchangeRedPacket() ?: false
                // When exchange is allowed but there are no packets, the promo-code input opens
                // directly instead of an empty chooser.
                if (exchange && allRedPackets.isNullOrEmpty()) {
                    exchangeRedPacketDialog.show()
                    return@setOnClickListener
                }
                // The chooser is told whether to offer the exchange entry. Picking that entry
                // comes back as a null bean in its callback.
                chooseRedPacketDialog
                    .needExchangePacket(exchange)
                    .show()
            }
        //选择优惠券
        viewSubmitOrderCostDetailBinding.submitOrderCouponLayout
            .setOnClickListener { if (allCoupons.isNullOrEmpty()) return@setOnClickListener;chooseCouponsDialog.show() }
    }

    /**
     * Used when the view is inflated from XML; same setup as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        viewSubmitOrderCostDetailBinding =
            ViewSubmitOrderCostDetailBinding.inflate(LayoutInflater.from(getContext()), this)
        viewSubmitOrderCostDetailBinding.submitOrderVatImage.setOnClickListener { tips: View ->
            showTipsPop(
                tips, R.string.vat_desc
            )
        }
        showOrHideRedPacketTipsImg(false)
        viewSubmitOrderCostDetailBinding.submitOrderRedPacketImage
            .setOnClickListener { tips: View ->
                showTipsPop(
                    tips,
                    R.string.order_promotion_first_tips
                )
            }
        showOrHideCouponTipsImg(false)
        viewSubmitOrderCostDetailBinding.submitOrderCouponImage
            .setOnClickListener { tips: View ->
                showTipsPop(
                    tips,
                    R.string.order_promotion_first_tips
                )
            }
        //选择红包
        viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue
            .setOnClickListener {
                val submitOrderActivity: SubmitOrderActivity? =
                    ActivityUtils.getActivityByContext(context) as? SubmitOrderActivity
                val exchange = submitOrderActivity?.showExchangeRedPacket() ?: false
                if (exchange && allRedPackets.isNullOrEmpty()) {
                    exchangeRedPacketDialog.show()
                    return@setOnClickListener
                }
                chooseRedPacketDialog
                    .needExchangePacket(exchange)
                    .show()
            }
        //选择优惠券
        viewSubmitOrderCostDetailBinding.submitOrderCouponLayout
            .setOnClickListener { if (allCoupons.isNullOrEmpty()) return@setOnClickListener;chooseCouponsDialog.show()}
    }

    /**
     * Same setup as the other constructors, for a caller that supplies a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        viewSubmitOrderCostDetailBinding =
            ViewSubmitOrderCostDetailBinding.inflate(LayoutInflater.from(getContext()), this)
        viewSubmitOrderCostDetailBinding.submitOrderVatImage.setOnClickListener { tips: View ->
            showTipsPop(
                tips, R.string.vat_desc
            )
        }
        showOrHideRedPacketTipsImg(false)
        viewSubmitOrderCostDetailBinding.submitOrderRedPacketImage
            .setOnClickListener { tips: View ->
                showTipsPop(
                    tips,
                    R.string.order_promotion_first_tips
                )
            }
        showOrHideCouponTipsImg(false)
        viewSubmitOrderCostDetailBinding.submitOrderCouponImage
            .setOnClickListener { tips: View ->
                showTipsPop(
                    tips,
                    R.string.order_promotion_first_tips
                )
            }
        //选择红包
        viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue
            .setOnClickListener {
                val submitOrderActivity: SubmitOrderActivity? =
                    ActivityUtils.getActivityByContext(context) as? SubmitOrderActivity
                val exchange = submitOrderActivity?.showExchangeRedPacket() ?: false
                if (exchange && allRedPackets.isNullOrEmpty()) {
                    exchangeRedPacketDialog.show()
                    return@setOnClickListener
                }
                chooseRedPacketDialog
                    .needExchangePacket(exchange)
                    .show()
            }
        //选择优惠券
        viewSubmitOrderCostDetailBinding.submitOrderCouponLayout
            .setOnClickListener { if (allCoupons.isNullOrEmpty()) return@setOnClickListener;chooseCouponsDialog.show() }
    }

    private fun showOrHideRedPacketTipsImg(visible: Boolean) {
        viewSubmitOrderCostDetailBinding.submitOrderRedPacketImage.visible(visible)
    }

    private fun showOrHideCouponTipsImg(visible: Boolean) {
        viewSubmitOrderCostDetailBinding.submitOrderCouponImage.visible(visible)
    }

    /**
     * 初始化红包默认值
     */
    fun initRedPacket(
        redPacketId: Int?,
        redPackets: ArrayList<RedPacketBean>?
    ) {
        // Cleared first, so a selection from an earlier list does not survive when the new list
        // lacks it.
        selectRedPacket = null
        allRedPackets = redPackets
        if (redPackets != null) {
            // The lookup relies on RedPacketBean's equals against a probe built from the id; a
            // null id probes with 0. If the id is found at index 3, that element becomes the
            // selection; -1 leaves it null.
            val index: Int = redPackets.indexOf(
                RedPacketBean(
                    redPacketId ?: 0
                )
            )
            if (index >= 0) {
                selectRedPacket = redPackets[index]
            }
        }
        // The row text is refreshed before the dialog gets the same selection and list, so both
        // show the same state.
        updateRedPacketUI()
        chooseRedPacketDialog.initData(selectRedPacket, allRedPackets)
    }

    /**
     * 初始化优惠券默认值
     */
    fun initCoupon(
        couponId: Int?,
        coupons: ArrayList<Coupons>?
    ) {
        selectCoupons = null
        allCoupons = coupons
        if (allCoupons != null) {
            // Only coupons that are received and enabled can become the default selection.
            val enabledCoupons: MutableList<Coupons> = allCoupons!!
                .filter { coupons ->
                    coupons.isReceived && coupons.isEnabled
                }.toMutableList()
            // The probe Coupons has only the id set, so the match depends on Coupons' equals; a
            // null couponId gives a probe with a null id.
            val index: Int =
                enabledCoupons.indexOf(Coupons().apply { this.id = couponId })
            if (index >= 0) {
                selectCoupons = enabledCoupons[index]
            }
        }
        updateCouponsUI()
        // The dialog gets the unreceived coupons and, separately, all enabled ones (not filtered
        // by received), plus the selection. storeId is null if update() has not run.
        chooseCouponsDialog.initData(
            submitOrder?.storeId, allCoupons
                ?.filter { !it.isReceived }?.toMutableList(),
            allCoupons?.filter { it.isEnabled }?.toMutableList(),
            selectCoupons
        )
    }

    /**
     * baseOrder must be a non-null SubmitOrder: the plain `as` cast throws for null or for any
     * other type.
     */
    override fun update(baseOrder: BaseOrder?, reserve: Any?) {
        viewSubmitOrderCostDetailBinding.orderProductInfoTotalPriceValue?.text =
            baseOrder?.totalAmount.addCurrencySymbol()
        // Stored before updateVatValue, which reads the store from this field.
        this.submitOrder = baseOrder as SubmitOrder
        updateVatValue(submitOrder?.totalFinalAmount)
        //外卖包装费
        val packetFree = submitOrder?.packetFree ?: 0.0
        // The packing fee shows only when it is non-zero and the order is not a together order.
        // For example, 2.5 appears as "+" followed by the currency-formatted 2.5.
        if (packetFree != 0.0 && submitOrder?.isTogetherOrder() != true) { //拼单时不显示餐盒费
            viewSubmitOrderCostDetailBinding.submitOrderPackingFeeTitle.visibility = VISIBLE
            viewSubmitOrderCostDetailBinding.submitOrderPackingFeeValue.visibility = VISIBLE
            viewSubmitOrderCostDetailBinding.submitOrderPackingFeeValue.text =
                "+" + packetFree.addCurrencySymbol()
        } else {
            viewSubmitOrderCostDetailBinding.submitOrderPackingFeeTitle.visibility = GONE
            viewSubmitOrderCostDetailBinding.submitOrderPackingFeeValue.visibility = GONE
        }
    }

    fun updateDeliveryFreeVisible(isShow: Boolean) {

    }

    /**
     * 设置vat数据
     */
    fun updateVatValue(totalFinalPrice: Double?) {
        // A missing order or store counts as false, which hides the whole VAT row.
        val showVatView = submitOrder?.store?.showVatView() ?: false
        if (showVatView) {
            val vatValue = getVatValue()
            viewSubmitOrderCostDetailBinding.submitOrderVatLayout.visibility = VISIBLE
            // The title shows the rate as a percentage. A stored fraction of 0.2 becomes 20.0
            // before subZeroAndDot formats it into the brackets.
            viewSubmitOrderCostDetailBinding.submitOrderVatTitle.text =
                (toResString(R.string.vat)
                        + "("
                        + (vatValue * 100).toString().subZeroAndDot()
                        + "%)")
            // The amount uses the overload that takes a price; a null price is treated as 0.0.
            viewSubmitOrderCostDetailBinding.submitOrderVatValue.text =
                getVatValue(totalFinalPrice ?: 0.0).addCurrencySymbol()
        } else {
            viewSubmitOrderCostDetailBinding.submitOrderVatLayout.visibility = GONE
        }
    }

    private fun updateRedPacketUI() {
        // Stays false on the "no selection" paths, so the tips icon is hidden unless a selected
        // packet exceeds the payable total.
        var showFirstTipsImg = false
        //有可使用的红包
        if (selectRedPacket?.isValidRedPacket() == true) {
            // A valid selection shows a negative amount in the packet's own currency. The early
            // return skips the count and "none" texts.
            viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue.text =
                "-" + selectRedPacket?.amount.formatRateSymbolValue(selectRedPacket!!.currency_code)
            viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue.isSelected = true
            //红包面额大于支付总额
            showFirstTipsImg = selectRedPacket?.showAmountIsThanAmount() ?: false
            showOrHideRedPacketTipsImg(showFirstTipsImg)
            return
        }
        //没有可使用的红包
        if (allRedPackets.isNullOrEmpty()) {
            // The wording of the "none" text depends on whether the host activity allows
            // exchanging a promo code.
            val submitOrderActivity: SubmitOrderActivity? =
                ActivityUtils.getActivityByContext(context) as? SubmitOrderActivity
            val exchange = submitOrderActivity?.showExchangeRedPacket() ?: false
            viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue.setText(
                if (exchange) R.string.no_can_use_red_packet2 else R.string.no_can_use_red_packet
            )
            viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue.isSelected = false

        } else {
            // Without a selection, the row shows how many packets are available; isSelected drives
            // the row's selected styling.
            viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue.text =
                toResString(R.string.can_use_red_packet_num, allRedPackets!!.size)
            viewSubmitOrderCostDetailBinding.submitOrderRedPacketValue.isSelected = true
        }
        showOrHideRedPacketTipsImg(showFirstTipsImg)
    }

    private fun updateCouponsUI() {
        var showFirstTipsImg = false
        // Receivable means not yet received; usable means enabled. The two lists can overlap.
        val canReceivedCoupons = allCoupons?.filter { !it.isReceived }
        val canUseCoupons = allCoupons?.filter { it.isEnabled }
        //有可使用的优惠券
        if (selectCoupons != null) {
            viewSubmitOrderCostDetailBinding.submitOrderCouponValue.text =
                "-" + selectCoupons?.amount.formatRateSymbolValue(selectCoupons!!.currency_code)
            viewSubmitOrderCostDetailBinding.submitOrderCouponValue.isSelected = true
            //优惠券面额大于支付总额
            showFirstTipsImg = selectCoupons!!.showAmountIsThanAmount()
        } else {
            // Precedence among the three cases: both lists empty gives the "none" text; otherwise
            // the receivable count wins over the usable count. With 2 unreceived and 3 enabled
            // coupons, the text shows 2.
            when {
                canReceivedCoupons.isNullOrEmpty() && canUseCoupons.isNullOrEmpty() -> {
                    viewSubmitOrderCostDetailBinding.submitOrderCouponValue.setText(R.string.no_can_use_coupons)
                    viewSubmitOrderCostDetailBinding.submitOrderCouponValue.isSelected = false
                }
                !canReceivedCoupons.isNullOrEmpty() -> {
                    viewSubmitOrderCostDetailBinding.submitOrderCouponValue.text =
                        toResString(R.string.can_receive_coupons_num2, canReceivedCoupons.size)
                    viewSubmitOrderCostDetailBinding.submitOrderCouponValue.isSelected = true
                }
                !canUseCoupons.isNullOrEmpty() -> {
                    viewSubmitOrderCostDetailBinding.submitOrderCouponValue.text =
                        toResString(R.string.can_use_coupons_num, canUseCoupons.size)
                    viewSubmitOrderCostDetailBinding.submitOrderCouponValue.isSelected = true
                }
            }
        }
        // Runs on every path, so the icon is hidden again once the selection is cleared.
        showOrHideCouponTipsImg(showFirstTipsImg)
    }

    //点击提示图标
    private fun showTipsPop(view: View, @StringRes strResId: Int) {
        SubmitOrderHelper.showPopTipsWindow(view, strResId)
    }

    /**
     * A null or invalid packet clears the selection; the row and the dialog are then synced to the
     * same value.
     */
    fun updateSelectRedPacket(redPacketBean: RedPacketBean?) {
        selectRedPacket = redPacketBean
        if (selectRedPacket?.isValidRedPacket() != true) {
            selectRedPacket = null
        }
        updateRedPacketUI()
        chooseRedPacketDialog.updateSelectRedPacket(selectRedPacket)
    }

    /**
     * Same flow as updateSelectRedPacket: anything failing isValidCoupon becomes null before the
     * UI and dialog are refreshed.
     */
    fun updateSelectCoupon(coupon: Coupons?) {
        selectCoupons = coupon
        if (selectCoupons?.isValidCoupon != true) {
            selectCoupons = null
        }
        updateCouponsUI()
        chooseCouponsDialog.updateSelectCoupon(selectCoupons)
    }

    //获取vat
    private fun getVatValue(): Double {
        // The store's VAT rate as a fraction, or 0.0 when the order or store is missing.
        return submitOrder?.store?.vat?: 0.0
    }

    /**
     * 计算vat
     */
    fun getVatValue(totalFinalPrice: Double): Double? {
        // Returns 0.0 when the store hides VAT. Otherwise price times rate goes through
        // OperationUtils.multiply with argument 2. Any negative result is clamped to 0 and
        // formatted to two digits, so 100.0 at 0.2 gives 20.0.
        val showVatView = submitOrder?.store?.showVatView() ?: false
        val vatValue = if (showVatView) {
            OperationUtils.multiply(
                totalFinalPrice,
                getVatValue(), 2
            )
        } else 0.0
        return (max(0.0, vatValue)).formatDigits(2)
    }

    //region EventBus

    override fun onAttachedToWindow() {
        // Registration is tied to attach/detach so each attach is matched by an unregister;
        // EventBus throws if the same subscriber registers twice.
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregistered before super, so no event reaches the view while it is being detached.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Type 1 closes the red-packet chooser; any other value closes the coupon chooser. Either call
     * creates that lazy dialog if it does not exist yet.
     */
    fun dismiss(type: Int) {
        if (type == 1) {
            chooseRedPacketDialog.dismiss()
        } else {
            chooseCouponsDialog.dismiss()
        }
    }

    /**
     * 兑换结果，成功时清除输入框数据并关闭红包选择对话框，失败时重新显示兑换对话框
     * @param isSuccess Boolean
     */
    fun exchangeResult(isSuccess: Boolean) {
        // On success the promo-code text is cleared and the red-packet chooser closed. On failure
        // the input is shown again for another try.
        if (isSuccess) {
            exchangeRedPacketDialog.clear()
            dismiss(1)
        } else {
            exchangeRedPacketDialog.show()
        }
    }

    /**
     * Delivered on the main thread because the handler updates dialog UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(couponsEvent: CouponsEvent) {
        chooseCouponsDialog.updateCoupon(couponsEvent.coupons)
    }

    //endregion

    //region Dialog

    //兑换红包
    internal val exchangeRedPacketDialog: CommonInputDialog by lazy {
        // Created on first use and reused afterwards. Input is capped at 15 characters, and
        // confirm passes the text to the host activity's exchangeRedPacket; exchangeResult is the
        // way to report the outcome back here.
        val commonInputDialog = CommonInputDialog(context)
        commonInputDialog.setTitleText(toResString(R.string.promo_code))
        commonInputDialog.setHintText(toResString(R.string.input_promo_code))
        commonInputDialog.setMaxLength(15)
        commonInputDialog.setConfirm(R.string.exchange) { s ->
            val submitOrderActivity: SubmitOrderActivity? =
                ActivityUtils.getActivityByContext(commonInputDialog.context) as? SubmitOrderActivity
            submitOrderActivity?.exchangeRedPacket(s)
        }
        return@lazy commonInputDialog
    }
    //选择红包
    private val chooseRedPacketDialog: ChooseRedPacketDialog by lazy {
        // A null bean from the chooser means the exchange entry was picked. Any other bean goes to
        // the activity as refreshSubmitOrder(3, bean), and nothing is selected locally.
        val chooseRedPacketDialog = ChooseRedPacketDialog(context)
        chooseRedPacketDialog.initCallBack { redPacketBean ->
            if (redPacketBean == null) {//兑换红包
                exchangeRedPacketDialog.show()
                return@initCallBack
            }
            val submitOrderActivity: SubmitOrderActivity? =
                ActivityUtils.getActivityByContext(context) as? SubmitOrderActivity
            submitOrderActivity?.refreshSubmitOrder(3, redPacketBean)
        }
        return@lazy chooseRedPacketDialog
    }
    //选择优惠券
    private val chooseCouponsDialog: ChooseCouponsDialog by lazy {
        // A chosen coupon goes to the activity as refreshSubmitOrder(2, coupon); the selection
        // here changes only when updateSelectCoupon is called.
        val chooseCouponsDialog = ChooseCouponsDialog(context)
        chooseCouponsDialog.initCallBack { couponBean ->
            val submitOrderActivity: SubmitOrderActivity? =
                ActivityUtils.getActivityByContext(context) as? SubmitOrderActivity
            submitOrderActivity?.refreshSubmitOrder(2, couponBean)
        }
        return@lazy chooseCouponsDialog
    }

    //endregion
}
