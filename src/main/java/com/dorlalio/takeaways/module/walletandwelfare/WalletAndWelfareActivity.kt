/*
 * Hosts a single WalletFragment under a title chosen by the launch type, and forwards date ranges
 * returned from another screen to that fragment. The presenter comes from createPresenter, and
 * both WalletView callbacks do nothing here.
 */
package com.dorlalio.takeaways.module.walletandwelfare

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityTabViewPagerBinding
import com.dorlalio.takeaways.module.walletandwelfare.wallet.WalletFragment
import java.util.Date

class WalletAndWelfareActivity : DorlaLioActivity<WalletContract.Presenter, ActivityTabViewPagerBinding>()
    , WalletContract.WalletView{

    /**
     * Created together with the activity, so onActivityResult reaches the same instance that
     * initData attached.
     */
    val wallet = WalletFragment.newInstance("balance")

    companion object {
        const val type_wallet = "wallet"
        const val type_welfare = "welfare"

        @JvmStatic
        fun start(context: Context, type: String, selectItemPos: Int = 0) {
            Intent(context, WalletAndWelfareActivity::class.java).also {
                it.putExtra("type", type)
                it.putExtra("value", selectItemPos)
                context.startActivity(it)
            }
        }
    }

    override fun createPresenter(): WalletContract.Presenter {
        return WalletPresenter(this)
    }

    override fun createViewBinding(): ActivityTabViewPagerBinding {
        return ActivityTabViewPagerBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
    }

    override fun initData() {
        // Only type_wallet picks the first title; type_welfare, any other value or a missing extra
        // picks the second.
        if (intent.getStringExtra("type") == type_wallet) {
            setTitleValue(resources.getStringArray(R.array.welfareOrwallet)[0])
        }else{
            setTitleValue(resources.getStringArray(R.array.welfareOrwallet)[1])
        }

        // The commit runs synchronously, and state loss is allowed so it does not throw after
        // state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.contentFrame, wallet).commitNowAllowingStateLoss()
    }

    /**
     * 切换时间后刷新当前数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Expects request code 1 with a Date array under DATE; the times of element 0 and element
        // 1, in milliseconds, go to setFiltrateData in that order.
        if (requestCode == 1) {
            if (data != null && data.hasExtra("DATE")) {
                val simpleDate = data.getSerializableExtra("DATE") as Array<Date>
                wallet.setFiltrateData(simpleDate[0].time, simpleDate[1].time)
            }
        }
    }

    override fun setCouponsList(mutableList: List<Coupons>) {

    }

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {

    }

}
