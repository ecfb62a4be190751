/*
 * Lists exchangeable rewards and forwards a tap on an item's exchange button to the owner. Only
 * taps on the tvExChangeStatus child are registered. The handler passes the item id to onExchange,
 * but only when the item's exchange_status is 1. setData hides the whole view for a null or empty
 * list and otherwise replaces the adapter data.
 */
package com.dorlalio.takeaways.module.integral.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.integral.ExchangeRedBean
import com.dorlalio.takeaways.databinding.ViewIntegralExchangeBinding
import com.dorlalio.takeaways.module.integral.adapter.IntegralExchangeAdapter
import com.dorlalio.takeaways.utils.visible

/**
 * 积分兑换：可兑换的红包 / 优惠券；可兑换（exchange_status 为 1）的一项点「兑换」即兑换它。
 */
class IntegralExchangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val bind: ViewIntegralExchangeBinding =
        ViewIntegralExchangeBinding.inflate(LayoutInflater.from(context), this, true)

    private val exchangeAdapter = IntegralExchangeAdapter()

    /** 点了兑换（ExchangeRedBean.id） */
    var onExchange: ((Int?) -> Unit)? = null

    init {
        orientation = VERTICAL
        bind.recycler.layoutManager = LinearLayoutManager(context)
        bind.recycler.adapter = exchangeAdapter
        // Without this registration the child click listener below never fires.
        exchangeAdapter.addChildClickViewIds(R.id.tvExChangeStatus)
        exchangeAdapter.setOnItemChildClickListener { _, _, position ->
            val item = exchangeAdapter.data[position]
            // Items with any other status ignore the tap, and a null onExchange drops it; the id
            // may be null.
            if (item.exchange_status == 1) onExchange?.invoke(item.id)
        }
    }

    fun setData(list: List<ExchangeRedBean>?) {
        // Visibility is set first, so an empty list both hides the view and clears the adapter.
        visible(!list.isNullOrEmpty())
        exchangeAdapter.setList(list)
    }
}
