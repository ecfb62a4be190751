/*
 * Wallet header that switches between a balance mode and a points mode, then fills in the amount,
 * currency label and actions from a BalanceBean. setBalance(Boolean) sets the mode: it toggles the
 * detail, recharge and red-packet views and puts a zero placeholder in the value. The data setters
 * then overwrite the value and label, and setBalance(data) also re-decides the recharge,
 * red-packet and coupon visibility from flags. So the mode call should come first, or it will undo
 * visibility set from data.
 */
package com.dorlalio.takeaways.module.walletandwelfare.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ViewWalletHeaderBinding
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeActivity
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatPrice
import com.dorlalio.takeaways.utils.getCurrencyByCode
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class WalletHeaderView : LinearLayout {

    var binding: ViewWalletHeaderBinding

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    init {
        inflate(context, R.layout.view_wallet_header, this)
        binding = ViewWalletHeaderBinding.bind(rootView)
    }

    /**
     * In balance mode, the label is the balance title plus the current currency code in brackets,
     * and the value is "0" run through formatPrice. In points mode, the value is a plain "0".
     */
    fun setBalance(isBalance: Boolean) {
        binding.tvDescribe.text =
            if (isBalance) toResString(R.string.title_balance) + "(${getCurrentCurrencyCode()})"
            else toResString(R.string.available_integral)
        binding.tvBalanceDetails.visible(isBalance)
        binding.tvIntegralDetails.visible(!isBalance)
        binding.tvRecharge.visible(isBalance)
        binding.tvRedBack.visible(isBalance)
        binding.ivForWord.visible(isBalance)

        binding.titleLayout.visible(isBalance)
        binding.tvValue.text = if (isBalance) "0".formatPrice() else "0"
    }

    /**
     * Uses a safe call, so nothing happens when the layout has no filter view.
     */
    fun setFilter(l: OnClickListener) {
        binding.tvFilter?.setOnClickListener(l)
    }

    /**
     * Hides the title and the recharge, red-packet and arrow views, leaving the value shown.
     */
    fun setTitleRechargeHide() {
        binding.titleLayout.visible(false)
        binding.tvRecharge.visible(false)
        binding.ivForWord.visible(false)
        binding.tvRedBack.visible(false)
    }

    /**
     * Recharge and red packet both open the recharge screen. Each shows only when its flag equals
     * exactly 1. The coupon line is hidden only when the voucher balance is exactly 0.0.
     */
    fun setBalance(data: BalanceBean) {
        binding.tvValue?.apply {
            text = data.balance.addCurrencySymbol(data.currency_code)
        }
        binding.tvRecharge.setOnClickListener {
            BalanceRechargeActivity.start(context)
        }
        binding.tvRedBack.setOnClickListener {
            BalanceRechargeActivity.start(context)
        }
        binding.tvDescribe.text =
            toResString(R.string.title_balance) + "(${getCurrencyByCode(data.currency_code)?.title})"
        binding.tvRecharge.visible(data.is_allow_recharge==1)
        binding.tvRedBack.visible(data.is_send_red_packet==1)
        binding.tvCouponVaule.visible(data.voucher_balance!=0.0)
        val couponVaule = data.voucher_balance.addCurrencySymbol(data.currency_code)
        binding.tvCouponVaule.text = toResString(R.string.wallet_header_coupon)+couponVaule

    }

    /**
     * Shows the amount with its currency symbol. The label comes from a format string filled with
     * the title of the currency looked up by code.
     */
    fun setBalanceAll(data: BalanceBean) {
        binding.tvValue?.apply {
            text = data.balance.addCurrencySymbol(data.currency_code)
        }
        binding.tvDescribe.text = toResString(
            R.string.wallet_account_s,
            getCurrencyByCode(data.currency_code)?.title
        )
    }

    /**
     * Shows the points as plain text, replacing any formatted balance in the same value field.
     */
    fun setUserPoint(data: BalanceBean) {
        binding.tvValue.text = data.points.toString()
    }
}
