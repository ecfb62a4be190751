/*
 * Runs the payment flow for one screen. It loads the payment channels, shows the channel dialog
 * and checks the chosen channel. It then asks the server to create the payment and hands the
 * answer to a launcher for that channel: an SDK call, an external app opened by URI, a web view,
 * or an immediate result post for cash or balance. Results return as PayResultEvent over EventBus,
 * and onPayResult verifies them with the server before taking the success or failure path. The
 * three-argument toPay stores the shared payInfo, and buildRequestPayChannelObservable refills the
 * shared channel cache. The EventBus registration made in init is undone only in detachView.
 */
package com.dorlalio.takeaways.module.pay.base

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.base.ActivityDelegate
import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.pay.AliPayPayResult
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayDataEvent
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultBean
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.bean.pay.WebPayInfo
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeModel
import com.dorlalio.takeaways.module.buried_point.PayBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.module.common.rx.DefaultOnNextConsumer
import com.dorlalio.takeaways.module.order.detail.OrderDetailModel
import com.dorlalio.takeaways.module.pay.dialog.PayDialog
import com.dorlalio.takeaways.module.pay.dialog.PayFailDialog
import com.dorlalio.takeaways.module.pay.helper.PayHelper
import com.dorlalio.takeaways.module.pay.result.PayResultActivity
import com.dorlalio.takeaways.module.pay.view.PayChannelView
import com.dorlalio.takeaways.module.tickets.order.OrderCommonModel
import com.dorlalio.takeaways.module.webview.common.CommPayWebViewActivity
import com.dorlalio.takeaways.module.webview.pipay.PiPayWebViewActivity
import com.dorlalio.takeaways.module.webview.upay.UpayWebViewActivity
import com.dorlalio.takeaways.module.webview.wing.WingWebViewActivity
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.unionpay.UPPayAssistEx
import io.reactivex.rxjava3.core.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 基础支付Presenter
 **/
class BasePayPresenter(v: BasePayContract.BasePayView) :
    BasePayContract.Presenter(v, BasePayModel()) {
    /**
     * When true, onPayResult skips verification entirely, opens PayResultActivity with the current
     * payInfo and closes the view.
     */
    private var isOpenPayResultPage = false
    /**
     * Assigned only by the three-argument toPay; onPayResult stops right after the success
     * broadcast while this or its payMethod is null.
     */
    private var payInfo: PayInfo? = null
    /**
     * When true, onPayResult overwrites the event status with 0 and accepts verification whatever
     * the server answers.
     */
    private var paySuccessByTest = false
    /**
     * Bound to the looper of the thread that first reads it; it carries the delayed success
     * navigation and is cleared in detachView.
     */
    private val handler by lazy {
        Handler(Looper.myLooper()!!)
    }
    /**
     * Channel cache, replaced in full on each non-null channel response; getPayChannelDataList
     * returns this same instance, so holders see later refreshes.
     */
    private val payChannelList: MutableList<PayChannel> = ArrayList()
    private val activityDelegate by lazy {
        ActivityDelegate(mView.getActivityOrContext(), null)
    }
    /**
     * One dialog per presenter, reused by every showPayDialog call, so listeners set through
     * initPayDialog stay until replaced.
     */
    private val payDialog by lazy {
        PayDialog(mView.getActivityOrContext(), this)
    }
    private val payFailDialog by lazy {
        PayFailDialog(mView.getActivityOrContext())
    }

    /**
     * Registration here must be matched by detachView, otherwise this presenter stays subscribed
     * to PayResultEvent.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Pending delayed success navigation is removed before unregistering, so it cannot fire after
     * detach; reading the lazy fields here creates them if they were never used.
     */
    override fun detachView() {
        activityDelegate.hideLoadingDialog()
        payFailDialog.dismiss()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.detachView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(payResultEvent: PayResultEvent) {
        // The override happens before every check below, so it also decides the broadcast and the
        // later branches.
        if (paySuccessByTest) {
            payResultEvent.status = 0
        }
        // The order broadcast is sent for a success status or whenever any of the four
        // app-redirect flags is set, before payInfo is examined.
        if (payResultEvent.isPaySuccess || payResultEvent.isABAPay || payResultEvent.isUPay
            || payResultEvent.isOnePay || payResultEvent.isAcledaPay
        ) {
            EventBus.getDefault().post(OperationEvent("orderPaySuccess").apply {
                orderNo = payResultEvent.orderNo
            })
        }
        if (!isOpenPayResultPage) {
            if (payInfo?.payMethod == null) {
                return
            }
            // Cash and balance methods go straight to the success path with no server round trip.
            val isSuccess = payInfo?.payMethod?.isCash() == true ||
                    payInfo?.payMethod?.isBalance() == true
            if (isSuccess) {
                openNextPagePaySuccess(payResultEvent)
            } else {//验证支付结果
                activityDelegate.updateLoadingText(R.string.pay_get_result.toResString())
                // Verification answers arrive through the callback; a null bean, which
                // payResultVerify also passes on request failure, counts as not paid.
                payResultVerify(payInfo!!, payInfo!!.payMethod) { bean ->
                    if (bean?.isPaySuccess() == true || paySuccessByTest) {
                        activityDelegate.updateLoadingText(R.string.pay_success.toResString())
                        activityDelegate.updateLoadingImage(R.mipmap.pay_result_success)
                        // Waits 2000 ms so the success text and image stay visible; posting on
                        // handler lets detachView cancel it.
                        handler.postDelayed({ openNextPagePaySuccess(payResultEvent) }, 2000L)
                    } else {
                        activityDelegate.hideLoadingDialog()
                        PayBuriedPointHelper.payFailAction(
                            payInfo,
                            payInfo?.payMethod,
                            payInfo?.orderInfoBean,
                            payResultEvent.errorCode
                        )
                        // Any exception thrown while filling or showing the failure dialog is only
                        // printed, leaving no dialog on screen.
                        try {
                            // The dialog's resultCode and data are ignored; every callback leads
                            // to openNextPagePayFail.
                            payFailDialog.initData(payInfo!!) { resultCode, data ->
                                openNextPagePayFail(payResultEvent)
                            }
                            payFailDialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // Without a payInfo, only the view is closed.
            payInfo?.let {
                PayResultActivity.start(mView.getActivityOrContext(), it)
            }
            mView.killMySelf()
        }
    }

    /**
     * The view gets the first chance to handle success through payResult; only when it returns
     * false does the presenter open order detail, falling back to the top activity when the view
     * has none, and then close the view.
     */
    private fun openNextPagePaySuccess(payResultEvent: PayResultEvent) {
        PayBuriedPointHelper.paySuccessAction(payInfo, payInfo?.payMethod, payInfo?.orderInfoBean)
        activityDelegate.hideLoadingDialog()
        if (mView.payResult(payResultEvent) == false) {
            PayHelper.toOrderDetail(mView.getActivityOrNull() ?: ActivityUtils.getTopActivity(), payInfo, true)
            mView.killMySelf()
        }
    }

    /**
     * The view gets the first chance here as well; when it declines, it is closed unless
     * businessType is 3, in which case it stays open. The view's answer is returned unchanged.
     */
    private fun openNextPagePayFail(payResultEvent: PayResultEvent): Boolean {
        val payResult = mView.payResult(payResultEvent)
        if (payResult == false) {
            if (payInfo?.businessType != 3) {
                mView.killMySelf()
            }
        }
        return payResult
    }

    /**
     * 获取订单详情
     *
     * @param orderNo
     * @param type    订单类型
     */
    override fun requestOrderDetail(orderNo: String, type: Int?, method: (OrderInfoBean?) -> Unit) {
        // Type 8 goes through OrderCommonModel with DorlaLioCommonObserver2; every other value,
        // null included, goes through OrderDetailModel. This code calls method only from
        // onSuccess.
        if (type != null && type == 8) {
            OrderCommonModel().requestOrderDetail(orderNo)
                .bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver2<OrderInfoBean>(true, false, mView) {
                    override fun onSuccess(t: OrderInfoBean?) {
                        method(t)
                    }
                })
        } else {
            //外卖
            OrderDetailModel().requestOrderDetail(orderNo)
                .bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver<OrderInfoBean>(true, false, mView) {

                    override fun onSuccess(t: OrderInfoBean?) {
                        method(t)
                    }

                })
        }
    }

    /**
     * 获取支付渠道数据列表
     *
     * @return
     */
    override fun getPayChannelDataList(): List<PayChannel> {
        return payChannelList
    }

    /**
     * 动态初始化支付弹窗
     *
     * @param onPayChannelChanged
     * @param onDismissListener
     */
    override fun initPayDialog(
        onPayChannelChanged: PayChannelView.OnPayChannelChanged?,
        onDismissListener: DialogInterface.OnDismissListener?
    ): PayDialog? {
        // A null dismiss listener keeps whichever listener was set earlier, but
        // onPayChannelChanged is overwritten even with null.
        if (onDismissListener != null) {
            payDialog.setOnDismissListener(onDismissListener)
        }
        payDialog.onPayChannelChanged = onPayChannelChanged
        return payDialog
    }

    /**
     * Reading payDialog creates the dialog if nothing has used it yet.
     */
    fun clearPayChannel() {
        payDialog.clearPayChannel()
    }

    /**
     * The cache is updated in doOnNext, before any subscriber's onNext, so success handlers read
     * payChannelList rather than their argument. A null list leaves the previous cache in place.
     */
    override fun buildRequestPayChannelObservable(params: Map<String, String>): Observable<List<PayChannel>> {
        return mModel.requestPayChannel(params).doOnNext { list ->
            if (list != null) {
                payChannelList.clear()
                payChannelList.addAll(list)
            }
        }
    }

    /**
     * @param params      请求参数
     * @param showLoading 是否显示loading
     * @param refresh     是否需要重置支付方式
     */
    override fun requestPayChannel(
        params: Map<String, String>,
        showLoading: Boolean,
        refresh: Boolean,
        method: (List<PayChannel>) -> Unit
    ) {
        // With refresh false and a non-empty cache, method runs synchronously and no request is
        // made; an empty cache still triggers a request.
        if (refresh == false) {//使用之前获取到得支付渠道
            if (payChannelList.size > 0) {
                method(payChannelList)
                return
            }
        }
        buildRequestPayChannelObservable(params).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<List<PayChannel>>(true, showLoading, mView) {

                override fun onSuccess(t: List<PayChannel>?) {
                    // Passes the cache, which matches t after doOnNext unless t was null, in which
                    // case the older cache is passed.
                    method(payChannelList)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    // On failure the caller gets a new empty list, while the cache keeps its
                    // earlier contents.
                    method(ArrayList())
                }
            })
    }

    /**
     * 弹窗支付
     *
     * @param payInfo
     */
    override fun toPay(payInfo: PayInfo) {
        // Always refetches channels with loading shown, then opens the dialog. this.payInfo is not
        // set here; that happens when the user taps pay and the three-argument toPay runs.
        val orderNo = payInfo.orderNo
        val payPrice = payInfo.payPrice
        val businessType = payInfo.businessType
        val params = PayHelper.buildRequestPayChannelParams(orderNo, payPrice, businessType)
        buildRequestPayChannelObservable(params).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<List<PayChannel>>(true, true, mView) {
                override fun onSuccess(t: List<PayChannel>?) {
                    showPayDialog(payInfo)
                }
            })
    }

    override fun toPay(webPayInfo: WebPayInfo) {
        // The fresh PayInfo carries only businessType, which is 6 when the web side gives none,
        // and this.payInfo is not assigned. The first true flag wins, in the order ABA, U-Pay,
        // One-Pay, Acleda; if none is set, nothing happens.
        val payInfo = PayInfo()
        payInfo.businessType = webPayInfo.businessType ?: 6
        if (webPayInfo.isABAPay) {
            abaPay(payInfo, webPayInfo.buildPayParams())
        } else if (webPayInfo.isUpay) {
            uPay(payInfo, webPayInfo.buildPayParams())
        } else if (webPayInfo.isOnePay) {
            onePay(payInfo, webPayInfo.buildPayParams())
        } else if (webPayInfo.isAcledaPay) {
            acledaPay(payInfo, webPayInfo.buildPayParams())
        }
    }

    override fun showPayDialog(payInfo: PayInfo) {
        val dialog = initPayDialog(null, null)
        if (dialog != null) {
            // Each call replaces the click listener; only the payDialogToPay button acts, and it
            // reads the chosen PayChannel from the view's tag.
            dialog.viewOnClickListener = View.OnClickListener { v ->
                val id = v.id
                if (id == R.id.payDialogToPay) {
                    val channel = v.tag as PayChannel
                    PayBuriedPointHelper.clickPayAction(payInfo, channel, null)
                    toPay(payInfo, channel, null)
                }
            }
            dialog.show()
            // The dialog is shown first and then filled from the shared channel cache that toPay
            // has just refreshed.
            dialog.initPayData(payInfo.currency_code, payInfo.payPrice, getPayChannelDataList())
            PayBuriedPointHelper.payActivityView(payInfo)
        }
    }

    override fun toPay(payInfo: PayInfo, payChannel: PayChannel?, orderInfoBean: OrderInfoBean?) {
        // Stored before any validation, so even a rejected attempt replaces the payInfo that
        // onPayResult will read.
        this.payInfo = payInfo
        // Both sides of the minimum check pass through formatRateValue with 2; the price uses the
        // order's currency_code, the minimum uses the channel's.
        val payPriceValue = payInfo.payPrice.formatRateValue(payInfo.currency_code, 2)
        val orderNo = payInfo.orderNo
        val businessType = payInfo.businessType

        if (payChannel == null) {
            showToast(R.string.please_choose_payment_method.toResString())
            return
        }
        // A null min_amount falls back to Double.MIN_VALUE, the smallest positive Double. Example:
        // a formatted price of 9.5 against a minimum of 10 shows the toast with the channel title
        // and the minimum plus its currency symbol.
        val minAmountPriceValue = (payChannel.min_amount ?: Double.MIN_VALUE).formatRateValue(payChannel.currency_code, 2)
        if (payPriceValue < minAmountPriceValue) {
            showToast(R.string.pay_need_min_amount.toResString(payChannel.title, minAmountPriceValue.addCurrencySymbol()))
            return
        }
        // Channel 99 needs the price to be at most getBalanceAndVoucherValue; 12.00 against 10.00
        // is rejected, while an equal amount passes.
        if (payChannel.payment_channel == 99 && payPriceValue > payChannel.getBalanceAndVoucherValue()) {
            showToast(R.string.balance_not_enough.toResString())
            return
        }

        // The install checks pass false as the second argument; abaPay and acledaPay later check
        // again with the default argument.
        if (payChannel.payment_channel == 5 && !BusinessHelper.judgeABAIsInstall(mView.getActivityOrContext(), false)) {
            showToast(R.string.ask_install_aba)
            return
        }
        if (payChannel.payment_channel == 8 && !BusinessHelper.judgeUpayIsInstall(mView.getActivityOrContext(), false)) {
            showToast(R.string.ask_install_upay)
            return
        }
        if (payChannel.payment_channel == 14 && !BusinessHelper.judgeAcledaIsInstall(mView.getActivityOrContext(), false)) {
            showToast(R.string.ask_install_acleda)
            return
        }
        if (payChannel.payment_channel == 12 && !BusinessHelper.judgeBCELIsInstall(mView.getActivityOrContext(), false)) {
            showToast(R.string.ask_install_bcel)
            return
        }

        // The chosen channel is saved and the loading dialog shown before the server request,
        // which later branches hide or update.
        EGetSSPUtils.put("pay_channel", payChannel.payment_channel)
        activityDelegate.showLoadingDialog(null)
        activityDelegate.updateLoadingText(R.string.pay_ing.toResString())
        mModel.pay(orderNo, payChannel.payment_channel, businessType)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<PayResultBean>(true, false, mView) {
                override fun onSuccess(t: PayResultBean?) {
                    if (t == null) {
                        return
                    }
                    // payMethod, trade_no and orderInfoBean are written only after the server
                    // answers; onPayResult depends on payMethod being set.
                    payInfo.payMethod = payChannel
                    payInfo.trade_no = t.trade_no
                    payInfo.orderInfoBean = orderInfoBean
                    // 98 and 99 post a result at once; 1 and 7 use the Alipay SDK; 2 uses WeChat;
                    // 5, 8, 12 and 14 open URIs built from the bean; 4, 6, 10 and 13 open web
                    // views; 9 uses UnionPay.
                    when (payChannel.payment_channel) {
                        98 -> cashPay(payInfo, t)
                        99 -> balancePay(payInfo, t)
                        1, 7 -> aliPay(payInfo, t)
                        2 -> weChatPay(payInfo, t)
                        3 -> mPay(payInfo, t)
                        4 -> piPay(payInfo, t)
                        10 -> abaCard(payInfo, t)
                        5 -> abaPay(payInfo, t.buildABAPayParams())
                        8 -> uPay(payInfo, t.buildUPayParams())
                        12 -> onePay(payInfo, t.buildOnePayParams())
                        9 -> unionPay(payInfo, t)
                        6 -> wingPay(payInfo, t)
                        13 -> commonWebPay(payChannel.payment_channel, t, payInfo)
                        14 -> acledaPay(payInfo, t.buildAcledaPayParams())
                        else -> {
                        }
                    }
                }

                // The failure event is posted with status -2. payMethod is assigned only in
                // onSuccess, so onPayResult drops it after the broadcast unless payInfo still
                // carries a method from an earlier attempt.
                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    activityDelegate.hideLoadingDialog()
                    if (code == 200400) {//余额不足
                        showToast(R.string.balance_not_enough.toResString())
                    } else {
                        //下单失败直接调起失败回调
                        PayResultEvent.post(
                            PayDataEvent.create(payInfo, payChannel.payment_channel),
                            -2,
                            R.string.pay_error.toResString()
                        )
                    }
                }
            })
    }

    /** 余额支付不请求第三方渠道支付 **/
    private fun balancePay(payInfo: PayInfo, payBean: PayResultBean) {
        // Settles at once with status 0 and channel 99, because the server has already processed
        // the balance payment.
        PayResultEvent.post(PayDataEvent.create(payInfo, 99), 0, R.string.pay_success.toResString())
    }

    /**
     * Hands the submit_form_data, payInfo and channel number to the web view; this presenter does
     * nothing further here.
     */
    private fun commonWebPay(payChannel: Int, payResultBean: PayResultBean, payInfo: PayInfo) {
        CommPayWebViewActivity.start(mView.getActivityOrContext(), payResultBean.submit_form_data, payInfo, payChannel)
    }

    private fun piPay(payInfo: PayInfo, payResultBean: PayResultBean) {
        // Same as the common web pay, but without a channel argument.
        PiPayWebViewActivity.start(mView.getActivityOrContext(), payResultBean.submit_form_data, payInfo)
    }

    private fun weChatPay(payInfo: PayInfo, payBean: PayResultBean) {
        // The WeChat API object is built and registered with the request's appId, falling back to
        // a fixed string when that is null.
        val payReq = payBean.buildWeChatPayReq()!!
        val activityOrContext = mView.getActivityOrContext()
        val api = ThirdHelper.createWXAPI(activityOrContext, payReq.appId ?: "YOUR_WECHAT_APP_ID")
        // Only this missing-app branch hides the loading dialog.
        if (!api.isWXAppInstalled) {//没有安装微信
            activityDelegate.hideLoadingDialog()
            showToast(R.string.install_we_chat_first)
            return
        }
        api.registerApp(payReq.appId ?: "YOUR_WECHAT_APP_ID")
        // payInfo and the app id are stored before sendReq, so both are saved by the time WeChat
        // opens.
        PayInfo.savePayInfo(payInfo)
        EGetSSPUtils.put("wechat_app_id", payReq.appId ?: "YOUR_WECHAT_APP_ID")
        api.sendReq(payReq)
    }

    private fun aliPay(payInfo: PayInfo, payBean: PayResultBean) {
        // payV2 blocks until the Alipay flow finishes, so it runs inside the stream rather than
        // directly in this method.
        Observable.just(payBean).flatMap { bean ->
            val alipay = PayTask(mView.getActivityOrContext())
            val result = alipay.payV2(bean.submit_form_data, true)
            Observable.just(AliPayPayResult(result))
        }.bindEventAndSchedulersThread(mView).subscribe(object : DefaultOnNextConsumer<AliPayPayResult>() {

            override fun accept(it: AliPayPayResult) {
                // "9000" and "8000" post status 0 with the success text; "6001" posts -1 with the
                // cancel text; anything else posts -2 with the SDK memo, or pay_error when the
                // memo is null. The raw status is attached except on success.
                when (it?.getResultStatus()) {
                    "9000", "8000" ->
                        PayResultEvent.post(PayDataEvent.create(payInfo, 1), 0, R.string.pay_success.toResString())
                    "6001" ->
                        PayResultEvent.post(PayDataEvent.create(payInfo, 1), -1, R.string.pay_cancel.toResString(), it?.getResultStatus())
                    else ->
                        PayResultEvent.post(PayDataEvent.create(payInfo, 1), -2, it?.getMemo() ?: R.string.pay_error.toResString(), it?.getResultStatus())
                }
            }
        }, object : DefaultErrorConsumer(mView, false) {

            override fun accept(it: Throwable) {
                // The default error handling runs first; the -2 event then sends onPayResult down
                // its usual failure path.
                super.accept(it)
                PayResultEvent.post(PayDataEvent.create(payInfo, 1), -2, R.string.pay_error.toResString())
            }
        }, DefaultOnCompleteAction(mView))
    }

    private fun abaPay(payInfo: PayInfo, payURI: Uri?) {
        // Returns quietly when the install check fails.
        if (!BusinessHelper.judgeABAIsInstall(mView.getActivityOrContext())) {
            return
        }
        if (payURI == null) {
            mView.showToast(R.string.data_error)
            return
        }
        // payInfo is saved before launching and deleted again if starting the activity throws, so
        // no record remains for a launch that never happened.
        PayInfo.savePayInfo(payInfo)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = payURI
            // Request code 4099 returns to the host activity's onActivityResult.
            mView.getActivityOrContext().startActivityForResult(intent, 4099)
        } catch (e: Exception) {
            PayInfo.deletePayInfo()
            LogUtils.dTag("BasePayPresenter", "ABA支付失败: " + e.message)
        }
    }

    private fun wingPay(payInfo: PayInfo, payBean: PayResultBean) {
        // Hands submit_form_data and payInfo to the Wing web view.
        WingWebViewActivity.start(mView.getActivityOrContext(), payBean.submit_form_data, payInfo)
    }

    private fun mPay(payInfo: PayInfo, payBean: PayResultBean) {

    }

    private fun cashPay(payInfo: PayInfo, payBean: PayResultBean) {
        // Like balancePay, this posts status 0 at once, here with channel 98.
        PayResultEvent.post(PayDataEvent.create(payInfo, 98), 0, R.string.pay_success.toResString())
    }

    private fun uPay(payInfo: PayInfo, payURI: Uri?) {
        if (payURI == null) {
            mView.showToast(R.string.data_error)
            return
        }
        // Same save-then-launch pattern as abaPay, but with startActivity and no install check in
        // this method.
        PayInfo.savePayInfo(payInfo)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = payURI
            mView.getActivityOrContext().startActivity(intent)
            // The result_u_pay flag is written only when startActivity returns without throwing.
            EGetSSPUtils.put("result_u_pay", true)
        } catch (e: Exception) {
            PayInfo.deletePayInfo()
            LogUtils.dTag("BasePayPresenter", "u-pay支付失败: " + e.message)
        }
    }

    /**
     * 银联支付
     *
     * @param payBean
     */
    private fun unionPay(payInfo: PayInfo?, payBean: PayResultBean) {//银联支付
        // payInfo is saved even when the union pay map turns out to be null below.
        if (payInfo != null) {
            PayInfo.savePayInfo(payInfo)
        }
        val map = payBean.buildUnionPay()
        if (map == null) {
            return
        }
        val mode = map["mode"]
        val tn = map["tn"]
        // mode and tn are read from the map as they are; null values are passed straight to the
        // SDK.
        UPPayAssistEx.startPay(mView.getActivityOrContext(), null, null, tn, mode)
    }

    private fun onePay(payInfo: PayInfo, payURI: Uri?) {
        if (payURI == null) {
            // Unlike abaPay and uPay, this launcher hides the loading dialog on a null URI.
            activityDelegate.hideLoadingDialog()
            mView.showToast(R.string.data_error)
            return
        }
        PayInfo.savePayInfo(payInfo)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = payURI
            mView.getActivityOrContext().startActivity(intent)
            EGetSSPUtils.put("result_one_pay", true)
        } catch (e: Exception) {
            // On a failed launch it also prompts the user to install the app and hides the loading
            // dialog.
            LogUtils.dTag("BasePayPresenter", "one-pay支付失败: " + e.message)
            PayInfo.deletePayInfo()
            BusinessHelper.appIsNotInstall(mView.getActivityOrContext(), R.string.ask_install_app)
            activityDelegate.hideLoadingDialog()
        }
    }

    private fun abaCard(payInfo: PayInfo, payBean: PayResultBean) {
        // Hands submit_form_data and payInfo to the Upay web view.
        UpayWebViewActivity.start(mView.getActivityOrContext(), payBean.submit_form_data, payInfo)
    }

    private fun acledaPay(payInfo: PayInfo, payURI: Uri?) {
        // Same pattern as abaPay, with request code 4105.
        if (!BusinessHelper.judgeAcledaIsInstall(mView.getActivityOrContext())) {
            return
        }
        if (payURI == null) {
            mView.showToast(R.string.data_error)
            return
        }
        PayInfo.savePayInfo(payInfo)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = payURI
            mView.getActivityOrContext().startActivityForResult(intent, 4105)
        } catch (e: Exception) {
            PayInfo.deletePayInfo()
            LogUtils.dTag("BasePayPresenter", "acleda支付失败: " + e.message)
        }
    }

    /**
     * @param payInfo
     * @param payChannel
     * @param method 回调一定不为空
     */
    override fun payResultVerify(payInfo: PayInfo, payChannel: PayChannel?, method: (PayResultBean?) -> Unit) {
        // method receives the bean on success and null on failure, so callers must read null as
        // not verified.
        mModel.payResultVerify(payInfo, payChannel)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<PayResultBean>(true, false, mView) {

                override fun onSuccess(t: PayResultBean?) {
                    method(t)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    method(null)
                }
            })
    }

    /** 内部不需要更新ui，通过回调方式拿到是否需要发送红包 **/
    override fun requestRechargeConfigure(call: (Boolean) -> Unit) {
        // call runs only for a non-null bean and gets true only when is_send_red_packet equals 1.
        // A null bean, or a request failure that this code does not handle, never invokes call.
        BalanceRechargeModel().requestRechargeConfigure().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<BalanceBean>(true, false, mView) {
                override fun onSuccess(balanceBean: BalanceBean?) {
                    if (balanceBean != null) {
                        call(balanceBean.is_send_red_packet == 1)
                    }
                }
            }.setChangeUIAfterResult(false))
    }

}
