/*
 * Shows one order's details, keyed by an order number taken from the launch intent or, failing
 * that, from an app-link query parameter. The order number drives OrderDetailPresenter, and its
 * results come back through requestDataResult. Code 1 carries the order, which setOrderInfo
 * spreads across the included views; code 2 carries the status list for a dialog. When the map is
 * shown for a delivery-platform order, a 15-second poll fetches the rider's location and reloads
 * the whole order once its status changes. After each load, the red-packet and lucky-dog checks
 * run in sequence, and the lucky-dog prompt appears at most once per activity instance.
 */
package com.dorlalio.takeaways.module.order.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioThirdActivity
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderResultEvent
import com.dorlalio.takeaways.bean.order.OrderStatus
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.databinding.ActivityOrderDetailBinding
import com.dorlalio.takeaways.module.buried_point.OrdersBuriedPointHelper
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog2
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.order.OrderContract
import com.dorlalio.takeaways.module.order.OrderPresenter
import com.dorlalio.takeaways.module.order.detail.dialog.OrderStatusDialog
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailBottomView
import com.dorlalio.takeaways.module.order.refund.RefundApplyActivity
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getIntValue
import com.dorlalio.takeaways.utils.visible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

/**
 * Implements both the detail view contract and the shared order view contract, with
 * OrderDetailPresenter and OrderPresenter each created against this activity.
 */
class OrderDetailActivity : DorlaLioThirdActivity<OrderDetailContract.Presenter, ActivityOrderDetailBinding>(),
        OrderDetailContract.OrderDetailBaseView, OrderContract.OrderBaseView {

    companion object {
        const val requestCode_Overtime = 3

        /**
         * no: 订单号.类型:String.必传。
         */
        fun start(context: Context, orderNo: String, from: Int? = null, justPaySuccess: Boolean = false) {
            val intent = Intent(context, OrderDetailActivity::class.java).apply {
                putExtra("no", orderNo)
                // The from extra is written only when a value is given, so readers of from must
                // cope with it being absent.
                from?.let {
                    putExtra("from", from)
                }
                putExtra("extra", justPaySuccess)
            }
            context.startActivity(intent)
        }
    }

    private val from by lazy { intent.getIntValue("from") }
    /**
     * Defaults to false when the intent or the extra is missing; it gates the lucky-dog check.
     */
    private val justPaySuccess by lazy { intent?.getBooleanExtra("extra", false) ?: false }
    /**
     * Created on first use and then reused, so each status request refills the same dialog.
     */
    private val orderStatusDialog by lazy { OrderStatusDialog(this) }

    private val CODE_REFUND = 101

    private var orderNo: String? = null
    private var mOrderInfoBean: OrderInfoBean? = null

    /**
     * Set from the map view's update result; it decides title-bar transparency, scroll fading and
     * whether rider polling starts.
     */
    private var mapIsShowing = false//地图是否时显示出来
    /**
     * Once true, onRestart stops reloading the order.
     */
    private var orderCancelOrCompleted = false//order is cancel or completed
    // 是否已经显示过分享弹窗
    internal var haveShowShareDialog: Boolean = false

    override fun getOrderBasePresenter() = OrderPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view is fed each lifecycle callback the activity receives, starting here with
        // the saved state.
        viewBinding.orderDetailInclude.orderDetailMap.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        viewBinding.orderDetailInclude.orderDetailMap.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.orderDetailInclude.orderDetailMap.onResume()
        // Reports the detail view as shown, with an empty string when no order number is known.
        OrdersBuriedPointHelper.orderDetailShow(1, orderNo ?: "")
    }

    override fun onPause() {
        super.onPause()
        // Rider polling stops whenever the screen leaves the foreground; it restarts only through
        // a later order load that reaches rideLocation.
        pollingDisposable?.dispose()
        viewBinding.orderDetailInclude.orderDetailMap.onPause()
    }

    override fun onStop() {
        super.onStop()
        pollingDisposable?.dispose()
        viewBinding.orderDetailInclude.orderDetailMap.onStop()
        viewBinding.orderDetailInclude.orderDetailStatusView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.orderDetailInclude.orderDetailMap.onLowMemory()
    }

    override fun onDestroy() {
        // Disposed before super so no further poll tick reaches the presenter or views during
        // teardown.
        pollingDisposable?.dispose()
        viewBinding.orderDetailInclude.orderDetailMap.onDestroy()
        super.onDestroy()
    }

    override fun needEventBus() = true

    override fun createPresenter(): OrderDetailContract.Presenter = OrderDetailPresenter(this)

    override fun createViewBinding(): ActivityOrderDetailBinding = ActivityOrderDetailBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        initOrderNo(intent)
        // Pull-to-refresh reloads without the full loading state, while the retry button reloads
        // with it; finishRefresh ends the pull indicator when the order arrives.
        viewBinding.refreshLayout.setOnRefreshListener {
            requestOrderDetail(false)
        }
        viewBinding.multipleStatusView.setOnRetryClickListener {
            requestOrderDetail(true)
        }
        // Tapping the status view asks for the status history, which arrives as result code 2 and
        // opens the status dialog.
        viewBinding.orderDetailInclude.orderDetailStatusView?.setOnOrderStatusListener {
            getOrderStatusInfo()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused activity takes the new intent's order number and reloads fully; the lazily read
        // from and justPaySuccess keep the values of the first intent.
        initOrderNo(intent)
        requestOrderDetail(true)
    }

    private fun initOrderNo(intent: Intent?) {
        orderNo = intent?.getStringExtra("no")
        if (orderNo.isNullOrEmpty()) {
            //app link 方式 确认调整页面时 无order no 获取Link参数
            orderNo = DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "orderno")
        }
    }

    /**
     * With transparent true, the spacer is hidden and the title bar starts clear, then fades in as
     * the content scrolls; with false, it is a plain white bar with a fully visible title.
     */
    private fun transparentTitleBar(transparent: Boolean) {
        if (transparent) {
            viewBinding.llSpace?.visible(false)
            viewBinding.llTitleBar?.setBackgroundColor(Color.TRANSPARENT)
            viewBinding.orderDetailToolbarView.viewOrderDetailToolbarBinding.tvTitle?.alpha = 0f
            // The listener ignores scrolling while the map is hidden, so a bar reset to white is
            // not faded again.
            viewBinding.nestedScrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (!mapIsShowing) return@setOnScrollChangeListener
                // Alpha reaches 1 after scrolling three title-bar heights: with a 150px bar,
                // scrollY 225 gives 225/450 = 0.5, and anything past 450 clamps to 1.
                var mAlpha = scrollY / (viewBinding.llTitleBar?.measuredHeight!! * 3f)
                if (mAlpha < 0) mAlpha = 0f else if (mAlpha > 1) mAlpha = 1f

                // The base color -1 is the ARGB int of opaque white, combined with the computed
                // alpha.
                val newColor = DorlaLioUtils.colorAlpha(-1, mAlpha)
                viewBinding.llTitleBar?.setBackgroundColor(newColor)
                viewBinding.orderDetailToolbarView.viewOrderDetailToolbarBinding.tvTitle?.alpha = mAlpha
            }
            // Returning to the top keeps the scroll position in step with the fresh transparent
            // state.
            viewBinding.nestedScrollView?.scrollTo(0, 0)
        } else {
            viewBinding.llSpace?.visible(true)
            viewBinding.llTitleBar?.setBackgroundColor(Color.WHITE)
            viewBinding.orderDetailToolbarView.viewOrderDetailToolbarBinding.tvTitle?.alpha = 1f
        }
    }

    override fun initData() {
        requestOrderDetail(true)
    }

    /**
     * Does nothing without an order number; every reload path in this activity goes through here.
     */
    internal fun requestOrderDetail(showLoading: Boolean) {
        if (orderNo.isNullOrEmpty()) return
        presenter.requestOrderDetail(orderNo!!, showLoading)
    }

    override fun finishRefresh() {
        super.finishRefresh()
        viewBinding?.refreshLayout?.finishRefresh()
    }

    private fun getOrderStatusInfo() {
        // Relies on orderNo having been set by initOrderNo.
        presenter.requestOrderStatusList(orderNo!!)
    }

    private fun setOrderInfo(orderInfoBean: OrderInfoBean?) {
        mOrderInfoBean = orderInfoBean
        // The result is stored before the null check, so a null result also clears mOrderInfoBean.
        orderInfoBean ?: return
        orderCancelOrCompleted = mOrderInfoBean!!.isCompleted || mOrderInfoBean!!.isCancel
        viewBinding?.orderDetailInclude?.let {
            it.orderDetailBadWeather?.update(mOrderInfoBean)

            // The map update must come before transparentTitleBar and rideLocation, because both
            // read mapIsShowing.
            mapIsShowing = it.orderDetailMap.update(mOrderInfoBean)
            transparentTitleBar(mapIsShowing)
            //15秒查询一次骑手位置 依据订单状态请求数据
            rideLocation(orderInfoBean)

            it.orderDetailStatusView?.setOrderInfo(mOrderInfoBean!!)
            it.orderProductInfoView?.updateProducts(mOrderInfoBean!!)
            it.orderDetailDeliveryInfo?.update(mOrderInfoBean!!)
            it.orderDetailOrderInfo.update(mOrderInfoBean!!)
            it.orderDetailOverTimeView?.setOrderInfo(mOrderInfoBean!!)
        }
        viewBinding?.orderDetailBottomView?.setOrderInfo(mOrderInfoBean!!, OrderDetailBottomView.VIEW_TYPE_DETAIL, 0)
        viewBinding?.orderDetailNotice?.update()

        viewBinding?.orderDetailToolbarView?.update(orderInfoBean)

        // Runs after the views are filled; the lucky-dog check it leads to reads mOrderInfoBean.
        setRedPacket(orderInfoBean)
    }

    private var pollingDisposable: Disposable? = null
    private var pollingTime = 0L
    private fun rideLocation(bean: OrderInfoBean) {
        // Only delivery-platform orders poll; any earlier poll is disposed before the map check,
        // so a reload with the map hidden also stops polling.
        if (!bean.isDeliveryPlatform) return
        pollingDisposable?.dispose()
        if (!mapIsShowing) return

        val interval = 15L
        // The first tick fires 15 seconds after start, onBackpressureLatest drops stale ticks if
        // the main thread falls behind, and the empty error handler swallows failures.
        pollingDisposable = Flowable.interval(interval, interval, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The 14.5-second guard skips a tick that lands too soon after the last
                    // request, for example one delivered late and followed closely by the next.
                    val nowTime = System.currentTimeMillis()
                    //与上次请求间隔不足14.5秒时跳过
                    if (nowTime - pollingTime < 14500) return@doOnNext
                    pollingTime = nowTime

                    presenter.rideLocation(bean.rider_id, bean.order_no) {
                        // A non-zero status that differs from the loaded one means the order moved
                        // on. The full reload then reruns setOrderInfo, which replaces this poll;
                        // otherwise the map only gets the new rider location.
                        if (it.order_status != 0 && it.order_status != bean.status) {
                            requestOrderDetail(true)
                        } else {
                            viewBinding?.orderDetailInclude?.orderDetailMap?.updateRiderLocation(it)
                        }
                    }
                }
                .subscribe({}, {})
    }

    private var hasShowLuckyDogDialog = false

    /**
     * 获取红包活动信息并更新广告位
     * 之后按需检查幸运狗活动
     */
    private fun setRedPacket(orderInfoBean: OrderInfoBean?) {
        orderInfoBean ?: return
        //已取消且未支付 无需显示
        if (orderInfoBean.isCancel && orderInfoBean.isNotPay) return
        //现金订单 直接检查幸运狗活动
        if (orderInfoBean.isCash) {
            observeLucyDog()
            return
        }

        // Assumes order_no and store_id are present for non-cash orders.
        presenter.getRedPacketActivity(orderInfoBean.order_no!!, orderInfoBean.store_id!!) {
            orderInfoBean.redPacketInfoBean = it
            // The share popup is offered only on the first load after arriving from order
            // submission; later reloads only refresh the ad slot.
            val popWindow = !haveShowShareDialog && from == PayInfo.FROM_SUBMIT_ORDER
            val showShareDialog = viewBinding?.orderDetailInclude?.orderDetailAd?.update(orderInfoBean, popWindow)

            if (popWindow) haveShowShareDialog = true
            // When the ad actually popped its dialog, the lucky-dog check waits for that dialog's
            // first dismissal so the two do not stack; in every other case it runs at once.
            if (showShareDialog == true && popWindow) {
                viewBinding?.orderDetailInclude?.orderDetailAd?.setOnDialogDismissListener { dismissTimes ->
                    if (dismissTimes == 1) observeLucyDog()
                }
            } else {
                observeLucyDog()
            }
        }
    }

    /**
     * 判断幸运狗提示语
     */
    internal fun observeLucyDog() {
        // Runs only for an order just paid, only once per activity instance, and not for cancelled
        // unpaid orders.
        if (mOrderInfoBean == null) return
        if (!justPaySuccess) return
        if (hasShowLuckyDogDialog) return
        if (mOrderInfoBean?.isCancel == true && mOrderInfoBean?.isNotPay == true) return
        // Product ids from every bag are joined with commas, so bags holding products 3, 5 and 8
        // give "3,5,8"; a null store id is sent as 0.
        val productsBuilder = StringBuilder()
        mOrderInfoBean?.bags?.forEach {
            it.products?.run {
                forEach {
                    if (productsBuilder.isNotEmpty()) productsBuilder.append(",")
                    productsBuilder.append(it.id)
                }
            }
        }
        val map = hashMapOf<String, Any>("region_code" to DorlaLioUtils.getRegionCode(),
                "store_id" to (mOrderInfoBean?.store_id ?: 0),
                "product_ids" to productsBuilder.toString())

        // The first-tier hint wins when both hasLuckyInfo and hasLuckyInfoPro hold; -1 marks no
        // hint and fails the res > 0 test.
        presenter.checkLuckyInfo(map) { luckyInfo ->
            val res = when {
                luckyInfo.hasLuckyInfo() -> R.string.tip_lucky_dog_1
                luckyInfo.hasLuckyInfoPro() -> R.string.tip_lucky_dog_2
                else -> -1
            }
            if (res > 0) {
                val activity = this
                // Marked before showing, so later reloads never reopen the prompt, even if it was
                // closed with the later button.
                hasShowLuckyDogDialog = true
                CommonConfirmDialog2(this)
                        .setTitleTips(R.string.warm_prompt)
                        .setMsg(res)
                        .setLeftButton(R.string.later)
                        .setRightButton(R.string.to_participate) {
                            WebViewActivity.start(activity, BusinessHelper.orderLucky(luckyInfo.lottery_id))
                        }
                        .show()
            }
        }
    }

    //region 接口回调
    override fun requestDataResult(what: Int, obj: Any?) {
        // Code 1 carries the order detail and also ends pull-to-refresh; code 2 carries the status
        // list; other codes are ignored.
        when (what) {
            1 -> {
                finishRefresh()
                setOrderInfo(obj as? OrderInfoBean)
            }
            2 -> {
                // The as? cast yields null when obj is not a MutableList, and callBackOrderStatus
                // drops null or empty lists.
                callBackOrderStatus(obj as? MutableList<OrderStatus>)
            }
        }
    }

    private fun callBackOrderStatus(dataList: List<OrderStatus>?) {
        if (dataList.isNullOrEmpty()) return
        // The dialog receives the current order, which is null if no detail has loaded yet.
        orderStatusDialog.initData(dataList, mOrderInfoBean)
        orderStatusDialog.show()
    }
    //endregion

    override fun onRestart() {
        super.onRestart()
        viewBinding?.orderDetailNotice?.update()
        // Coming back to the screen refreshes the notice and, while the order can still change,
        // reloads it, which restarts rider polling when the map is shown.
        if (!orderCancelOrCompleted) requestOrderDetail(true)
    }

    //region 退款流程   新增或者修改
    override fun onRefund(orderInfoBean: OrderInfoBean, type: Int) {
        // The refund screen's result returns to onActivityResult under CODE_REFUND.
        RefundApplyActivity.startForResult(this, CODE_REFUND, orderInfoBean, type)
    }

    @Subscribe
    fun onOrderEventResult(event: OrderResultEvent) {
        LogUtils.d("-----onOrderEventResult: $event")
        // Every order event triggers a reload with the loading state, without looking at the
        // event's fields.
        requestOrderDetail(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the refund screen reloads; any other result leaves the order as
        // shown.
        if (requestCode == CODE_REFUND) {
            if (resultCode == RESULT_OK) {
                requestOrderDetail(true)
            }
        }
    }
    //endregion
}
