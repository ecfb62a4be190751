/*
 * Shows the payment screen for a takeaway order before it is created. It reads the order
 * parameters and the amount for each channel from the launching Intent, loads the available
 * payment channels from the server, and lets the user pick online payment or cash on delivery. The
 * displayed total follows the selected channel and otherwise falls back to the dollar amount.
 * Confirming posts order/create; cash on delivery then goes straight to the order details, while
 * online payment continues in payOrder. Every success path ends in enterOrderDetails.
 */
package com.dorlalio.takeaways.order_confirm

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dorlalio.common.model.Data_WaiMai_PayOrder
import com.dorlalio.common.model.PaymentChannel
import com.dorlalio.common.model.PaymentPay
import com.dorlalio.common.model.RefreshEvent
import com.dorlalio.common.model.Response_WaiMai_CreateOrder
import com.dorlalio.common.model.Response_WaiMai_PayOrder
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.CommonUtils
import com.dorlalio.common.utils.ELog
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.common.utils.WaiMaiPay
import com.dorlalio.common.widget.AutoScrollTextView
import com.dorlalio.community.model.EventBusEventModel
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.PayActivity
import com.dorlalio.takeaways.activity.WaiMaiMainActivity
import com.dorlalio.takeaways.activity.WebViewActivity
import com.dorlalio.takeaways.dialog.CallDialog
import com.dorlalio.takeaways.fragment.WaiMai_HomeFragment
import com.dorlalio.takeaways.model.MessageEvent
import com.dorlalio.takeaways.order_confirm.view.PayChannelView2
import com.dorlalio.takeaways.utils.AnalyticsUtils
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import java.text.NumberFormat

/**
 * initView and initData are hooks overridden from PayActivity. The fields declared further down
 * are filled in initLogic before any click handler can read them.
 */
class OrderPayActivity: PayActivity() {
    companion object {
        /**
         * Every argument travels as an Intent extra. Most are read back in initLogic; storeId is
         * read by shopId and is_vat by isVat. paymentPay is written under both value and type, and
         * only value is read in this class.
         */
        @JvmStatic
        fun start(
            context: Context,
            httpParams: HttpParams,
            shopId: String,
            paymentPay: PaymentPay,
            oldRmbAmount: String,
            oldDollarAmount: String,
            isPayOnLine: Boolean,
            cashOnDeliveryStr: String?,
            vat: Boolean? = false //是否包含增值税
        ) {
            val intent = Intent(context, OrderPayActivity::class.java)
            intent.putExtra("data", httpParams)
            intent.putExtra("storeId", shopId)
            intent.putExtra("value", paymentPay)
            intent.putExtra("type", paymentPay)
            intent.putExtra("is_vat", vat)
            intent.putExtra("oldRmbAmount", oldRmbAmount)
            intent.putExtra("oldDollarAmount", oldDollarAmount)
            intent.putExtra("isPayOnLine", isPayOnLine)
            // When the extra is left out, getStringExtra returns null in initLogic, and
            // isPayCashOnDelivery then stays true.
            if (cashOnDeliveryStr != null) {
                intent.putExtra("cashOnDeliveryStr", cashOnDeliveryStr)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The layout must be set before initLogic, because initLogic finds every view by id. The
     * EventBus registration is what lets onMessageEvent receive RefreshEvent posts.
     */
    override fun initView() {
        setContentView(R.layout.activity_order_pay)
        initLogic()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering before the superclass teardown means no further RefreshEvent reaches this
     * screen once it is being destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Copies the launch extras into fields and wires both payment-method rows and the channel
     * picker. It ends by clicking the initial method, so that payMethod, the visibility of the
     * views and the displayed price all agree with the row shown as selected.
     */
    private fun initLogic() {
        var window = getWindow()
        if (window != null) {
            // Status bar colour 0 is fully transparent. Together with the layout flags below, this
            // lets the content draw underneath the status bar while the insets stay stable.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //Android5.0以上修改状态栏背景色
            window.statusBarColor = 0
            val decorView: View = window.decorView
            val opt = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = opt
        }
        // start puts both of these extras; if either one is missing, the cast throws here.
        httpParams = intent.getSerializableExtra("data") as HttpParams
        paymentPay = intent.getSerializableExtra("value") as PaymentPay
        // The 0.0 fallback keeps resetPayPrice able to parse oldDollarAmount when the extra is
        // absent.
        oldRmbAmount = intent.getStringExtra("oldRmbAmount") ?: "0.0"
        oldDollarAmount = intent.getStringExtra("oldDollarAmount") ?: "0.0"
        isPayOnLine = intent.getBooleanExtra("isPayOnLine", true)
        var cashOnDeliveryStr = intent.getStringExtra("cashOnDeliveryStr")
        // 有不可货到付款的说明时，不能选择货到付款
        isPayCashOnDelivery = TextUtils.isEmpty(cashOnDeliveryStr)
        // The same explanation text is shown in this scrolling view, which is made visible further
        // down only when cash on delivery is refused.
        findViewById<AutoScrollTextView>(R.id.orderPayCashOnDeliveryDesc)?.let {
            it.text = cashOnDeliveryStr
        }
        // With VAT, the text from the first '(' to the end of the label is greyed. For a label
        // such as 'Total (VAT)', the span runs from index 6 to 11. If the label has no '(', it
        // stays uncoloured.
        findViewById<TextView>(R.id.orderPayAmountDesc)?.let {
            if (!isVat) {
                it.text = toResString(R.string.total)
            } else {
                val content = toResString(R.string.total_contain_vat)
                val sbContent = SpannableStringBuilder(content)
                var index = content.indexOf("(")
                if (index >= 0) {
                    sbContent.setSpan(ForegroundColorSpan(ContextCompat.getColor(it.context, R.color.gray_typeface)), index, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                it.text = sbContent
            }
        }
        findViewById<Toolbar>(R.id.pay_toolbar).setNavigationOnClickListener(View.OnClickListener{ back() })
        findViewById<TextView>(R.id.pay_title)?.let {
            it.text = toResString(R.string.支付方式)
        }
        // When online payment is not offered, both the online row and its divider line are hidden.
        if (isPayOnLine) {
            findViewById<TextView>(R.id.orderPayOnLine)?.let {
                it.visibility = View.VISIBLE
                // Choosing online payment shows the channel list, sets payMethod to 1 and
                // recomputes the price from selectPayment.
                it.setOnClickListener {
                    it.isSelected = true //代表线上支付
                    val cod = findViewById<TextView>(R.id.orderPayCashOnDelivery)
                    cod.isSelected = false // 代表货到付款
                    findViewById<FrameLayout>(R.id.payChannelLayout).visibility = View.VISIBLE
                    payMethod = 1
                    findViewById<TextView>(R.id.payChannelCashDeliveryTips).visibility = View.GONE
                    updatePrice()
                }
            }
            findViewById<View>(R.id.orderPayLine).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.orderPayOnLine)?.let {
                it.visibility = View.GONE
            }
            findViewById<View>(R.id.orderPayLine).visibility = View.GONE
        }


        // When cash on delivery is refused, the row is greyed, shows the unselected icon and gets
        // an empty click listener, so tapping it changes nothing.
        if (!isPayCashOnDelivery) { //不可以选择货到付款
            findViewById<AutoScrollTextView>(R.id.orderPayCashOnDeliveryDesc)?.let {
                it.visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.orderPayCashOnDelivery)?.let {
                it.setTextColor(ContextCompat.getColor(it.getContext(), R.color.gray_typeface))
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.un_select,0)
                it.setOnClickListener {
                }
            }
        } else {
            findViewById<AutoScrollTextView>(R.id.orderPayCashOnDeliveryDesc)?.let {
                it.visibility = View.GONE
            }
            findViewById<TextView>(R.id.orderPayCashOnDelivery)?.let {
                it.setTextColor(ContextCompat.getColor(it.getContext(), R.color.black_typeface))
                // The row is marked selected up front. The performClick at the end of initLogic
                // decides which row really ends up selected.
                it.isSelected = true
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.store_condition_sort_item_img,0)
                // Choosing cash on delivery hides the channel list with INVISIBLE, so it keeps its
                // space in the layout. It sets payMethod to 0 and shows the dollar amount, because
                // no channel applies.
                it.setOnClickListener {
                    it.isSelected = true //代表货到付款
                    val olp = findViewById<TextView>(R.id.orderPayOnLine)
                    olp.isSelected = false
                    findViewById<FrameLayout>(R.id.payChannelLayout).visibility = View.INVISIBLE
                    payMethod = 0
                    findViewById<TextView>(R.id.payChannelCashDeliveryTips).visibility = View.VISIBLE
                    resetPayPrice()
                }
            }
        }
        // confirm sends whatever payMethod holds at the moment of the click.
        findViewById<TextView>(R.id.orderPayConfirm).setOnClickListener {
            confirm()
        }
        //支付方式的调换
        findViewById<PayChannelView2>(R.id.payChannelView).setOnPayChannelChanged(object : PayChannelView2.OnPayChannelChanged{
            // Lets the picker reject a channel before accepting it; isShowToast allows the check
            // to run silently. Wallet payment needs a known balance at least as large as the
            // wallet amount: a balance of 5.00 against an amount of 8.20 fails. PiPay is refused
            // below 0.75, and a missing PiPay amount becomes Double.MAX_VALUE, so it passes. Every
            // other check falls through to the superclass rule.
            override fun isCanUse(clickPayDetailItem: PaymentChannel.PayDetail, isShowToast: Boolean): Boolean {
                if (clickPayDetailItem.payment == "money") { //钱包余额支付的判断
                    clickPayDetailItem.money_amount ?: return false
                    // A missing wallet amount counts as 0.0, so any known balance passes.
                    if ((clickPayDetailItem.money_amount?.toDouble() ?: 0.0) < (paymentPay?.money?.amount?.toDouble() ?: 0.0)) {
                        if (isShowToast) {
                            ToastUtil.show(R.string.余额不足)
                        }
                        return false
                    }
                }
                if (clickPayDetailItem.payment == "pipay") {
                    val pipayAmount = paymentPay?.pipay?.amount?.toDouble() ?: Double.MAX_VALUE
                    if (pipayAmount < 0.75) {
                        if (isShowToast) {
                            ToastUtil.show(R.string.PiPay支付金额不能小于)
                        }
                        return false
                    }
                }
                return super.isCanUse(clickPayDetailItem, isShowToast)
            }

            // Only a non-null selection replaces selectPayment; a null one keeps the previous
            // channel and the price already shown.
            override fun onChange(
                paymentChannel: PaymentChannel?,
                selectPayChannel: PaymentChannel.PayDetail?
            ) {
                selectPayChannel?.let {
                    selectPayment = selectPayChannel
                    updatePrice()
                }
            }
        })

        // The dollar amount is shown first. The click below calls updatePrice for online payment,
        // but selectPayment stays null until getPaymentChannel succeeds, so the dollar amount
        // remains on screen until then.
        resetPayPrice() //重置显示价格
        if (isPayOnLine) findViewById<TextView>(R.id.orderPayOnLine)?.performClick()
        else findViewById<TextView>(R.id.orderPayCashOnDelivery)?.performClick()
    }

    /**
     * Set by the picker's onChange and after the channel list loads. updatePrice reads it to
     * choose the amount, and payOrder reads it to choose the payment code.
     */
    var selectPayment: PaymentChannel.PayDetail? = null
    /**
     * Filled from the order/create response. enterOrderDetails and requestPaySuccessedMsg do
     * nothing while it is null.
     */
    private var orderId: String? = null
    private lateinit var httpParams: HttpParams
    private lateinit var paymentPay: PaymentPay
    private var oldRmbAmount: String? = null
    private lateinit var oldDollarAmount: String
    private var isPayOnLine: Boolean = true
    private var isPayCashOnDelivery: Boolean = true
    /**
     * confirm sends this value as online_pay.
     */
    var payMethod = 1 //1代表线上支付 0代表货到付款
    /**
     * The same formatter serves both resetPayPrice and updatePrice, so the dollar amount and the
     * per-channel amounts are rendered alike.
     */
    private val nf: NumberFormat by lazy {
        NumberFormatUtils.getInstance()
    }
    /**
     * Lazy, so is_vat is read only on first use, which happens once initLogic builds the total
     * label.
     */
    private val isVat: Boolean by lazy {
        intent.getBooleanExtra("is_vat", false)
    }

    //重置支付价格
    fun resetPayPrice() {
        findViewById<TextView>(R.id.orderPayAmount).text = nf.format(oldDollarAmount.toDouble())
    }

    /**
     * Maps the selected channel's payment code to its amount in paymentPay. The Alipay amount is
     * shown as given with a ¥ prefix, and every other listed code is formatted through nf. An
     * unlisted code or a null amount leaves the previous text unchanged.
     */
    fun updatePrice() {
        // The local copy gives the null check a value that later writes to the field cannot
        // change.
        var selectPayment = selectPayment
        if (selectPayment == null) {
            resetPayPrice()
            return
        }
        var amount: String? = null
        var currencyAmount: String? = null
        when (selectPayment!!.payment) {
            "money"         -> currencyAmount = paymentPay!!.money?.amount
            "alipay"        -> amount = paymentPay!!.alipay?.amount
            "wxpay"         -> currencyAmount = paymentPay!!.wxpay?.amount
            "icbcwxpay"     -> currencyAmount = paymentPay!!.icbcwxpay?.amount
            "icbcalipay"     -> currencyAmount = paymentPay!!.icbcalipay?.amount
            "mpay"          -> currencyAmount = paymentPay!!.mpay?.amount
            "pipay"         -> currencyAmount = paymentPay!!.pipay?.amount
            "aba"           -> currencyAmount = paymentPay!!.aba?.amount
            "moovpay"       -> currencyAmount = paymentPay!!.moovpay?.amount
        }
        if (selectPayment!!.payment == "alipay") {
            findViewById<TextView>(R.id.orderPayAmount).text = "¥$amount"
        } else {
            if (currencyAmount != null) {
                findViewById<TextView>(R.id.orderPayAmount).text = nf.format(currencyAmount!!.toDouble())
            }
        }
    }

    /**
     * This is the only server request made on entry; the picker stays empty until it answers.
     */
    override fun initData() {
        getPaymentChannel()
    }

    /**
     * The back key and the toolbar arrow both just finish, without creating an order.
     */
    override fun onBackPressed() {
        back()
    }

    private fun back() {
        finish()
    }

    //获取支付类型
    private fun getPaymentChannel() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("type", "waimai")
            // Each coordinate falls back to its fixed value on its own, and only when that
            // coordinate is exactly 0.0.
            jsonObject.put("lat", if (Api.USER_LAT != 0.0) Api.USER_LAT else 11.555711)
            jsonObject.put("lng", if (Api.USER_LNG != 0.0) Api.USER_LNG else 104.923819)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        HttpUtils.postUrl(this, "client/payment/getPayments", jsonObject.toString(), true, object : OnRequestSuccessCallback {
            // Parses the channel list, gives the wallet entry its balance, removes ABA when
            // Utils.isShowAbaPay is false, chooses a default index and passes the result to
            // PayChannelView2. If an exception is thrown anywhere in this block, the picker is
            // left uninitialized.
            override fun onSuccess(url: String, response: String) {
                ProgressDialogUtil.dismiss()
                try {
                    var payChannelBean: PaymentChannel?
                    payChannelBean = Gson().fromJson(response, PaymentChannel::class.java)
                    // Only the first wallet entry receives the balance, and isCanUse later
                    // compares that balance against the wallet amount.
                    val payChannels: MutableList<PaymentChannel.PayDetail> = payChannelBean?.data?.filter { it.payment == "money" }?.toMutableList() ?: mutableListOf()
                    if (payChannels.isNotEmpty()) {  //钱包余额支付项带上钱包余额
                        val money = payChannels[0]
                        money.money_amount = payChannelBean?.money_amount
                    }
                    // Removing through this reference changes payChannelBean.data itself, so
                    // initPayChannel never receives the removed ABA entries.
                    val list = payChannelBean?.data //这里不拷贝副本
                    list?.let {
                        // The iterator starts at list.size and moves backwards; remove() drops the
                        // element that previous() just returned.
                        val iterator = list.listIterator(list.size)
                        while (iterator.hasPrevious()) {
                            val payChannelBean = iterator.previous()
                            if (TextUtils.equals("aba", payChannelBean.payment)) {
                                if (!Utils.isShowAbaPay()) {  //判断是否显示aba pay
                                    iterator.remove()
                                }
                            }
                        }
                    }
                    //判断若钱包余额小于实际支付金额，默认选中其他支付方式
                    var needCheckIndex = -1
                    // The default moves away from index 0 only when the balance is below the
                    // wallet amount. The first alipay, mpay or icbcalipay entry wins. Failing
                    // that, the scan takes whichever comes first: a pipay entry, when the PiPay
                    // amount exceeds 0.75, or an aba entry. For example, with a balance of 2, a
                    // wallet amount of 10, a PiPay amount of 0.50 and the list [money, pipay,
                    // aba], the result is index 2.
                    if (Utils.parseDouble(payChannelBean?.money_amount) < Utils.parseDouble(paymentPay?.money?.amount)) {
                        val payDetails: List<PaymentChannel.PayDetail>? = payChannelBean?.data
                        if (payChannelBean != null && payDetails != null) {
                            for (i in payDetails.indices) {
                                if (needCheckIndex == -1 && (TextUtils.equals(payDetails.get(i).payment, "alipay")
                                            || TextUtils.equals(payDetails.get(i).payment, "mpay")
                                            || TextUtils.equals(payDetails.get(i).payment, "icbcalipay")
                                            )
                                ) {
                                    needCheckIndex = i
                                }
                            }
                        }
                        if (needCheckIndex == -1 && payChannelBean != null && payChannelBean.data != null ) {
                            //当其他的都未符合条件时则进行条件筛选
                            for (i in payChannelBean.data.indices) {
                                if (needCheckIndex == -1) {
                                    if (TextUtils.equals("pipay", payChannelBean.data[i].payment)  //PiPay的金额需大于0.75
                                    ) {
                                        val money = paymentPay?.pipay?.amount
                                        if (Utils.parseDouble(money) > 0.75) {
                                            needCheckIndex = i
                                            continue
                                        }
                                    }
                                    if (TextUtils.equals("aba", payChannelBean.data[i].payment)) {  //最后默认选中则为ABA BANK
                                        needCheckIndex = i
                                    }
                                }
                            }
                        }
                    }
                    // Index 0 is used when no fallback was found. selectPayment is then read back
                    // from the picker, so whichever channel the picker settles on is the one
                    // payOrder uses.
                    findViewById<PayChannelView2>(R.id.payChannelView).initPayChannel(payChannelBean, if (needCheckIndex != -1) needCheckIndex else 0)
                    selectPayment = findViewById<PayChannelView2>(R.id.payChannelView).selectPayChannel
                } catch (ex: Exception) {
                }
            }

            // Only dismisses the progress dialog; the picker stays empty after a failure.
            override fun onErrorAnimate() {
                ProgressDialogUtil.dismiss()
            }

            override fun onBeforeAnimate() {}
        })
    }

    /**
     * online_pay is put into the shared httpParams on every call, so a retry from
     * showRepeatCreateOrderDlg sends the same parameters plus confirmed_code. A positive status
     * means the order exists. Status -3040 offers the duplicate-order dialog. Any other status
     * goes to Utils.exit with that status, and then the server message is shown.
     */
    private fun confirm() {
        httpParams.put("online_pay", payMethod)
        HttpUtils.postV2Url(this, "order/create", httpParams, true, object : OnRequestSuccessCallback {
            @SuppressLint("CheckResult")
            override fun onSuccess(url: String, response: String) {
                try {
                    Hawk.get("order_need_refresh", true)
                    ProgressDialogUtil.dismiss()
                    val responseWaiMai_createOrder = Gson().fromJson(response, Response_WaiMai_CreateOrder::class.java)
                    if (responseWaiMai_createOrder.status > 0) {
                        orderId = responseWaiMai_createOrder.data.order_id
                        // With cash on delivery nothing is left to pay, so the order details open
                        // at once.
                        if (payMethod == 0) {
                            enterOrderDetails()
                        } else {
                            var lockBean = responseWaiMai_createOrder.data.member
                            payOrder()
                        }
                    } else {
                        if (responseWaiMai_createOrder.status == -3040) {  //弹窗提示
                            showRepeatCreateOrderDlg(responseWaiMai_createOrder.data.confirmed_code)
                        } else {
                            Utils.exit(this@OrderPayActivity, responseWaiMai_createOrder.status.toString())
                            ToastUtil.show(responseWaiMai_createOrder.msg)
                        }
                    }

                } catch (e: Exception) {
                }
            }

            override fun onErrorAnimate() {
                ProgressDialogUtil.dismiss()
            }

            override fun onBeforeAnimate() {}
        })
    }

    /**
     * The left button opens WaiMaiMainActivity with type GO_ORDER and closes this screen. The
     * right button runs confirm again with the server's confirmed_code added; that code stays in
     * httpParams for any later confirm.
     */
    fun showRepeatCreateOrderDlg(confirmedCode: String) {
        try {
            CallDialog(this)
                .setTipTitle(getString(R.string.温馨提示))
                .setMessage(getString(R.string.系统检测到您有未完成的重复订单是否确认继续下单))
                .setLeftButton(mContext.getString(R.string.look_order)) {
                    val intent = Intent(this@OrderPayActivity, WaiMaiMainActivity::class.java)
                    intent.putExtra(WaiMaiMainActivity.TYPE, "GO_ORDER")
                    startActivity(intent)
                    finish()
                }
                .setLeftTextColor(ContextCompat.getColor(mContext, R.color.color_FD7003))
                .setLeftTextBold(true)          // 设置左面字体为粗体
                .setRightButton(getString(R.string.继续下单)) {
                    httpParams.put("confirmed_code", confirmedCode)
                    confirm()
                }
                .setRightAllCapsText(true)      //右边按钮内容显示为大写样式
                .setRightTextColor(ContextCompat.getColor(mContext, R.color.color_8C8C8C))
                .show()
        } catch (e: Exception) {
        }
    }

    /**
     * Read from the storeId extra on every access, so no field has to hold it.
     */
    private val shopId: String?
        private get() = intent.getStringExtra("storeId")

    /**
     * Has no effect while orderId is null. Otherwise it opens the detail screen, clears the cached
     * cart for this shop, posts two refresh events, sets order_need_refresh in Hawk and finishes.
     * Several callbacks lead here, and each call repeats all of these steps.
     */
    fun enterOrderDetails() {
        orderId?.let {
            CommonUtils.startOrderDetail(this@OrderPayActivity, orderId!!, "ORDER_NEW")
            SaveCommodityUtils.clearShopCart(shopId) // 下单成功，清空该店铺缓存

            try {
                EventBus.getDefault().post(MessageEvent(WaiMai_HomeFragment.REFRESH_SHOPITEM))

                Hawk.put("order_need_refresh", true)
                EventBus.getDefault().post(EventBusEventModel<Any>(3))
                ProgressDialogUtil.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            finish()
        }
    }

    /**
     * Runs once the order exists, and does nothing when no channel is selected. Without a network
     * connection it only shows a toast. pipay and moovpay open a web page built from the order id
     * and the wallet flag, then wait for its result. Every other code first asks
     * client/payment/order for the payment data, with use_money set to 1 only for wallet payment.
     */
    private fun payOrder() {
        selectPayment?.let{
            val context = this@OrderPayActivity
            if (!Utils.isHasNet(context)) {
                ToastUtil.show(R.string.当前无网络)
                return@let
            }
            val money = "money" == selectPayment!!.payment
            if ("pipay" == selectPayment!!.payment) {
                val url = String.format(Api.PIPAY_URL, orderId, if (money) 1 else 0)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.URL, url)
                intent.putExtra("TRADE_NO", orderId)
                // The page's result comes back to onActivityResult under this code, which triggers
                // the server recheck.
                startActivityForResult(intent, 786)
            } else if ("moovpay" == selectPayment!!.payment) {
                val url = String.format(Api.MOOVPAY_URL, orderId, if (money) 1 else 0)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.URL, url)
                intent.putExtra("TRADE_NO", orderId)
                startActivityForResult(intent, 789)
            } else {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("order_id", orderId)
                    jsonObject.put("code", selectPayment!!.payment)
                    jsonObject.put("use_money", if (money) 1 else 0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val json = jsonObject.toString()
                ProgressDialogUtil.showProgressDialog(context)
                HttpUtils.postUrl(context, "client/payment/order", json, false, object : OnRequestSuccessCallback {
                    override fun onSuccess(url: String, response: String) {
                        ProgressDialogUtil.dismiss()
                        try {
                            val payOrder_result = Gson().fromJson(response, Response_WaiMai_PayOrder::class.java)
                            // An error value of "0" means success. go_order_detail "1" shows the
                            // success toast and opens the details, and wallet payments go straight
                            // to the details as well. Otherwise the data goes to the channel
                            // handler, except for ABA when its app is not installed; in that case
                            // a dialog leads to the order details instead.
                            if (payOrder_result?.error == "0") {
                                if (payOrder_result.data?.go_order_detail != null
                                    &&  payOrder_result.data?.go_order_detail == "1") {
                                    ToastUtil.show(getString(R.string.支付成功))
                                    enterOrderDetails()
                                } else if (selectPayment!!.payment == "money") {  //钱包余额支付
                                    enterOrderDetails()
                                } else {
                                    ELog.i("pay data:" + payOrder_result.data)
                                    //如果是ABA BANK支付，但是未安装ABA APP的话则不进行支付操作
                                    if ("aba" == selectPayment!!.payment && !Utils.isInstallABA()) {
                                        Utils.showNotInstallABAMessageDialog(
                                            this@OrderPayActivity,
                                            View.OnClickListener { enterOrderDetails() }
                                        )
                                    } else {
                                        payOrder(selectPayment!!.payment, payOrder_result.data)
                                    }
                                }
                            } else {
                                // Failures go to Utils.exit with the error code before the server
                                // message is shown, the same way confirm handles failures.
                                Utils.exit(this@OrderPayActivity, payOrder_result.error)
                                ToastUtil.show(payOrder_result.message)
                            }
                        } catch (e: Exception) {
                            // A parse error shows a toast and records the exception through
                            // Utils.saveCrashInfo2File; the screen stays open.
                            ToastUtil.show(getString(R.string.数据解析异常))
                            Utils.saveCrashInfo2File(e)
                        }
                    }

                    override fun onErrorAnimate() {
                        ProgressDialogUtil.dismiss()
                    }

                    override fun onBeforeAnimate() {}
                })
            }
        }
    }

    //支付
    fun payOrder(
        code: String,
        data: Data_WaiMai_PayOrder
    ) {
            // DealWithPayOrder carries out the payment for the given channel code. onFinish
            // ignores the finished flag: every call records Pay_successful and opens the order
            // details.
            DealWithPayOrder(code, data, object : WaiMaiPay.OnPayListener {
                override fun onFinish(finished: Boolean) {
                    AnalyticsUtils.getInstance().onEventAnalysis("Pay_successful") //支付成功打点
                    enterOrderDetails()
                    ProgressDialogUtil.dismiss(this@OrderPayActivity)
                }
            })
    }

    //微信支付成功的回调
    @Subscribe
    fun onMessageEvent(event: RefreshEvent) {
        // Any other message is ignored. Events arrive only between the registration in initView
        // and the unregistration in onDestroy.
        if (event.getmMsg().equals("weixin_pay_success")) {
            enterOrderDetails()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three request codes lead to the same server recheck whatever resultCode says, so
        // closing the web page without paying also ends in the order details.
        when (requestCode) {
            786 -> requestPaySuccessedMsg(orderId)
            789 -> requestPaySuccessedMsg(orderId)
            787 -> requestPaySuccessedMsg(orderId)
        }
    }

    //支付页面返回后，向服务端复查订单的支付状态
    private fun requestPaySuccessedMsg(orderId: String?) {
        // Does nothing when orderId is null. The response body is never inspected: any successful
        // reply opens the order details, and a failed request leaves the user on this screen.
        orderId?.apply {
            val json = JSONObject()
            try {
                json.put("order_id", orderId)
            } catch (e: JSONException) {
                Toast.makeText(this@OrderPayActivity, R.string.很抱歉程序出错了, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            HttpUtils.postUrl(
                this@OrderPayActivity,
                "client/payment/recheckorderpayment",
                json.toString(),
                true,
                object : OnRequestSuccessCallback {
                    override fun onBeforeAnimate() {}
                    override fun onSuccess(url: String, response: String) {
                        ELog.i("pipay check already")
                        enterOrderDetails()
                    }

                    override fun onErrorAnimate() {}
                })
        }
    }
}
