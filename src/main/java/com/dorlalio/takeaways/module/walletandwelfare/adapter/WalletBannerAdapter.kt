/*
 * Banner adapter that binds each BalanceBean page. Position alone decides which layout a page
 * shows, and the points page's button opens the lucky-spin web page through WebViewActivity.
 */
package com.dorlalio.takeaways.module.walletandwelfare.adapter

import android.view.View
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.module.common.banner.base.DorlaLioBaseBannerAdapter
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.zhpan.bannerview.BaseViewHolder

/**
 * 钱包卡片：第一页为余额（余额与代金券余额），其后为积分（积分与幸运转盘入口）。
 */
class WalletBannerAdapter(list: List<BalanceBean>?) :
    DorlaLioBaseBannerAdapter<BalanceBean>(R.layout.item_banner_wallet, list) {

    override fun bindData(holder: BaseViewHolder<BalanceBean>, data: BalanceBean, position: Int, pageSize: Int) {
        // Only the first page is the balance card; every later page, whatever its data, shows
        // points.
        val isBalance = position == 0
        // A holder can be reused for another position, so both layouts have their visibility set
        // on every bind.
        holder.findViewById<View>(R.id.layout).visible(isBalance)
        holder.findViewById<View>(R.id.integralLayout).visible(!isBalance)
        if (isBalance) {
            holder.findViewById<TextView>(R.id.title).text = R.string.title_balance.toResString()
            holder.findViewById<TextView>(R.id.tvMoney).text = data.balance.addCurrencySymbol(data.currency_code)
            holder.findViewById<TextView>(R.id.title1).text = R.string.wallet_header_coupon.toResString()
            holder.findViewById<TextView>(R.id.tvMoney1).text = data.voucher_balance.addCurrencySymbol(data.currency_code)
        } else {
            holder.findViewById<TextView>(R.id.tvCouponVaule).text = data.points.toString()
            // The button text and whether a tap does anything both come from this one flag, read
            // once per bind.
            val spinOpen = data.is_close == 1
            holder.findViewById<TextView>(R.id.tvGo).text =
                (if (spinOpen) R.string.wallet_spin_go else R.string.wallet_spin_not).toResString()
            // The listener is replaced on each bind. A missing id becomes 0 and a missing title an
            // empty string, and the string getUserLucyPoint returns is the url that gets opened.
            holder.findViewById<View>(R.id.tvGo).setOnClickListener {
                // 转盘开放时（is_close 为 1）才打开，与积分页的入口一致
                if (spinOpen) WebViewActivity.start(
                    it.context, BusinessHelper.getUserLucyPoint(data.id ?: 0, data.title?.currentText ?: "")
                )
            }
        }
    }
}
