/*
 * Points screen: it wires the header and exchange views to the presenter and then asks the
 * presenter for all page data. Results come back through requestDataResult as numeric codes, and
 * each code is routed to one child view. The casts are safe, so a payload of the wrong type
 * reaches the view as null. In lists, elements of other types are dropped.
 */
package com.dorlalio.takeaways.module.integral.activity

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.integral.EarnItemBean
import com.dorlalio.takeaways.bean.integral.ExchangeRedBean
import com.dorlalio.takeaways.bean.integral.SignItemBean
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ActivityIntegralBinding
import com.dorlalio.takeaways.module.integral.IntegralContract
import com.dorlalio.takeaways.module.integral.IntegralPresenter

/**
 * 积分：可用积分与签到、幸运转盘、赚积分、积分兑换（IntegralPresenter 的结果码：16 积分，17 兑换列表，
 * 18 转盘，19 赚积分，20 签到信息，21 签到结果）。
 */
class IntegralActivity : DorlaLioActivity<IntegralContract.Presenter, ActivityIntegralBinding>(),
    IntegralContract.IntegralView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IntegralActivity::class.java))
        }
    }

    override fun createPresenter(): IntegralContract.Presenter = IntegralPresenter(this)

    override fun createViewBinding(): ActivityIntegralBinding = ActivityIntegralBinding.inflate(layoutInflater)

    override fun initData() {
        // The callbacks are set before uiDataUpdate, so taps on results that arrive early already
        // reach the presenter.
        setTitleValue(R.string.mine_title_integral)
        get().headerView.onSignClick = { presenter.postSign() }
        get().exchangeView.onExchange = { presenter.postExchange(it) }
        presenter.uiDataUpdate()
    }

    override fun requestDataResult(what: Int, o: Any?, o2: Any?) {
        // Code 16 updates the header's point total and 20 its sign-in block; these two write to
        // the same total text, so whichever arrives last is shown. Codes 17 and 19 fill the
        // exchange and earn lists, and 18 fills the lucky wheel.
        when (what) {
            16 -> get().headerView.setUserPoint(o as? BalanceBean)
            17 -> get().exchangeView.setData((o as? List<*>)?.filterIsInstance<ExchangeRedBean>())
            18 -> get().luckyView.setBalanceBean(o as? BalanceBean)
            19 -> get().earnView.setData((o as? List<*>)?.filterIsInstance<EarnItemBean>())
            20 -> get().headerView.setSignData(o as? SignItemBean)
        }
    }
}
