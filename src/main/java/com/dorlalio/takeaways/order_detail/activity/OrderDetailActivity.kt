/*
 * Shows the detail of one takeaway order and keeps it current. initData reads the "id" and "from"
 * extras, and requestOrderDetail fetches an OrderInfo through IApiOrderDetail. On success,
 * fillData stores it in orderDetailModel and pushes it into each child view. When the map view
 * reports that it is showing, fillData schedules a 20 second timer that calls requestOrderDetail
 * again. It also fades the toolbar in as the page scrolls. The pending timer lives in subscribe
 * and is disposed before each request and in onDestroy, so at most one timer is pending.
 */
package com.dorlalio.takeaways.order_detail.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.LogUtils
import com.classic.common.MultipleStatusView
import com.dorlalio.common.model.BaseEvent
import com.dorlalio.common.network.CommonObserver
import com.dorlalio.common.network.DorlaLioHttpManager
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.CommonUtils
import com.dorlalio.common.utils.StatusBarUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.WaiMaiMainActivity
import com.dorlalio.takeaways.activity.WebViewActivity
import com.dorlalio.takeaways.base.RxBaseActivity
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.dialog.ShareLinkDialog
import com.dorlalio.takeaways.order_detail.OrderDetailHelper
import com.dorlalio.takeaways.order_detail.api.IApiOrderDetail
import com.dorlalio.takeaways.order_detail.interface_.CommonCallBackInterface
import com.dorlalio.takeaways.order_detail.item.OrderDetailBottomView
import com.dorlalio.takeaways.order_detail.item.OrderDetailContentAdView
import com.dorlalio.takeaways.order_detail.item.OrderDetailContentBadWeatherView
import com.dorlalio.takeaways.order_detail.item.OrderDetailContentDriverView
import com.dorlalio.takeaways.order_detail.item.OrderDetailContentMapView
import com.dorlalio.takeaways.order_detail.item.OrderDetailContentNoticeView
import com.dorlalio.takeaways.order_detail.item.OrderDetailContentTipsView
import com.dorlalio.takeaways.order_detail.item.OrderDetailDeliveryInfoView
import com.dorlalio.takeaways.order_detail.item.OrderDetailGoodsInfoView
import com.dorlalio.takeaways.order_detail.item.OrderDetailOrderInfoView
import com.dorlalio.takeaways.order_detail.item.OrderDetailStatusView
import com.dorlalio.takeaways.order_detail.item.OrderDetailToolbarView
import com.dorlalio.takeaways.utils.AnalyticsUtils
import com.dorlalio.takeaways.utils.LanguageUtils
import com.dorlalio.takeaways.utils.visible
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle4.android.ActivityEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailActivity : RxBaseActivity() {

    /**
     * Created in onCreate after super.onCreate; fillData uses it to cancel an online-pay order
     * whose payment window has run out.
     */
    private lateinit var orderHelper: OrderDetailHelper

    /**
     * Possible values of the "from" extra; only ORDER_FROM_MSG and ORDER_FROM_NEW are compared in
     * this class.
     */
    companion object {
        const val ORDER_FROM_MSG = "ORDER_MSG"
        const val ORDER_FROM_LIST = "ORDER_LIST"
        const val ORDER_FROM_NEW = "ORDER_NEW"
        const val ORDER_FROM_OTHER = "ORDER_OTHER"
    }

    /**
     * Null until initData; onResume skips the request while it is null or empty.
     */
    private var orderId: String? = null
    /**
     * Last successful response; the title and share click handlers do nothing while it is null.
     */
    var orderDetailModel: OrderInfo? = null

    lateinit var multipleStatusView: MultipleStatusView
    /**
     * Holds only the delayed refresh timer from delayRequestOrderDetail, not the network
     * subscription.
     */
    var subscribe: Disposable? = null
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Set from the map view's update result; the scroll listener ignores scrolling while it is
     * false.
     */
    private var mapIsShowing = false//是否显示地图模式

    private var titleSpace: View? = null//全局沉浸title的间隔

    private var shareLinkDialog: ShareLinkDialog? = null

    private var orderFrom: String? = null//订单页进入详情页的来源

    lateinit var orderDetailToolbarView: OrderDetailToolbarView
    lateinit var tvOrderTitle: TextView
    private var orderDetailContentTipsView: OrderDetailContentTipsView? = null
    lateinit var orderDetailContentBadWeatherView: OrderDetailContentBadWeatherView
    lateinit var orderDetailContentDriverView: OrderDetailContentDriverView
    lateinit var orderDetailContentMapView: OrderDetailContentMapView
    lateinit var orderDetailContentAdView: OrderDetailContentAdView
    private var orderDetailContentNoticeView: OrderDetailContentNoticeView? = null
    lateinit var orderDetailGoodsInfoView: OrderDetailGoodsInfoView
    lateinit var orderDetailDeliveryInfoView: OrderDetailDeliveryInfoView
    lateinit var orderDetailOrderInfoView: OrderDetailOrderInfoView
    /**
     * Stays null, along with nestedScrollView, unless the language is not Chinese, so calls on it
     * are skipped in Chinese.
     */
    private var orderStatusView: OrderDetailStatusView? = null
    private var orderDetailBottomView: OrderDetailBottomView? = null
    private var nestedScrollView: NestedScrollView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    override fun needSharePlatformApi(): Boolean {
        return true
    }

    /**
     * Disposing the timer here keeps a pending refresh from firing after the activity is gone.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        orderDetailContentTipsView?.destroy()
        orderDetailContentMapView.onDestroy()
        destroyDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        updateLanguage()
        super.onCreate(savedInstanceState)
        // The lateinit map view is read right after super.onCreate, so it must already be assigned
        // by then or this line throws.
        orderDetailContentMapView.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        orderHelper = OrderDetailHelper(this)
    }

    /**
     * Re-requests on every resume, for example after returning from the web page, but only once an
     * order id is known.
     */
    override fun onResume() {
        super.onResume()
        orderDetailContentNoticeView?.update()
        orderDetailContentMapView.onResume()
        if (!orderId.isNullOrEmpty()) {
            requestOrderDetail()
        }
    }

    /**
     * The map view is given each lifecycle step: onCreate, onResume, onPause and onDestroy.
     */
    override fun onPause() {
        super.onPause()
        orderDetailContentMapView.onPause()
    }

    /**
     * 物理返回，手势返回
     */
    override fun onBackPressed() {
        back()
    }

    private fun back() {
        // When opened from a message, closing simply returns to the previous screen; any other
        // source reopens the main screen on its order tab before finishing.
        if (TextUtils.equals(orderFrom, ORDER_FROM_MSG)) {
            finish()
        } else {
            Intent(this, WaiMaiMainActivity::class.java).apply {
                putExtra(WaiMaiMainActivity.TYPE, "GO_ORDER")
                startActivity(this)
            }
            finish()
        }
    }

    private fun destroyDisposable() {
        subscribe?.dispose()
    }

    override fun initView() {
        titleSpace = findViewById(R.id.titleSpace)
        multipleStatusView = findViewById(R.id.multipleStatusView)
        orderDetailToolbarView = findViewById(R.id.order_detail_toolbar_layout)
        refreshLayout = findViewById(R.id.order_detail_srl_refresh_layout)
        tvOrderTitle = findViewById(R.id.order_detail_tv_title)
        orderDetailContentTipsView = findViewById(R.id.order_detail_v_tips)
        orderDetailContentBadWeatherView = findViewById(R.id.order_detail_v_bad_weather)
        orderDetailContentDriverView = findViewById(R.id.order_detail_v_driver_info)
        orderDetailContentMapView = findViewById(R.id.order_detail_v_map)
        orderDetailContentAdView = findViewById(R.id.order_detail_v_ad)
        orderDetailContentNoticeView = findViewById(R.id.order_detail_v_open_notice)
        orderDetailGoodsInfoView = findViewById(R.id.order_detail_v_goods_info)
        orderDetailDeliveryInfoView = findViewById(R.id.order_detail_v_delivery_info)
        orderDetailOrderInfoView = findViewById(R.id.order_detail_v_order_info)

        orderDetailBottomView = findViewById(R.id.orderDetailBottomView)

        // Only non-Chinese layouts pad titleSpace for the status bar and use the status view whose
        // countdown end triggers a reload.
        if (!LanguageUtils.isZh()) {
            StatusBarUtil.setPaddingSmart(this, titleSpace)
            nestedScrollView = findViewById(R.id.nestedScrollView)
            orderStatusView = findViewById(R.id.orderDetailStatusView)
            orderStatusView?.setOnCountDownFinishListener {
                requestOrderDetail()
            }
        }
    }

    override fun initLogic() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, orderDetailToolbarView)
        // Only pull-to-refresh is used; each pull reloads the whole order.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            requestOrderDetail()
        }
        orderDetailContentTipsView?.setCommonCallBackInterface(object : CommonCallBackInterface {
            override fun callBack(what: Int, position: Int, obj: Any?) {
                // Only code -1 from the tips view triggers a reload; other codes are ignored.
                when (what) {
                    -1 -> {
                        requestOrderDetail()
                    }
                }
            }
        })
        tvOrderTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the order's link in WebViewActivity under the "WEB_URL" key once data has
                // loaded.
                orderDetailModel?.let {
                    Intent(this@OrderDetailActivity, WebViewActivity::class.java).apply {
                        putExtra("WEB_URL", it.link)
                        startActivity(this)
                    }
                }
            }
        })

        orderDetailContentAdView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showShareLinkDialog()
            }
        })
        orderDetailToolbarView.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                back()
            }
        })
        // Retry returns the status view to loading before requesting again.
        multipleStatusView.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                multipleStatusView.showLoading()
                requestOrderDetail()
            }
        })
    }

    override fun initData() {
        orderId = intent.getStringExtra("id")
        orderFrom = intent.getStringExtra("from")
        // Without an order id there is nothing to load, so the screen closes at once.
        if (orderId.isNullOrEmpty()) {
            finish()
            return
        }

        multipleStatusView.showLoading()
        requestOrderDetail()
    }

    /**
     * Cancels any pending 20 second timer first, so that a manual refresh does not leave an extra
     * scheduled reload behind.
     */
    fun requestOrderDetail() {
        destroyDisposable()
        DorlaLioHttpManager.flatMap(
            DorlaLioHttpManager.createService(IApiOrderDetail::class.java)
                .requestOrderDetail(orderId, com.dorlalio.common.utils.LanguageUtils.getLanguageStr())
        )
            .subscribeOn(Schedulers.io())
            .compose(bindUntilEvent<OrderInfo?>(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OrderInfo?>(this, true) {
                // Runs on the main thread because of observeOn, and the subscription is bound to
                // DESTROY, so no result reaches the views after the activity is destroyed.
                override fun onSuccess(t: OrderInfo?) {
                    finishRefreshOrLoadMore()
                    orderDetailModel = t
                    fillData()
                }

                // On failure only the refresh indicator stops; the previous model and views are
                // left as they were.
                override fun onFail(code: Int, message: String?) {
                    finishRefreshOrLoadMore()
                }
            })
    }

    private fun finishRefreshOrLoadMore() {
        // Both indicators are stopped even though load-more is disabled.
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
    }

    /**
     * Only applies in non-Chinese layouts; with transparent true, the toolbar starts clear and
     * becomes opaque white as the page scrolls.
     */
    private fun transparentTitleBar(transparent: Boolean) {
        if (!LanguageUtils.isZh()) {
        if (transparent) {
            //透明titleSpace，根据nestScrollView的滑动距离, 慢慢改变推荐detailToolbarView的背景色和title的字体透明度
            titleSpace?.let {
                visible(it, false)
            }

            orderDetailToolbarView.setBackgroundColor(Color.TRANSPARENT)
            orderDetailToolbarView.tvTitle?.alpha = 0f

            // Replaces any earlier listener on each call; after the map is hidden, the old
            // listener stays but returns early because mapIsShowing is false.
            nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (!mapIsShowing) return@OnScrollChangeListener
                // Alpha is scrollY divided by twice the toolbar height and clamped to 0..1: a 100
                // px toolbar at scrollY 50 gives 0.25, and at scrollY 300 gives 1.5, clamped to 1.
                var alpha = scrollY.toFloat() / (orderDetailToolbarView.measuredHeight * 2).toFloat()
                if (alpha < 0) {
                    alpha = 0f
                } else if (alpha > 1) {
                    alpha = 1f
                }
                //白色 +  参数(0~~1)   R*参数  G*参数 B*参数
                val changeAlpha = CommonUtils.changeAlpha(Color.WHITE, alpha)
                orderDetailToolbarView.setBackgroundColor(changeAlpha)
                orderDetailToolbarView.tvTitle?.alpha = alpha
            })
            // Resetting to the top makes the page position match the alpha of 0 just set.
            nestedScrollView?.scrollTo(0, 0)

        } else {
            //恢复titleSpace
            titleSpace?.let {
                visible(it, true)
            }
            orderDetailToolbarView.setBackgroundColor(Color.WHITE)
            orderDetailToolbarView.tvTitle?.alpha = 1f
        }
    }}

    private fun fillData() {
        orderDetailModel?.let {
            // An unpaid online-pay order whose payment window has passed is cancelled, and
            // fillData returns without updating any view.
            if (it.order_status == "0") {
                //未支付
                if (it.pay_status == "0") {
                    if (it.onlinePay == "1") {
                        //线上支付的订单
                        val date = Date()
                        val longLeft =
                            (it.pay_ltime.toInt() * 60 * 1000) - (date.time - it.dateline.toLong() * 1000)
                        if (longLeft <= 0) {
                            //线上支付订单取消处理
                            LogUtils.e("OrderDetailStatusView ----- 待支付订单状态异常:  $longLeft")
                            orderHelper.cancelOrderReal(orderDetailModel!!.order_id)
                            return
                        }
                    }
                }
            }

            tvOrderTitle.text = it.order_status_label + "  >"
            orderDetailToolbarView.update(it)
            orderDetailContentBadWeatherView.update(it)
            orderDetailContentDriverView.update(it)
            orderDetailContentTipsView?.update(it)
            orderStatusView?.setOrderInfo(it)
            // Each successful load while the map shows schedules the next reload, so the order is
            // polled about every 20 seconds plus request time.
            mapIsShowing = orderDetailContentMapView.update(it)
            if (mapIsShowing) {
                delayRequestOrderDetail()
            }
            transparentTitleBar(mapIsShowing)

            // The share dialog opens automatically only for a newly placed order, and only the
            // first time, since the dialog is never cleared after creation.
            if (orderDetailContentAdView.update(it)) {
                //出现广告模块
                //显示分享有礼弹窗
                if (orderFrom == ORDER_FROM_NEW && shareLinkDialog == null) {
                    showShareLinkDialog()
                }
            }

            orderDetailGoodsInfoView.update(it)
            orderDetailDeliveryInfoView.update(it)

            if (!LanguageUtils.isZh()) {
                // Status "8" removes the delivery block's top margin; the margin is not restored
                // if the status changes later.
                if (it.order_status == "8") {
                    var margin = orderDetailDeliveryInfoView.layoutParams as LinearLayout.LayoutParams
                    margin.topMargin = 0
                    orderDetailDeliveryInfoView.layoutParams = margin
                }
            }

            orderDetailOrderInfoView.update(it)
            orderDetailBottomView?.setOrderInfo(it)

            LogUtils.d(Api.activityId, it.shopInfo?.shopId)
            // Api.activityId is global, and clearing it after reporting means later refreshes or
            // other screens do not report the same activity again.
            if (!Api.activityId.isNullOrEmpty()) {
                // 进入订单详情后上报活动埋点
                LogUtils.d(it.shopInfo?.shopId)
                AnalyticsUtils.getInstance().onEventActivityTrans(Api.activityId, it.shopInfo?.shopId, orderId ?: "")
                Api.activityId = ""
            }
        }
    }

    /**
     * The dialog is built once with the share texts and hongbao of the model loaded at that
     * moment; later reloads do not update it.
     */
    private fun showShareLinkDialog() {
        orderDetailModel?.let {
            if (shareLinkDialog == null) {
                shareLinkDialog = ShareLinkDialog(this)
                shareLinkDialog!!.setTitles(it.share_title, it.share_desc)
                shareLinkDialog!!.setHongbao(it.hongbao)
            }
            if (!shareLinkDialog!!.isShowing) {
                shareLinkDialog!!.show()
            }
        }
    }

    private fun delayRequestOrderDetail() {
        // Fires once on the main thread after 20 seconds; if the timer errors, it schedules itself
        // again instead of requesting.
        subscribe = Observable.timer(20000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { requestOrderDetail() },
                Consumer { delayRequestOrderDetail() })
    }

    /**
     * Delivered on the main thread while registered between onCreate and onDestroy; any event of
     * type "logout" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: BaseEvent<*>?) {
        if (event != null) {
            if ("logout" == event.type) {
                finish()
            }
        }
    }

}
