/*
 * Shows recharge amounts in a three-column grid; on confirm, asks the presenter to create a
 * recharge order for the chosen amount. The presenter delivers the amounts through onCallBack with
 * what == 1, which replaces the list and clears the selection. A tap sets selectPosition and
 * rebinds every cell. With type 1 the fragment's own confirm button is hidden and the host calls
 * confirm(). getFrom reports the optional "from" argument to the pay contract.
 */
package com.dorlalio.takeaways.module.balance_recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.balance.BalanceRechargeBean
import com.dorlalio.takeaways.databinding.FragmentBalanceRechargeBinding
import com.dorlalio.takeaways.databinding.ItemRecyclerBalanceRechargeAmountBinding
import com.dorlalio.takeaways.module.pay.base.BasePayContract
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * 余额充值：充值面额列表，选中后确认创建充值订单并弹出支付
 * type 0 独立页面（自带确认按钮），1 钱包页内（确认按钮在钱包页，调用 confirm()）
 */
class BalanceRechargeFragment : DorlaLioFragment<BalanceRechargeContract.Presenter, FragmentBalanceRechargeBinding>(),
    BalanceRechargeContract.BalanceRechargeView, BasePayContract.BasePayView {

    companion object {
        fun newInstance(type: Int, from: Int?): BalanceRechargeFragment {
            return BalanceRechargeFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    // from is stored only when given, so getFrom can tell a missing value from a
                    // present one.
                    if (from != null) putInt("from", from)
                }
            }
        }
    }

    /**
     * Shared by the adapter and confirm(). selectPosition indexes this list, and -1 means nothing
     * is chosen.
     */
    private val items = ArrayList<BalanceRechargeBean>()
    private var selectPosition = -1
    private val adapter = AmountAdapter()

    override fun createPresenter(): BalanceRechargeContract.Presenter = BalanceRechargePresenter(this)

    override fun createViewBinding(): FragmentBalanceRechargeBinding =
        FragmentBalanceRechargeBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        // Any type other than 1, or missing arguments, counts as the standalone page.
        val inWallet = arguments?.getInt("type") == 1
        get().tvTitle.text = R.string.balance_recharge_title.toResString()
        get().balanceRechargeConfirm.visible(!inWallet)
        get().balanceRechargeConfirm.setOnClickListener { confirm() }
        get().balanceRechargeRvContent.layoutManager = GridLayoutManager(context, 3)
        get().balanceRechargeRvContent.adapter = adapter
    }

    override fun initData() {
        super.initData()
        presenter.requestRechargeItem()
    }

    override fun onCallBack(what: Int, obj: Any?, obj2: Any?) {
        // Other what codes are ignored here.
        if (what == 1) {
            // The list is replaced as a whole. A non-list obj, or entries of another type, leave
            // fewer amounts or none at all.
            items.clear()
            (obj as? List<*>)?.filterIsInstance<BalanceRechargeBean>()?.let { items.addAll(it) }
            // Reset because old positions no longer point at the same amounts.
            selectPosition = -1
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Null when no "from" was given, as with newInstance(1, null).
     */
    override fun getFrom(): Int? = arguments?.takeIf { it.containsKey("from") }?.getInt("from")

    /**
     * 确认充值：未选择面额时提示
     */
    fun confirm() {
        // getOrNull covers both -1 and a position left over from a longer earlier list.
        val bean = items.getOrNull(selectPosition)
        if (bean == null) {
            showToast(R.string.please_choose_recharge_amount.toResString())
            return
        }
        presenter.createBalanceRechargeOrder(bean)
    }

    private inner class AmountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemRecyclerBalanceRechargeAmountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = items[position]
            val binding = ItemRecyclerBalanceRechargeAmountBinding.bind(holder.itemView)
            binding.balanceRechargeItemAmount.text = bean.recharge_money.formatRateSymbolValue(bean.currency_code)
            // The bonus line is empty when hasGiveMoney() is false.
            binding.balanceRechargeItemDesc.text = if (bean.hasGiveMoney())
                R.string.balance_recharge_give.toResString(bean.give_money.formatRateSymbolValue(bean.currency_code)) else ""
            holder.itemView.isSelected = position == selectPosition
            holder.itemView.setOnClickListener {
                // bindingAdapterPosition is read at click time, so a rebound holder reports its
                // current row. notifyDataSetChanged then redraws both the old and the new
                // selection.
                selectPosition = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
        }
    }
}
