/*
 * Shows the detail screen for one city-express order. It reads the order number from the intent,
 * asks the presenter for the order and fills the title, status, rider, map, item, payment,
 * delivery, handler and rider-photo views from the result. Each activity lifecycle call is passed
 * on to the embedded map view. For delivery-platform orders with the map shown, a 15-second poll
 * fetches the rider's position and either moves the rider on the map or reloads the whole detail
 * when the status changes. Pull-to-refresh, retry, EventBus events and new intents all reload
 * through requestOrderDetail.
 */
package com.dorlalio.takeaways.module.cityexpress.order.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.cityexpress.CityExpressOrderResultEvent
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderStatus
import com.dorlalio.takeaways.databinding.ActivityCityExpressOrderDetailBinding
import com.dorlalio.takeaways.module.buried_point.OrdersBuriedPointHelper
import com.dorlalio.takeaways.module.cityexpress.order.CityExpressOrderContract
import com.dorlalio.takeaways.module.cityexpress.order.CityExpressOrderPresenter
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.order.detail.dialog.ContractDialog
import com.dorlalio.takeaways.module.order.detail.dialog.OrderStatusDialog
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.picture.PictureLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe

/**
 * Description : 订单
 */
class CityExpressOrderDetailActivity :
    DorlaLioActivity<CityExpressOrderContract.Presenter, ActivityCityExpressOrderDetailBinding>(),
    CityExpressOrderDetailContract.View,
    CityExpressOrderContract.View {

    override fun createPresenter(): CityExpressOrderContract.Presenter {
        return CityExpressOrderPresenter(this)
    }

    /**
     * Each call builds a new presenter, separate from the one createPresenter returned.
     */
    override fun getOrderPresenter(): CityExpressOrderPresenter {
        return CityExpressOrderPresenter(this)
    }

    override fun createViewBinding(): ActivityCityExpressOrderDetailBinding {
        return ActivityCityExpressOrderDetailBinding.inflate(layoutInflater)
    }

    /** 定时获取骑手位置信息Disposable */
    private var pollingDisposable: Disposable? = null
    /**
     * Holds the last loaded order, or null after a failed load; the status dialog reads it.
     */
    private var mOrderInfoBean: OrderInfoBean? = null
    private var orderNo: String? = null
    /**
     * Holds the result of orderDetailMap.update and decides whether rider polling starts.
     */
    private var mapIsShowing: Boolean = false
    /**
     * Both dialogs are built on first use, so a screen that never opens them never creates them.
     */
    private val orderStatusDialog by lazy { OrderStatusDialog(this, true) }
    private val contractDialog by lazy { ContractDialog(this, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        get().orderDetailMap.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        get().orderDetailMap.onStart()
    }

    override fun onResume() {
        super.onResume()
        get().orderDetailMap.onResume()
        // Fires on every resume, sending an empty string while orderNo is still null.
        OrdersBuriedPointHelper.orderDetailShow(
            4, orderNo.orEmpty()
        )
    }

    override fun onPause() {
        super.onPause()
        get().orderDetailMap.onPause()
    }

    override fun onStop() {
        super.onStop()
        get().orderDetailMap.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        get().orderDetailMap.onLowMemory()
    }

    /**
     * The map is destroyed and polling stopped before super.onDestroy, so no later tick reaches a
     * torn-down view.
     */
    override fun onDestroy() {
        get().orderDetailMap.onDestroy()
        pollingDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Pull-to-refresh reloads without the loading state, because the refresh header already shows
     * progress; retry reloads with it.
     */
    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.order_detail)
        initOrderNo(intent)
        get().refreshLayout.setOnRefreshListener { requestOrderDetail(false) }
        get().multipleStatusView.setOnRetryClickListener { requestOrderDetail(true) }
        get().orderDetailTitle.setOnClickListener { getOrderStatusInfo() }
    }

    /**
     * A reused instance reads the order number again from the new intent and reloads it with the
     * loading state.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initOrderNo(intent)
        requestOrderDetail(true)
    }

    /**
     * The "no" extra set by start wins; if it is null or empty, the "orderno" query parameter of
     * an app-link intent is used instead.
     */
    private fun initOrderNo(intent: Intent?) {
        orderNo = intent?.getStringExtra("no")
        if (orderNo.isNullOrEmpty()) {
            orderNo = DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "orderno")
        }
    }

    override fun initData() {
        requestOrderDetail(true)
    }

    /**
     * Does nothing while orderNo is null; otherwise the presenter's result is passed to
     * setOrderInfo, including a null result on failure.
     */
    fun requestOrderDetail(showLoading: Boolean) {
        orderNo?.let {
            presenter.requestOrderDetail(it, showLoading) { data -> setOrderInfo(data) }
        }
    }

    private fun getOrderStatusInfo() {
        orderNo?.let {
            presenter.requestOrderStatusList(orderNo!!) { data ->
                showStatusListDialog(data)
            }
        }
    }

    /**
     * The order is stored and the refresh finished even when the result is null, which shows the
     * error state instead of content.
     */
    private fun setOrderInfo(orderInfoBean: OrderInfoBean?) {
        this@CityExpressOrderDetailActivity.mOrderInfoBean = orderInfoBean
        get().refreshLayout.finishRefresh()
        if (orderInfoBean == null) {
            get().multipleStatusView.showError()
            return
        }

        // Every section is filled again on each load, so a reload replaces the earlier content.
        viewBinding?.apply {
            multipleStatusView.showContent()
            LogUtils.d("------" + orderInfoBean.order_status)
            //订单标题
            orderDetailTitle.text = orderInfoBean.statusMsg

            //订单信息
            statusView.setOrderInfo(orderInfoBean)
            //骑手信息
            orderDetailRiderInfo.update(orderInfoBean, 1)
            //地图信息
            mapIsShowing = orderDetailMap.update(orderInfoBean)
            // The map card is shown only when orderDetailMap.update returned true.
            visible(cvMap, mapIsShowing)

            //定位骑行
            rideLocation(orderInfoBean)

            //物品内容
            itemInfoView.update(2, orderInfoBean)
            //付款信息
            payInfoView.update(1, orderInfoBean)
            //送货信息
            deliverInfoView.update(2, orderInfoBean)
            //订单信息
            orderInfoView.update(3, orderInfoBean)

            // The photo section is made visible only when there is at least one image; an empty or
            // null list leaves it as it was.
            val riderConfirmImages = orderInfoBean.rider_confirm_images
            if (!riderConfirmImages.isNullOrEmpty()) {
                visible(llRiderPicture, true)
                //骑手图片
                riderPictureLayout.setPictureUrlList(orderInfoBean.rider_confirm_images)
                riderPictureLayout.setOnPictureListener(object :
                    PictureLayout.OnPictureListener() {
                    // Opens a preview of all rider photos, starting at the tapped position.
                    override fun onSelect(position: Int, pictureUri: Uri?) {
                        super.onSelect(position, pictureUri)
                        BusinessHelper.openPreviewPicture(
                            ActivityUtils.getTopActivity(),
                            riderPictureLayout.pictureList, position
                        )
                    }
                })
            }

            llHandler.setOrderInfo(orderInfoBean, 2, null)
        }
        // Runs after the binding block, even if the binding was null.
        addContactView(orderInfoBean)
    }

    /**
     * Orders that are not from the delivery platform return before any poll is touched. For other
     * orders, the old poll is disposed first so reloads don't stack timers, and no new poll starts
     * while the map is hidden. The first tick comes after 15 s and then every 15 s.
     * onBackpressureLatest drops ticks that can't be handled, and observeOn runs the request on
     * the main thread.
     */
    private fun rideLocation(orderInfoBean: OrderInfoBean) {
        if (!orderInfoBean.isDeliveryPlatform) return
        pollingDisposable?.dispose()
        if (!mapIsShowing) return
        pollingDisposable = Flowable.interval(
            15L,
            15L,
            TimeUnit.SECONDS
        )
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Example: the loaded status is 2 and the poll reports 3, so the detail reloads,
                // and setOrderInfo calls rideLocation again, which replaces this poll. A reported
                // 0 only moves the rider on the map.
                presenter.rideLocation(
                    orderInfoBean.rider_id,
                    orderInfoBean.order_no
                ) {
                    // 订单状态变化时刷新详情，否则只更新骑手位置
                    if (it.order_status != 0 && it.order_status != orderInfoBean.status) {
                        requestOrderDetail(true)
                    } else {
                        viewBinding?.orderDetailMap?.updateRiderLocation(it)
                    }
                }
            }
            .subscribe({ }, {})
    }

    /**
     * An empty status list shows no dialog.
     */
    private fun showStatusListDialog(orderStatusList: List<OrderStatus>) {
        if (orderStatusList.isEmpty()) return
        orderStatusDialog.initData(orderStatusList, mOrderInfoBean)
        orderStatusDialog.show()
    }

    /**
     * Delivered through EventBus, which needEventBus turns on for this screen; each event reloads
     * the detail with the loading state.
     */
    @Subscribe
    fun onOrderEventResult(event: CityExpressOrderResultEvent) {
        LogUtils.d("-----onOrderEventResult: $event")
        requestOrderDetail(true)
    }

    /**
     * Keeps the contact button to one per activity instance. Its click listener keeps the order
     * from the first successful load, so later reloads don't change what the dialog receives.
     */
    private var addContactViewFlag = false
    private fun addContactView(orderInfoBean: OrderInfoBean?) {
        if (addContactViewFlag) return
        orderInfoBean ?: return
        // android.R.id.content is a FrameLayout, so FrameLayout.LayoutParams place a 66 dp button
        // at the bottom end, 50 dp above the bottom, raised 4 dp.
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val ivContact = ImageView(this).apply {
            elevation = dp(4f).toFloat()
            setImageResource(R.mipmap.icon_contact_round)
            setOnClickListener {
                contractDialog.setOrder(orderInfoBean).startShow()
            }
        }
        val params = FrameLayout.LayoutParams(
            dp(66f), dp(66f),
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            bottomMargin = dp(50f)
        }
        contentView.addView(ivContact, params)
        addContactViewFlag = true
    }

    override fun needEventBus(): Boolean = true

    companion object {
        /**
         * Puts the order number under "no", the extra initOrderNo reads first.
         */
        fun start(context: Context, orderNo: String?) {
            context.startActivity(Intent(context, CityExpressOrderDetailActivity::class.java).apply {
                putExtra("no", orderNo)
            })
        }
    }
}
