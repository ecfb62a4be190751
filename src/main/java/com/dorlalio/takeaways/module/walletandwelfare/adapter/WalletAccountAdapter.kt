/*
 * List adapter that binds one BalanceBean per row: a currency name and its balance.
 */
package com.dorlalio.takeaways.module.walletandwelfare.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.getCurrencyByCode

/**
 * 多外币账户：每行一个币种的余额
 */
class WalletAccountAdapter(dataList: List<BalanceBean>?) :
    BaseAdapter<BalanceBean>(R.layout.item_recycler_wallet_account, dataList) {

    override fun convert(holder: BaseViewHolder, item: BalanceBean) {
        // When getCurrencyByCode finds nothing, or the currency has no title, the raw
        // currency_code itself is shown, e.g. "XYZ".
        holder.setText(R.id.tvTitle, getCurrencyByCode(item.currency_code)?.title ?: item.currency_code)
        holder.setText(R.id.tvMoney, item.balance.addCurrencySymbol(item.currency_code))
    }
}
