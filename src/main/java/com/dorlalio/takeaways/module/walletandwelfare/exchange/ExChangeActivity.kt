/*
 * Activity with a code field and a submit button. exchange() reads the code and sends it as the
 * "code" parameter to RedPacketApiService.exchangeRedPacket. On success it shows a toast, posts a
 * "redeemRedPacket" OperationEvent and finishes; WelfareFragment listens for that event and
 * reloads its red-packet pages. The presenter is created, but the exchange does not go through it,
 * and the WalletView callbacks are empty.
 */
package com.dorlalio.takeaways.module.walletandwelfare.exchange

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityExchangeBinding
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.red_packet.api.RedPacketApiService
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.utils.showToast
import org.greenrobot.eventbus.EventBus

/**
 * 兑换红包：输入兑换码（空码不提交），兑换成功后提示、通知红包列表刷新并关闭。
 */
class ExChangeActivity : DorlaLioActivity<WalletContract.Presenter, ActivityExchangeBinding>(),
    WalletContract.WalletView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ExChangeActivity::class.java))
        }
    }

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding(): ActivityExchangeBinding = ActivityExchangeBinding.inflate(layoutInflater)

    override fun initData() {
        setTitleValue(R.string.exchange)
        get().tvExChange.setOnClickListener { exchange() }
    }

    private fun exchange() {
        // Null text becomes a null code and whitespace is trimmed, so "  " counts as empty and is
        // not submitted.
        val code = get().editCode.text?.toString()?.trim()
        if (code.isNullOrEmpty()) {
            showToast(R.string.wallet_exchange_code_empty)
            return
        }
        DorlaLioHttpManager.createService(RedPacketApiService::class.java)
            .exchangeRedPacket(ParamsBuilder().add("code", code).build())
            .bindEventAndSchedulersThread(this)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, this) {
                override fun onSuccess(t: Any?) {
                    showToast(R.string.redeemed_success)
                    // The event is posted before finish so open red-packet lists refresh as this
                    // screen closes. The operation string must match the one WelfareFragment
                    // checks.
                    EventBus.getDefault().post(OperationEvent("redeemRedPacket"))
                    finish()
                }
            })
    }

    override fun setCouponsList(mutableList: List<Coupons>) {}

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {}
}
