/*
 * Lists unpaid orders with their store logo, a status and a payment countdown. The adapter keeps
 * its own copy of the orders, and setData or setShowInfo replace that copy or toggle the info
 * area, then rebind everything. createTimer starts a one-second tick on the main thread that
 * rebinds only the countdown through the time payload. The tick keeps running until disposeTimer
 * is called.
 */
package com.dorlalio.takeaways.module.takeaway.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ItemBannerPaidStatusBinding
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 待支付订单（竖向轮播）：门店图标、状态和剩余支付时间（每秒刷新）；
 * showInfo 为 false 时收起，只显示门店图标
 */
class PaidStatusAdapter(dataList: List<OrderInfoBean>?) :
    RecyclerView.Adapter<PaidStatusAdapter.PaidViewHolder>() {

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    private val list = ArrayList<OrderInfoBean>().apply { dataList?.let { addAll(it) } }
    private var showInfo = true
    private var timerDisposable: Disposable? = null

    class PaidViewHolder(val bind: ItemBannerPaidStatusBinding) : RecyclerView.ViewHolder(bind.root)

    fun setData(dataList: List<OrderInfoBean>?) {
        list.clear()
        dataList?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    fun setShowInfo(show: Boolean) {
        showInfo = show
        notifyDataSetChanged()
    }

    /**
     * 每秒刷新剩余支付时间
     */
    fun createTimer() {
        disposeTimer()
        // Disposing first keeps only one timer running. The first tick comes one second after the
        // start.
        timerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The payload lets onBindViewHolder refresh only the time text.
                notifyItemRangeChanged(0, itemCount, PAYLOAD_TIME)
            }, {})
    }

    fun disposeTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaidViewHolder {
        return PaidViewHolder(ItemBannerPaidStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PaidViewHolder, position: Int, payloads: MutableList<Any>) {
        // Without the time payload, super falls back to the full bind below.
        if (payloads.contains(PAYLOAD_TIME)) {
            bindTime(holder, list[position])
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: PaidViewHolder, position: Int) {
        val item = list[position]
        holder.bind.ivPaidLogo.load(item.store_logo.formatCDN("!96x96.jpg"))
        holder.bind.infoPaidLayout.visible(showInfo)
        holder.bind.tvPaidStatus.setText(R.string.order_status_wait_pay)
        bindTime(holder, item)
        holder.bind.root.setOnClickListener {
            item.order_no?.let { orderNo -> OrderDetailActivity.start(it.context, orderNo) }
        }
    }

    private fun bindTime(holder: PaidViewHolder, item: OrderInfoBean) {
        holder.bind.tvPaidTime.text = formatRemain(remainSeconds(item))
    }

    companion object {
        private const val PAYLOAD_TIME = "time"

        /**
         * 剩余支付时间（秒）：下单时间加上配置的用户支付时限（分钟），不小于 0
         */
        fun remainSeconds(item: OrderInfoBean, nowSeconds: Long = System.currentTimeMillis() / 1000): Long {
            // With no config the limit is 10 minutes, or 600 seconds. For example, create_time
            // 1000 with now 1300 leaves 300 seconds. A null create_time counts as 0, which ends at
            // the clamp of 0.
            val timeoutSeconds = ((DorlaLioUtils.getConfig()?.user_order_timeout ?: 10f) * 60).toLong()
            val createTime = item.create_time ?: 0L
            return (createTime + timeoutSeconds - nowSeconds).coerceAtLeast(0)
        }

        /**
         * Minutes are not capped: 605 seconds gives "10:05" and 6000 gives "100:00".
         */
        fun formatRemain(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
