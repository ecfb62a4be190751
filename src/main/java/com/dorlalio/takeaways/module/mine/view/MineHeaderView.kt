/*
 * Renders the header of the "mine" screen: profile, balance and voucher amounts, points, red
 * packet and coupon counts, and a recharge entry. Callers push data in through the update methods,
 * and `updateLoginOut` resets every section to its logged-out state. Each click handler checks
 * `DorlaLioUtils.isHasLogin()` first and opens the login page when it returns false. `balanceBean`
 * keeps the last balance passed in, and `hasPlaintext` is saved through `DorlaLioUtils`. Together
 * they decide whether `balancePlaintext` shows the formatted amounts or asterisk masks.
 */
package com.dorlalio.takeaways.module.mine.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ViewMineHeaderBinding
import com.dorlalio.takeaways.module.integral.activity.IntegralActivity
import com.dorlalio.takeaways.module.integral.activity.IntegralDetailsActivity
import com.dorlalio.takeaways.module.mine.MineHelper
import com.dorlalio.takeaways.module.mine.activity.PersonalActivity
import com.dorlalio.takeaways.module.walletandwelfare.WalletAndWelfareActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletEnActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletTabEnActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.inVisible
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class MineHeaderView : LinearLayout {
    /**
     * Last balance given to `updateBalance`, or null after a logout. `balancePlaintext` reads its
     * amounts and currency from here whenever the mask is toggled.
     */
    var balanceBean: BalanceBean? = null
    lateinit var bind: ViewMineHeaderBinding
    /**
     * Loaded from `getBalancePlain()` at setup and in `updateBalance`, and saved with
     * `saveBalancePlain` after each toggle.
     */
    var hasPlaintext = false // 是否明文显示金额
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_mine_header, this)
        // The view has no parent yet during construction, so `rootView` is this view itself, which
        // now holds the inflated layout.
        bind = ViewMineHeaderBinding.bind(this.rootView)
        initOnClick()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_mine_header, this)
        bind = ViewMineHeaderBinding.bind(this.rootView)
        initOnClick()
    }

    private fun initOnClick() {
        bind.headerLayout?.setOnClickListener {
            if (DorlaLioUtils.isHasLogin()) PersonalActivity.start(context)
            else DorlaLioUtils.openLoginPage(context)
        }
        // Toggles the amount mask. A logged-out user is sent to login and the flag does not
        // change. Otherwise the flag is flipped, the amounts are redrawn, and then the new choice
        // is saved.
        bind.ivPlaintext.setOnClickListener {
            if (!DorlaLioUtils.isHasLogin()) {
                DorlaLioUtils.openLoginPage(context)
                return@setOnClickListener
            }
            hasPlaintext = !hasPlaintext
            balancePlaintext()
            DorlaLioUtils.saveBalancePlain(hasPlaintext)
        }

        bind.amountLayout.setOnClickListener {
            if (DorlaLioUtils.isHasLogin()) {
                // Locales for which `isZh` returns true open the combined wallet screen on its
                // "wallet" page, and other locales open `WalletEnActivity`.
                if (isZh(this)) {
                    WalletAndWelfareActivity.start(context, "wallet")
                } else {
                    WalletEnActivity.start(context)
                }
            } else {
                DorlaLioUtils.openLoginPage(context)
            }
        }
        bind.redPacketLayout.setOnClickListener {
            if (DorlaLioUtils.isHasLogin()) {
                WalletTabEnActivity.start(context)
            } else {
                DorlaLioUtils.openLoginPage(context)
            }
        }
        bind.couponLayout.setOnClickListener {
            if (DorlaLioUtils.isHasLogin()) {
                // Opens the same screen as the red packet entry, but passes 1.
                WalletTabEnActivity.start(context, 1)
            } else {
                DorlaLioUtils.openLoginPage(context)
            }
        }
        // Restores the saved mask choice. Nothing is redrawn here; the header text changes only on
        // the next toggle or `updateBalance`.
        hasPlaintext = DorlaLioUtils.getBalancePlain()
    }

    /**
     * Writes the final text of `tvAllMoney` and `tvCoupon`. Example: with `hasPlaintext` false the
     * balance reads " * * * *" (after "余额" when `isZh` is true). With it true and no login it
     * reads "$0.00".
     */
    private fun balancePlaintext() {
        val isHasLogin: Boolean = DorlaLioUtils.isHasLogin()
        var balance = " * * * *"
        var voucher = " * * *"
        if (hasPlaintext) {
            balance = if (isHasLogin){
                formatRateSymbolValue(balanceBean?.balance, balanceBean?.currency_code)
            } else {
                "$0.00"
            }
        }
        if (hasPlaintext){
            voucher = if (isHasLogin) {
                formatRateSymbolValue(
                    balanceBean?.voucher_balance,
                    balanceBean?.currency_code
                )
            } else {
                "$0.00"
            }
        }
        bind.tvAllMoney?.text = if (isZh(this)) ("余额$balance") else balance
        bind.tvCoupon?.text = toResString(R.string.wallet_header_coupon) + voucher
        // The selected state of the toggle icon follows the mask flag.
        bind.ivPlaintext.isSelected = hasPlaintext
    }

    /**
     * 更新用户积分
     * @param balance
     */
    fun updateUserPoint(balance: BalanceBean?){
        if (balance == null) {
            // With null, only the points count is reset and `tvPointTitle` keeps its previous
            // text.
            bind.tvUserPoint.text = toResString(R.string.mine_points) + " 0"
        } else {
            bind.tvUserPoint.text = toResString(R.string.mine_points) + " " + balance.points
            bind.tvPointTitle.text = toResString(
                if (balance.hasPointOpen())
                    R.string.mine_points_sign
                else R.string.mine_points_details
            )
        }
        // A new listener is set on each call and captures this `balance`. So a tap opens the sign
        // screen only if the latest data has points open, and the details screen in every other
        // case, null included.
        bind.pointLayout.setOnClickListener {
            if (DorlaLioUtils.isHasLogin()) {
                if (balance?.hasPointOpen() == true) {
                    IntegralActivity.start(context)
                } else {
                    IntegralDetailsActivity.start(context)
                }
            } else {
                DorlaLioUtils.openLoginPage(context)
            }
        }
    }

    /**
     * 更新用户红包和优惠券数量
     * @param balance
     */
    fun updateRedAndCoupon(balance: BalanceBean?){
        if (balance == null) {
            bind.tvRedValue.text = "0"
            bind.tvCouponValue.text = "0"
        } else {
            // Shows the raw totals as plain numbers, and "0" for each when the bean is null.
            bind.tvRedValue.text = balance.redpacket_total.toString()
            bind.tvCouponValue.text = balance.coupon_total.toString()
        }
    }

    /**
     * 更新用户余额
     * @param balance
     */
    fun updateBalance(balance: BalanceBean?) {
        if (balance == null) {
            balanceBean = null
            // A null balance clears the stored bean, so a later unmasked redraw has no amounts to
            // format.
            bind.tvCoupon?.inVisible(true)
        } else {
            balanceBean = balance
            bind.tvAllMoney?.text = formatRateSymbolValue(balance.balance, balance.currency_code)
            val couponValue = addCurrencySymbol(balance.voucher_balance, balance.currency_code)
            bind.tvCoupon?.text = toResString(R.string.wallet_header_coupon) + couponValue
            // `inVisible` gets true when the voucher balance is exactly 0.00.
            bind.tvCoupon?.inVisible(balance.voucher_balance == 0.00)
        }
        // Re-reads the saved mask choice, then `balancePlaintext` rewrites both amount texts in
        // masked or formatted form.
        hasPlaintext = DorlaLioUtils.getBalancePlain()
        balancePlaintext()
    }

    /**
     * 更新充值开关/Recharge switch
     * @param config
     */
    fun updateRechargeConfig(config: Boolean) {
        // `inVisible` gets `!config`, so a false switch passes true for the recharge entry.
        bind.rechargeLayout.inVisible(!config)
    }

    /**
     * 更新用户数据 / Update customer data
     * @param customer
     */
    fun updateCustomers(customer: Customer?) {
        // The mobile line is visible only when a customer is given.
        bind.tvCustomersMobile.visible(customer != null)
        if (customer == null) {
            bind.tvCustomersName?.text = toResString(R.string.mine_not_login)
            // Loads an empty URL, so the default avatar resource from `MineHelper` is used.
            bind.ivMineHeaderCustomers?.load("", MineHelper.getAvatarResId())
        } else {
            bind.tvCustomersName?.text = customer.nickname
            bind.tvCustomersMobile.text = customer.name
            // `formatCDN` adds the "!128x128.jpg" suffix to the avatar URL. `MineHelper`'s avatar
            // resource is the fallback image.
            bind.ivMineHeaderCustomers?.load(customer.avatar.formatCDN("!128x128.jpg"), MineHelper.getAvatarResId())
        }
    }

    /**
     * Resets every section with null data. `updateBalance` runs last, so the amounts are redrawn
     * from a cleared `balanceBean`.
     */
    fun updateLoginOut() {
        updateCustomers(null)
        updateRedAndCoupon(null)
        updateUserPoint(null)
        updateBalance(null)
    }

}
