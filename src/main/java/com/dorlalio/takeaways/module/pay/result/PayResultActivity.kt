/*
 * Shows the outcome of a payment from a PayInfo passed in the intent. initLogic wires the buttons
 * and paints the failure layout at once. initData then asks BasePayPresenter to verify the payment
 * and repaints from the answer. On success a countdown sends the user to the order detail
 * automatically. Each way of leaving, whether home, order detail or contact service, closes this
 * screen with killMySelf.
 */
package com.dorlalio.takeaways.module.pay.result

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.dorlalio.takeaways.R
import com.dorlalio.library.base.utils.RxUtils
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.databinding.ActivityPayResultBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.pay.base.BasePayContract
import com.dorlalio.takeaways.module.pay.base.BasePayPresenter
import com.dorlalio.takeaways.module.pay.helper.PayHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import com.trello.rxlifecycle4.android.ActivityEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

class PayResultActivity : DefaultMvpActivity<ActivityPayResultBinding>(), BasePayContract.BasePayView {

    companion object {
        fun start(activity: Activity, payInfo: PayInfo) {
            // The PayInfo is stored under "data", the key the lazy payInfo property reads back.
            Intent(activity, PayResultActivity::class.java).also { intent ->
                intent.putExtra("data", payInfo)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Handle of the auto-jump countdown, kept so a restart or onDestroy can dispose it.
     */
    private var downTimerDisposable: Disposable? = null
    private val basePayPresenter: BasePayPresenter by lazy { BasePayPresenter(this) }

    override fun createViewBinding(): ActivityPayResultBinding {
        return ActivityPayResultBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        basePayPresenter.detachView()
        super.onDestroy()
        // The timer is also bound to the DESTROY event in startCountDown; disposing here stops it
        // as well.
        downTimerDisposable?.dispose()
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.pay_result_title)
        rightView.visibility = View.VISIBLE
        rightView.setBackgroundResource(R.mipmap.icon_call_black_72)
        // 联系客服
        rightView.setOnClickListener {
            BusinessHelper.contactServicePhone(this)
        }
        get().payResultCopy.setOnClickListener {
            DorlaLioUtils.copy(this, payInfo?.orderNo, true)
        }
        get().payResultHome.setOnClickListener {
            MainActivity.start(this, 1, 1)
            killMySelf()
        }
        get().payResultLookOrder.setOnClickListener {
            toOrderDetail()
        }
        // payStatus still holds its default here, so the failure layout shows until verification
        // answers.
        initUI() // 先行初始化界面与ui
    }

    /**
     * 0 means success; initUI treats every other value as failure.
     */
    private var payStatus = 2 // 默认页面是失败

    // 先行初始化界面与ui，在处理支付结果逻辑
    override fun initData() {
        super.initData()
        val payMethod = payInfo?.payMethod
        // Verification needs both a PayInfo and its payMethod; without them the failure layout is
        // painted again.
        if (payInfo != null && payMethod != null) {
            basePayPresenter.payResultVerify(payInfo!!, payMethod) {
                // A null result or an isPaySuccess that is not true counts as failure.
                payStatus = if (it?.isPaySuccess == true) 0 else 2
                initUI()
            }
        } else {
            initUI()
        }
    }

    private fun initUI() {
        if (payStatus == 0) {
            initSuccessUI()
        } else {
            initFailUI()
        }
    }

    private fun initSuccessUI() {
        get().payResultStatusImg.setImageResource(R.mipmap.pay_result_success)
        get().payResultSuccess.visibility = View.VISIBLE
        get().payResultFail.visibility = View.GONE
        get().payResultStatusText.setText(R.string.pay_success)
        initPayPrice()
        initPayMethod()
        // 首页显示
        get().payResultHome.visibility = View.VISIBLE
        // The countdown starts only on the success layout; the failure layout has no automatic
        // jump.
        startCountDown()
    }

    private fun initFailUI() {
        get().payResultStatusImg.setImageResource(R.mipmap.pay_result_fail)
        get().payResultSuccess.visibility = View.GONE
        get().payResultFail.visibility = View.VISIBLE
        get().payResultStatusText.setText(R.string.pay_error)
        initPayPrice()
        initOrderNo()
        initErrorNO()
        initContractService()
        // 首页隐藏
        get().payResultHome.visibility = View.GONE
    }

    private fun initPayPrice() {
        val infoStr = toResString(R.string.pay_price) + "：" + payInfo?.payPrice.formatRateSymbolValue(payInfo?.currency_code)
        get().payResultPrice.text = infoStr
    }

    private fun initPayMethod() {
        val infoStr = toResString(R.string.payment_method) + "：" + payInfo?.payMethodStr
        get().payResultMethod.text = infoStr
    }

    private fun initOrderNo() {
        val infoStr = toResString(R.string.order_number) + "：" + payInfo?.orderNo
        get().payResultOrderNo.text = infoStr
    }

    private fun initErrorNO() {
        val infoStr = toResString(R.string.pay_result_error_code) + "：" + "39393939"
        get().payResultErrorNo.text = infoStr
    }

    private fun initContractService() {
        val part1 = getString(R.string.pay_result_contract_service)
        // part1Len is the boundary between the two spans. Example: if part1 has 10 characters and
        // part2 has 4, the grey span covers 0 to 10 and the theme-coloured, clickable span covers
        // 10 to 14.
        val part1Len = part1.length
        val spannable = SpannableStringBuilder(part1) // 初始化SpannableStringBuilder对象，传入字符串
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_typeface2)),
            0,
            part1Len,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE) // 设置span，第一个参数是要设置的span，第二个参数是开始的位置，第三个参数是结束的位置，第四个参数是风格

        val part2 = getString(R.string.contact_service)
        spannable.append(part2) // 追加的文本中添加点击事件，同时添加文本字体样式
        val part2Len = part2.length
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.themeColor)),
            part1Len,
            part1Len + part2Len,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        ) // 设置span，第一个参数是要设置的span，第二个参数是开始的位置，第三个参数是结束的位置，第四个参数是风格

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val params = IMParams()
                params.keyword = payInfo?.orderNo
                // Opens a service chat keyed by this order's number with type TAKEAWAY, then
                // closes the result screen.
                params.keywordType = "TAKEAWAY"
                BusinessHelper.contactService(this@PayResultActivity, params)
                killMySelf()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去除下划线
            }
        }, part1Len, part1Len + part2Len, Spannable.SPAN_INCLUSIVE_INCLUSIVE) // 设置span，第一个参数是要设置的span，第二个参数是开始的位置，第三个参数是结束的位置，第四个参数是风格

        get().payResultContractService.apply {
            // The link movement method is what lets a TextView deliver taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
            text  = spannable
        }
    }

    private fun toOrderDetail() {
        // justPaySuccess is left at its default of false for both the button and the countdown.
        PayHelper.toOrderDetail(this, payInfo)
        killMySelf()
    }

    private fun startCountDown() {
        val downTimeSeconds = 6L
        // Any earlier countdown is disposed first, so a second call restarts the timer instead of
        // running two.
        downTimerDisposable?.dispose()
        // intervalRange(0, 7, 0, 1s) emits 0 through 6, the first at once and then one per second.
        // Values 0 to 5 show 6 down to 1 seconds left, and 6 triggers the jump.
        downTimerDisposable = Observable.intervalRange(0, downTimeSeconds + 1, 0, 1, TimeUnit.SECONDS)
            .compose(RxUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == downTimeSeconds) {
                    toOrderDetail()
                } else {
                    updateDownCountTimeText(downTimeSeconds - it)
                }
            }, {
                // An error in the timer also sends the user to the order detail.
                toOrderDetail()
            }, {

            })
    }

    private fun updateDownCountTimeText(downTimeSeconds: Long) {
        val lookOrderDetail = toResString(R.string.look_order_detail)
        // The remaining seconds are turned into an Int for the x_second_jump format string.
        val xSecondJump = toResString(R.string.x_second_jump, downTimeSeconds.toInt())
        get().payResultLookOrder.text = "$lookOrderDetail($xSecondJump)"
    }

    private val payInfo: PayInfo? by lazy {
        // Read from the intent on first use and then cached; it is null when no "data" extra was
        // given.
        intent.getParcelableExtra("data")
    }
}
