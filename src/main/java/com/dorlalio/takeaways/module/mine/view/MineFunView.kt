/*
 * Shows the profile tab's function entries as a four-column grid. The items are read once from
 * MineHelper.getMineFun, and each click goes to MineHelper.moduleTreatment, which may hand the
 * item back through onItemClick. The host supplies a LanguagePresenter and the current spin-wheel
 * balance through setters. onItemClick reads both when the language or integral entry comes back.
 */
package com.dorlalio.takeaways.module.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ItemRecyclerMineFunBinding
import com.dorlalio.takeaways.databinding.ViewMineFunctionBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.language.LanguagePresenter
import com.dorlalio.takeaways.module.mine.MineHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * 我的功能列表：条目来自 MineHelper.getMineFun，点击由 MineHelper.moduleTreatment 分发；
 * 它交回的语言和积分（幸运转盘）条目在这里处理。
 */
class MineFunView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout sits directly inside this LinearLayout.
     */
    val bind: ViewMineFunctionBinding = ViewMineFunctionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Until the host sets it, language clicks do nothing.
     */
    private var languagePresenter: LanguagePresenter? = null

    /** 幸运转盘（没有活动时为空） */
    private var spinBean: BalanceBean? = null

    init {
        orientation = VERTICAL
        bind.recycler.layoutManager = GridLayoutManager(context, 4)
        // The item list is captured at construction, so later changes in MineHelper only show in a
        // new view.
        bind.recycler.adapter = FunAdapter(MineHelper.getMineFun())
    }

    fun setLanguagePresenter(presenter: LanguagePresenter) {
        languagePresenter = presenter
    }

    /**
     * A null bean makes integral clicks from logged-in users do nothing.
     */
    fun updateSpin(bean: BalanceBean?) {
        spinBean = bean
    }

    /**
     * Drops the spin data on logout, so the previous account's wheel is not opened again.
     */
    fun updateLoginOut() {
        spinBean = null
    }

    /**
     * Only the language and integral titles are handled here. Any other item handed back by
     * moduleTreatment is ignored.
     */
    private fun onItemClick(item: MainTabItem) {
        when (item.titleRes) {
            R.string.mine_title_language -> languagePresenter?.showLanguageDialog(1)
            R.string.mine_title_integral -> {
                // Copied to a local so that the null check and the later use see the same value.
                val spin = spinBean
                // Login is checked first, so a logged-out user always goes to the login page,
                // whatever the spin state.
                if (!DorlaLioUtils.isHasLogin()) {
                    DorlaLioUtils.openLoginPage(context)
                } else if (spin != null && spin.is_close == 1) {
                    // 转盘开放时（is_close 为 1）才打开，与钱包页的入口一致
                    WebViewActivity.start(
                        context,
                        BusinessHelper.getUserLucyPoint(spin.id ?: 0, spin.title?.currentText ?: ""),
                        context.getString(item.titleRes)
                    )
                }
            }
        }
    }

    private inner class FunAdapter(val items: List<MainTabItem>) : RecyclerView.Adapter<FunHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FunHolder(ItemRecyclerMineFunBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: FunHolder, position: Int) {
            val item = items[position]
            holder.bind.ivFun.setImageResource(item.iconRes)
            holder.bind.tvTitle.setText(item.titleRes)
            // Whether onItemClick runs for this item is decided inside moduleTreatment.
            holder.itemView.setOnClickListener { view ->
                MineHelper.moduleTreatment(context, item, view) { onItemClick(it) }
            }
        }
    }

    private class FunHolder(val bind: ItemRecyclerMineFunBinding) : RecyclerView.ViewHolder(bind.root)
}
