/*
 * Small header card that shows the user's points and an action label, with a click target for the
 * whole points area. The layout is inflated into this view in init, so both constructors share it.
 * Callers fill it in with setUserPoint, setJoinText and setJoinClick.
 */
package com.dorlalio.takeaways.module.walletandwelfare.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ViewWalletHeaderIntegralBinding

class WalletHeaderIntegralView : LinearLayout {

    var binding: ViewWalletHeaderIntegralBinding

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Inflates the layout into this view, then binds to its root, so the binding is ready before
     * any setter is called.
     */
    init {
        inflate(context, R.layout.view_wallet_header_integral, this)
        binding = ViewWalletHeaderIntegralBinding.bind(rootView)
    }

    /**
     * Shows the raw points value as plain text, with no number formatting.
     */
    fun setUserPoint(data: BalanceBean) {
        binding.tvValue.text = data.points.toString()
    }

    /**
     * The listener is set on the whole points layout, not only on the label that setJoinText
     * changes.
     */
    fun setJoinClick(l:OnClickListener){
        binding.integralLayout.setOnClickListener(l)
    }
    fun setJoinText(s:String){
        binding.tvGo.text=s
    }
}
