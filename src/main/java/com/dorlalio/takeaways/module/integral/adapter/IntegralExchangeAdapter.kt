/*
 * Fills each coupon exchange row from an ExchangeRedBean. The minimum order and the coupon amount
 * are formatted with the bean's currency code, and the points cost and validity go through string
 * resources. The bean's flags then set visibility, the enabled state and the text size.
 */
package com.dorlalio.takeaways.module.integral.adapter

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.integral.ExchangeRedBean
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class IntegralExchangeAdapter :DorlaLioBaseListAdapter<ExchangeRedBean>(R.layout.item_recycler_exchange) {

    override fun convert(holder: BaseViewHolder, item: ExchangeRedBean) {
        val type = item.title
        val available = toResString(R.string.exchange_available_order,
            item.least_amount.formatRateSymbolValue(item.currency_code))
        val point = toResString(R.string.exchange_points_redeem,item.point)
        val amount = item.amount.formatRateSymbolValue(item.currency_code)
        val expire = toResString(R.string.exchange_valid_day,item.expire)
        holder.setText(R.id.tvRedType,type).setText(R.id.tvAvailable,available)
            .setText(R.id.tvExpire,expire).setText(R.id.tvExChangeStatus,item.exchangeStatus)
            .setText(R.id.tvExchangePoint,point).setText(R.id.tvAmount,amount)

        // The daily limit tag shows when either day_limit or user_day_limit is above zero, and is
        // hidden when both are 0 or below.
        holder.getView<View>(R.id.tvLimitDay).visible(item.day_limit>0 || item.user_day_limit>0)
        // The status text is enabled only when exchange_status is 1, and any other value disables
        // it.
        holder.getView<TextView>(R.id.tvExChangeStatus).isEnabled = item.exchange_status ==1

        val tvExChangeStatus =  holder.getView<TextView>(R.id.tvExChangeStatus)
        holder.getView<View>(R.id.tvRedType).visible(!type.isNullOrBlank())
        // The status text is 10sp when hasSmallStatus is set and 13sp otherwise. Because one of
        // the two sizes is always set, a recycled row never keeps an earlier size.
        tvExChangeStatus?.setTextSize(TypedValue.COMPLEX_UNIT_SP,if (item.hasSmallStatus)10f else 13f)
    }
}
