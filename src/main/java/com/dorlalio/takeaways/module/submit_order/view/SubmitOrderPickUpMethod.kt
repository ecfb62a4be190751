/*
 * A checkout section that lets the user choose between delivery to an address and pick-up at the
 * store, and that shows the matching address, contact and time rows for that choice. Tapping the
 * two options calls setPickUpStoreModel, which switches type, checks that the chosen time still
 * exists in that mode's list (judgeDateTimeCanUse), and then refreshes the layout (initUI). The
 * hosting screen must call updatePickUpMethodUI and initServiceTime to supply the order, store
 * data and time lists; until then the store counts as open and the time lists are null. The
 * hosting screen gets events through the callback set with initViewClickCallback, which this view
 * calls with the codes 1, 2 and 9.
 */
package com.dorlalio.takeaways.module.submit_order.view

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.submit_order.DeliveryTime
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.databinding.ViewSubmitOrderPickUpMethodBinding
import com.dorlalio.takeaways.module.address.edit.AddressEditActivity
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.dialog.CommonSingleBtnDialog
import com.dorlalio.takeaways.module.store.map.StoreMapActivity
import com.dorlalio.takeaways.module.submit_order.SubmitOrderActivity
import com.dorlalio.takeaways.module.submit_order.SubmitOrderHelper
import com.dorlalio.takeaways.module.submit_order.dialog.DeliveryTimeDialog
import com.dorlalio.takeaways.module.submit_order.popup.AddressTipsPopupWindow
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class SubmitOrderPickUpMethod : LinearLayout {

    /**
     * Created during property initialisation, which runs before each constructor body, so initView
     * can already use the binding.
     */
    private val viewSubmitOrderPickUpMethodBinding = ViewSubmitOrderPickUpMethodBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Created lazily on the first tap of the time row, then reused for every later tap.
     */
    private val deliveryTimeDialog: DeliveryTimeDialog by lazy { DeliveryTimeDialog(context) }

    private val TYPE_TAKEAWAY = 1
    private val TYPE_PICK_UP_STORE = 2

    /**
     * Decides which address layout is shown, which time list and title the dialog gets, and which
     * "as soon as possible" label is used.
     */
    private var type = TYPE_TAKEAWAY

    /**
     * Filled by initServiceTime. It stays null before that, and judgeDateTimeCanUse returns early
     * while it is null.
     */
    private var receiveTimeList: List<DeliveryTime>? = null //配送时间,select to address

    private var toStoreTimeList: List<DeliveryTime>? = null //select pick-up to store

    private var submitOrder: SubmitOrder? = null

    /**
     * Makes sure the pick-up explanation dialog in initUI appears only the first time pick-up is
     * shown in this view instance.
     */
    private var alreadyShowPickup = false

    var addressInfo: AddressInfo? = null

    /**
     * Called with an event code and two optional values; the codes sent by this view are 1 (mode
     * changed, with the takeaway flag), 2 (time picked) and 9 (address row tapped).
     */
    private var clickCallback: ((Int, Any?, Any?) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    /**
     * Init View
     */
    private fun initView() {
        // The amount checked is totalFinalAmount, or packetFree when that is null, or 0.0. With an
        // amount of 8.0 and a store minimum of 10.0, the dialog is shown and the mode stays as it
        // was, and confirming it calls killMySelf on the activity. When the context is not a
        // SubmitOrderActivity, the check is skipped and delivery is selected directly.
        orientation = VERTICAL
        viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayDelivery.setOnClickListener {
            val activity = ActivityUtils.getActivityByContext(context) as? SubmitOrderActivity
            activity?.apply {
                val shippingAndPackage: Double =
                    submitOrder?.totalFinalAmount ?: submitOrder?.packetFree ?: 0.0
                // A missing min_amount becomes 0.0, so no minimum applies and delivery can be
                // selected.
                val startMoney =
                    submitOrder?.store?.min_amount?.formatRateValue(
                        submitOrder?.store?.currency_code, 2
                    )
                        ?: 0.0
                if (shippingAndPackage < startMoney) {
                    CommonConfirmDialog(this).setMsg(R.string.no_reach_start_price_tips)
                        .setRightClickListener {
                            killMySelf()
                        }.show()
                } else {
                    setPickUpStoreModel(true)
                }
            } ?: let {
                setPickUpStoreModel(true)
            }
        }

        viewSubmitOrderPickUpMethodBinding.submitOrderPickUpStore.setOnClickListener {
            setPickUpStoreModel(false)
        }

        viewSubmitOrderPickUpMethodBinding.submitOrderPickUpAddressLayout.setOnClickListener {
            submitOrder?.store?.store_address?.let {
                StoreMapActivity.start(context, it.lng, it.lat, it.address)
            }
        }

        viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayAddressLayoutChild?.setOnClickListener {
            clickCallback?.invoke(9, null, null)
        }
        // The default mode is delivery. initUI runs while the time text is still empty, so neither
        // label swap fires, and the delivery label is then set explicitly on the next line.
        type = TYPE_TAKEAWAY
        initUI()
        viewSubmitOrderPickUpMethodBinding.submitOrderTimeValue.setText(R.string.delivery_ASAP)
        initLogic()
        // Starts with no address, which shows the "choose address" placeholder and hides the name
        // and phone row.
        updateReceivingProductAddress(null)
        updateBadWeather(false)
    }

    /**
     * Re-validating the time has to happen before initUI. initUI reads the time text to decide
     * whether to swap the "as soon as possible" label, so the text must already reflect the new
     * list.
     */
    fun setPickUpStoreModel(isTakeaway: Boolean) {
        type = if (isTakeaway) TYPE_TAKEAWAY else TYPE_PICK_UP_STORE
        judgeDateTimeCanUse()
        initUI()
        clickCallback?.invoke(1, type == TYPE_TAKEAWAY, null)
    }

    /**
     * 用于判断下单时间还能不能用
     */
    private fun judgeDateTimeCanUse() {
        // Nothing is checked until both a date and a time item have been chosen.
        deliveryTime ?: return
        deliveryTimeItem ?: return
        val timeList = if (type == TYPE_TAKEAWAY) receiveTimeList else toStoreTimeList
        timeList ?: return
        var timeEnable = false
        // The selection is valid only when the chosen date's dateStr and the item's titleValue
        // both match an entry in the current mode's list. The labelled return ends only the inner
        // lambda call for that item, so it works like a continue and scanning goes on.
        timeList.forEach { time ->
            if (TextUtils.equals(deliveryTime?.dateStr, time.dateStr)) {
                time.deliveryTimeItemList?.forEach {
                    if (TextUtils.equals(deliveryTimeItem?.titleValue, it.titleValue)) {
                        timeEnable = true
                        return@forEach
                    }
                }
            }
        }
        // A selection that is no longer offered falls back to the list's first date and that
        // date's first item, and the displayed text is rewritten.
        if (!timeEnable) {
            var selectDelivery: DeliveryTime? = timeList.firstOrNull()
            var selectTime: DeliveryTime.DeliveryTimeItem? =
                selectDelivery?.deliveryTimeItemList?.firstOrNull()
            this.deliveryTime = selectDelivery
            this.deliveryTimeItem = selectTime
            updateSelectDateTime()
        }
    }

    /**
     * Reads as open while no order has been supplied.
     */
    private fun isCloseOrder(): Boolean {
        return submitOrder?.store?.isOrderClose ?: false
    }

    /**
     * Update UI
     */
    private fun initUI() {
        // Captured before any changes, so the label swaps below compare against the text shown
        // before the mode switch.
        val currentTimeInfoStr = viewSubmitOrderPickUpMethodBinding.submitOrderTimeValue.text
        if (type == TYPE_TAKEAWAY) {
            //选中的状态
            viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayAddressLayout.visibility = View.VISIBLE
            viewSubmitOrderPickUpMethodBinding.submitOrderPickUpAddressLayout.visibility = View.GONE
            viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayDelivery.isSelected = true
            viewSubmitOrderPickUpMethodBinding.submitOrderPickUpStore.isSelected = false
            //选择配送到地址 时间信息显示
            if (isCloseOrder()) {
                viewSubmitOrderPickUpMethodBinding.submitOrderTimeValue.setHint(R.string.tip_arrival_time)
            } else if (currentTimeInfoStr == R.string.almost_arrive.toResString()) {
                viewSubmitOrderPickUpMethodBinding.submitOrderTimeValue.setText(R.string.delivery_ASAP)
            }
            viewSubmitOrderPickUpMethodBinding.submitOrderTimeTitle.setText(R.string.arrival_time.toResString())
        } else {
            //选中
            viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayAddressLayout.visibility = View.GONE
            viewSubmitOrderPickUpMethodBinding.submitOrderPickUpAddressLayout.visibility = View.VISIBLE
            viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayDelivery.isSelected = false
            viewSubmitOrderPickUpMethodBinding.submitOrderPickUpStore.isSelected = true
            //选择自提到店 时间信息显示
            if (isCloseOrder()) {
                viewSubmitOrderPickUpMethodBinding.submitOrderTimeValue.setHint(R.string.tip_almost_arrive)
            } else if (currentTimeInfoStr == R.string.delivery_ASAP.toResString()) {
                viewSubmitOrderPickUpMethodBinding.submitOrderTimeValue.setText(R.string.almost_arrive)
            }
            viewSubmitOrderPickUpMethodBinding.submitOrderTimeTitle.setText(R.string.arrival_store_time.toResString())

            if (!alreadyShowPickup) {
                alreadyShowPickup = true
                CommonSingleBtnDialog(context).setTitleTips(R.string.show_pick_up_store_title)
                    .setMsg(R.string.show_pick_up_store_msg).show()
            }

        }

    }

    /**
     * Set either by the dialog callback or by the fallback in judgeDateTimeCanUse;
     * resetDeliveryTime sets both fields back to null.
     */
    var deliveryTime: DeliveryTime? = null//已选的送货日期
    var deliveryTimeItem: DeliveryTime.DeliveryTimeItem? = null//已选的送货时间

    //送货时间框的初始化
    private fun initLogic() {
        // The selection callback is registered again on every tap, before the data is loaded and
        // the dialog is shown. The dialog receives the current selection so it can preselect it.
        viewSubmitOrderPickUpMethodBinding.submitOrderTimeLayout.setOnClickListener {
            deliveryTimeDialog.initMethod { deliveryTime, deliveryTimeItem ->
                this.deliveryTime = deliveryTime
                this.deliveryTimeItem = deliveryTimeItem
                updateSelectDateTime()
                clickCallback?.invoke(2, null, null)
            }
            val list = if (type == TYPE_PICK_UP_STORE) toStoreTimeList else receiveTimeList
            val title =
                if (type == TYPE_PICK_UP_STORE) R.string.please_choose_arrive_store.toResString() else R.string.please_choose_delivery_time.toResString()
            deliveryTimeDialog.initData(list, title, deliveryTime, deliveryTimeItem)
            deliveryTimeDialog.show()
        }
    }

    //选择框内容更新 送货时间传值
    internal fun updateSelectDateTime() {
        // The "as soon as possible" entries hold the label text in timeStr (placed there by
        // initServiceTime), so they are shown as they are. Any other entry is shown as dateStr,
        // space2, the optional closeTimeTips, then timeStr, for example D + space2 + "" + T when
        // there is no tip.
        val time = if (R.string.delivery_ASAP.toResString() == deliveryTimeItem?.timeStr || //立即
            (R.string.almost_arrive.toResString() == deliveryTimeItem?.timeStr) // 立即
        ) {
            deliveryTimeItem?.timeStr
        } else {
            "${deliveryTime?.dateStr}" + R.string.space2.toResString() + (deliveryTimeItem?.closeTimeTips
                ?: "") + "${deliveryTimeItem?.timeStr}"
        }
        viewSubmitOrderPickUpMethodBinding.submitOrderTimeValue.setText(time)
    }

    /**
     * Update UI
     *
     * @param submitOrder submitOrder data
     */
    fun updatePickUpMethodUI(submitOrder: SubmitOrder) {
        // Must be stored before isCloseOrder is called, since that method reads this field.
        this.submitOrder = submitOrder
        if (isCloseOrder()) {
            resetDeliveryTime()
        }
        // The row shown or hidden here depends on whether the store allows self pick-up, and it is
        // hidden when the store is null.
        viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayDeliveryMenu.visibility =
            if (submitOrder.store?.canSelfPickUp() ?: false) View.VISIBLE else View.GONE
        // Clears the address text when the store or its address is missing, so text from an
        // earlier order is not left on screen.
        submitOrder.store?.store_address?.let {
            viewSubmitOrderPickUpMethodBinding.submitOrderStoreAddress.text = it.address
        } ?: let {
            viewSubmitOrderPickUpMethodBinding.submitOrderStoreAddress.text = null
        }
    }

    /**
     * 页面点击事件回调 不做特殊处理
     * @param viewClickCallback 回调
     */
    fun initViewClickCallback(viewClickCallback: ((Int, Any?, Any?) -> Unit)?) {
        clickCallback = viewClickCallback
    }

    fun updateBadWeather(show: Boolean) {
        viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayBadWeatherLine?.visibility =
            if (show) View.VISIBLE else View.GONE
        viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayBadWeather?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private var addressPopup: AddressTipsPopupWindow? = null

    /**
     * 更新已选的地址信息
     *
     * @param addressInfo 已选的地址信息
     */
    fun updateReceivingProductAddress(addressInfo: AddressInfo?, storeId: Int? = null) {
        // The tag is updated first. Its posted span runs after updateTakeawayAddress has set the
        // plain text, so the indented version replaces it.
        this.addressInfo = addressInfo
        updateTakeawayAddressTag(addressInfo, storeId)
        if (addressInfo == null) {
            updateTakeawayAddress(null)
            updateTakeawayPhone(null, null)
        } else {
            updateTakeawayAddress(addressInfo.fullAddress())
            updateTakeawayPhone(
                addressInfo.nameStr, addressInfo.area_code + addressInfo.mobile
            )
        }
    }

    private fun updateTakeawayAddressTag(addressInfo: AddressInfo?, storeId: Int?) {
        viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayTag?.let { takeawayTag ->
            if ((addressInfo?.formatTagIndex()
                    ?: -1) >= 0
            ) {
                takeawayTag.visibility = View.VISIBLE
                takeawayTag.setText(takeawayTag.context.resources.getStringArray(R.array.tag_address)[addressInfo!!.formatTagIndex()])
            } else {
                takeawayTag.visibility = View.GONE
            }
            if (takeawayTag.visibility == View.VISIBLE) {
                // Posting delays the work until the tag has been laid out, so its width is known.
                // The first line of the address is indented by that width plus 4dp so it starts
                // after the tag, and the following lines have no indent.
                takeawayTag.post {
                    val tagWidth = takeawayTag.width + dp(4f)
                    val leadingMarginSpan = LeadingMarginSpan.Standard(tagWidth, 0)
                    val spanTxt = SpannableString(addressInfo?.fullAddress())
                    spanTxt.setSpan(leadingMarginSpan, 0, spanTxt.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayAddress.text = spanTxt
                }
            }
        }
        // The tip appears only when an address exists and all three of its photo fields are empty.
        val tipsVisible = addressInfo != null
                && addressInfo.address_photo.isNullOrEmpty()
                && addressInfo.address_photo2.isNullOrEmpty() && addressInfo.address_photos.isNullOrEmpty()
        viewSubmitOrderPickUpMethodBinding.submitOrderAddressTips.visible(tipsVisible)
        // The listener is set whether or not the tip is visible. The view's context must be an
        // Activity, or the cast fails.
        viewSubmitOrderPickUpMethodBinding.submitOrderAddressTips.setOnClickListener {
            AddressEditActivity.start(
                context as Activity,
                4102,
                addressInfo?.id.toString(),
                null,
                storeId
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        addressPopup?.popupClose()
    }

    /**
     * 设置送货时间布局的 marginTop
     *
     * @param top
     */
    private fun setSendTimeLayout(top: Int) {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, top, 0, 0)
        viewSubmitOrderPickUpMethodBinding.submitOrderTimeLayout.layoutParams = layoutParams
    }


    /**
     * 外卖地址为空的 修改
     * @param address String?
     */
    private fun updateTakeawayAddress(address: String?) {
        with(viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayAddress) {
            // Both null and empty fall back to the placeholder, and the view is marked selected
            // only while the placeholder is shown.
            if (!address.isNullOrEmpty()) {
                isSelected = false
                text = address
            } else {
                setText(R.string.please_choose_address)
                isSelected = true
            }
        }
    }

    /**
     * 更新 联系人姓名 手机号
     * @param contact String?
     * @param mobile String?
     */
    private fun updateTakeawayPhone(contact: String?, mobile: String?) {
        val display = StringBuilder()
        // Newlines are removed from the name. The name is followed by one space resource and the
        // number is preceded by two, so three separate them when both are present. When both are
        // empty, the row is hidden.
        if (!contact.isNullOrEmpty()) {
            display.append(contact.replace("\n", ""))
            display.append(R.string.space.toResString())
        }
        if (!mobile.isNullOrEmpty()) {
            display.append(R.string.space.toResString())
            display.append(R.string.space.toResString())
            display.append(mobile)
        }
        if (display.isNotEmpty()) {
            viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayNameAndPhone.text =
                display.toString()
            viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayNameAndPhone.visibility = View.VISIBLE
        } else {
            viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayNameAndPhone.visibility = View.GONE
        }
    }

    /**
     * 初始化配送时间
     */
    fun initServiceTime(submitOrder: SubmitOrder) {
        // Default values are used when store data is missing: booking day 0, a 15-step interval
        // and delivery method 2.
        val bookingDay = submitOrder.store?.booking_day ?: 0// 从多少天开始
        val openDay = submitOrder.store?.open_day// 营业天数
        val timeInterval = submitOrder.store?.deliveryTimeSpace ?: 15// 间隔方式
        val canAddTimeTips =
            (submitOrder.store?.isOrderClose ?: false)// 店铺是否已关闭接单
        val stationTime = submitOrder.store?.station_delivery_time_with_remote // 配送站时间与远程配送时间
        val storeDeliveryTimes = submitOrder.store?.store_delivery_time?.toMutableList()// default null 店铺时间
        // The delivery times are sorted and merged, then combined with the open time and station
        // time to build the delivery service times. The pick-up list further down is built
        // straight from store_open_time.
        val sortedDeliveryTimes = SubmitOrderHelper.sortAndMergeServiceTimeList(storeDeliveryTimes)
        val serviceTimeList = SubmitOrderHelper.dealServiceTime(
            submitOrder.store?.delivery_method ?: 2,
            submitOrder.store?.store_open_time,
            stationTime,
            sortedDeliveryTimes
        )
        receiveTimeList = SubmitOrderHelper.changeUseTimeToList(
            serviceTimeList, bookingDay, openDay, timeInterval, 3600, canAddTimeTips
        )
        // When the store is open, the first time value of the first delivery date is replaced with
        // the "as soon as possible" label, which updateSelectDateTime later recognises.
        if (!canAddTimeTips && !receiveTimeList.isNullOrEmpty()) {
            receiveTimeList?.first()
                ?.updateFirstTimeValue(R.string.delivery_ASAP.toResString())
        }
        toStoreTimeList = SubmitOrderHelper.changeUseTimeToList(
            submitOrder.store?.store_open_time,
            bookingDay,
            openDay,
            timeInterval,
            3600,
            canAddTimeTips
        )
        // The pick-up list gets its own label in its first time value, and this is likewise
        // skipped when the store is closed.
        if (!canAddTimeTips && !toStoreTimeList.isNullOrEmpty()) {
            toStoreTimeList?.first()?.updateFirstTimeValue(R.string.almost_arrive.toResString())
        }
    }

    fun resetDeliveryTime() {
        deliveryTime = null
        deliveryTimeItem = null
        // A closed store gets null text so that the hint set in initUI is shown instead; otherwise
        // the label for the current mode is shown.
        val value = if (isCloseOrder()) {
            null
        } else {
            if (isTakeaway()) R.string.delivery_ASAP else R.string.almost_arrive
        }
        viewSubmitOrderPickUpMethodBinding.submitOrderTimeValue.text = value?.toResString()
    }

    fun showSelectDeliveryTime() {
        // Posting the click lets pending layout finish first, and performClick then runs the
        // time-row listener from initLogic, which opens the dialog.
        viewSubmitOrderPickUpMethodBinding.submitOrderTimeLayout.post {
            viewSubmitOrderPickUpMethodBinding.submitOrderTimeLayout.performClick()
        }
    }

    fun isTakeaway(): Boolean {
        return type == TYPE_TAKEAWAY
    }

    fun takeawayAddressView(): ConstraintLayout {
        return viewSubmitOrderPickUpMethodBinding.submitOrderTakeawayAddressLayoutChild
    }
}
