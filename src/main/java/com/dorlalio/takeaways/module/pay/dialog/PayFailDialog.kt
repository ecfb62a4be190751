/*
 * Payment-failure dialog that dismisses itself five seconds after it appears, or sooner on a
 * contact-service tap or cancel. Every dismissal runs close, which stops the timer and lets the
 * callback from initData intercept the default jump to the order detail page. If contact service
 * was tapped, close also opens customer service with the order number as keyword. initData must be
 * called before any dismissal, since close reads both lateinit fields.
 */
package com.dorlalio.takeaways.module.pay.dialog

import android.content.Context

import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.databinding.DialogPayFailBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.pay.helper.PayHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

class PayFailDialog(context: Context) : DorlaLioBaseDialog2<DialogPayFailBinding>(context) {

    private var timeDisposable: Disposable? = null

    private lateinit var payInfo: PayInfo

    private var isClickContractService = false

    private lateinit var method: (Int, Any?) -> Boolean

    override fun initViewBinding(): DialogPayFailBinding {
        return DialogPayFailBinding.inflate(layoutInflater)
    }

    fun initData(payInfo: PayInfo, method: (Int, Any?) -> Boolean) {
        this.payInfo = payInfo
        this.method = method
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.payFailContractService.setOnClickListener {
            isClickContractService = true
            dismiss()
        }
        setOnShowListener { startCountdown() }
        setOnDismissListener { close() }
    }

    /**
     * Errors are ignored; completion dismisses on the main thread, which in turn runs close.
     */
    private fun startCountdown() {
        timeDisposable = Flowable.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { dismiss() }
            .subscribe({}, {})
    }

    private fun close() {
        timeDisposable?.dispose()
        // If the context resolves to no activity, nothing else runs: no callback, navigation or
        // service contact.
        val activity = ActivityUtils.getActivityByContext(context) ?: return

        // The callback gets code 0 with no data; returning true skips the order detail navigation.
        val intercept = method.invoke(0, null)
        if (!intercept) {
            PayHelper.toOrderDetail(activity, payInfo)
        }

        if (isClickContractService) {
            // The flag is reset so a later dismissal does not open customer service again.
            isClickContractService = false
            val orderNo = payInfo.orderNo
            val params = IMParams().apply {
                keyword = orderNo
                keywordType = "TAKEAWAY"
            }

            BusinessHelper.contactService(activity, params)
        }
    }

    override fun canceledOnTouchOutside() = true
    override fun cancelable() = true
    override fun needTransparentBackground() = true //透明背景
}
