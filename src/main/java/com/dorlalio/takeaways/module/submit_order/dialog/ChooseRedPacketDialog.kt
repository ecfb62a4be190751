/*
 * A bottom sheet listing red packets, with the one equal to selectRedPacket highlighted, and an
 * optional exchange link. A row tap passes the packet to the callback and leaves the sheet open.
 * The exchange link closes the sheet and then calls back with null. The caller moves the highlight
 * through updateSelectRedPacket.
 */
package com.dorlalio.takeaways.module.submit_order.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.DialogChooseRedPacketBinding
import com.dorlalio.takeaways.databinding.ItemRecyclerChooseRedPacketNewBinding

/**
 * 提交订单 - 选择红包（可兑换红包码）
 * 回调 null 表示点了兑换
 */
class ChooseRedPacketDialog(context: Context) :
    DorlaLioBaseDialog2<DialogChooseRedPacketBinding>(context, R.style.bottom_dialog) {

    private var callBack: ((RedPacketBean?) -> Unit)? = null
    private var selectRedPacket: RedPacketBean? = null
    private val redPackets = ArrayList<RedPacketBean>()
    /**
     * False by default, so the exchange link is hidden unless needExchangePacket(true) is called.
     */
    private var needExchange = false
    private val adapter = RedPacketAdapter()

    override fun initViewBinding() = DialogChooseRedPacketBinding.inflate(layoutInflater)

    override fun isShowBottom(): Boolean = true

    override fun initLogic() {
        super.initLogic()
        viewBinding.chooseRedPacketClose.setOnClickListener { dismiss() }
        viewBinding.tvExchange.setOnClickListener {
            // The sheet is closed before the callback runs.
            dismiss()
            callBack?.invoke(null)
        }
        viewBinding.chooseRedPacketContent.layoutManager = LinearLayoutManager(context)
        viewBinding.chooseRedPacketContent.adapter = adapter
        // Applies a flag that may have been set before the views were built.
        updateExchange()
    }

    fun initCallBack(callBack: (RedPacketBean?) -> Unit) {
        this.callBack = callBack
    }

    /**
     * Returns the dialog so the call can be chained.
     */
    fun needExchangePacket(needExchange: Boolean): ChooseRedPacketDialog {
        this.needExchange = needExchange
        updateExchange()
        return this
    }

    /**
     * A null list counts as empty. Items are copied into the dialog's own list.
     */
    fun initData(selectRedPacket: RedPacketBean?, redPackets: List<RedPacketBean>?) {
        this.selectRedPacket = selectRedPacket
        this.redPackets.clear()
        redPackets?.let { this.redPackets.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    fun updateSelectRedPacket(selectRedPacket: RedPacketBean?) {
        this.selectRedPacket = selectRedPacket
        adapter.notifyDataSetChanged()
    }

    private fun updateExchange() {
        // Safe calls let this run before the binding is ready, and initLogic calls it again once
        // it is.
        viewBinding?.tvExchange?.visibility = if (needExchange) View.VISIBLE else View.GONE
    }

    private inner class RedPacketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemRecyclerChooseRedPacketNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun getItemCount(): Int = redPackets.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val redPacket = redPackets[position]
            val binding = ItemRecyclerChooseRedPacketNewBinding.bind(holder.itemView)
            // The highlight is decided by equality with selectRedPacket.
            binding.chooseRedItemView.update(redPacket, redPacket == selectRedPacket)
            // The listener is rebound each time, so a recycled row reports its current packet.
            holder.itemView.setOnClickListener { callBack?.invoke(redPacket) }
        }
    }
}
