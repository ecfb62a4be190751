/*
 * Hosts the balance recharge screen. It sets the title, wires in a BalanceRechargePresenter and
 * places one BalanceRechargeFragment in its container. The optional from value read from the
 * launching intent is passed along to that fragment.
 */
package com.dorlalio.takeaways.module.balance_recharge

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityBalanceRechargeBinding
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeContract.BalanceRechargeView
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeContract.Presenter
import com.dorlalio.takeaways.utils.getIntValue

class BalanceRechargeActivity : DorlaLioActivity<Presenter, ActivityBalanceRechargeBinding>(), BalanceRechargeView {
    /**
     * Reuses a fragment already in the container, as after recreation. Only when none is found
     * does it build a new one with 0 and getFrom().
     */
    val balanceRechargeFragment: BalanceRechargeFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.container) as? BalanceRechargeFragment
            ?: BalanceRechargeFragment.newInstance(0, getFrom())
    }

    override fun createPresenter(): Presenter {
        return BalanceRechargePresenter(this)
    }

    override fun createViewBinding(): ActivityBalanceRechargeBinding {
        return ActivityBalanceRechargeBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.balance_recharge_title)
    }

    override fun initData() {
        // Skips the add when the fragment is already attached, so it is not added twice.
        // commitNowAllowingStateLoss applies the add at once, even after state has been saved.
        if (balanceRechargeFragment.isAdded) return
        supportFragmentManager.beginTransaction()
            .add(R.id.container, balanceRechargeFragment)
            .commitNowAllowingStateLoss()
    }

    override fun onCallBack(what: Int, obj: Any?, obj2: Any?) {
    }

    /**
     * Returns whatever getIntValue reads for the from extra, which start sets only when a value is
     * given.
     */
    override fun getFrom(): Int? {
        return getIntValue(intent, "from")
    }

    companion object {
        const val FROM_SUBMIT = 1

        /**
         * A null from leaves the extra out entirely. FROM_SUBMIT is one value callers can pass.
         */
        fun start(context: Context, from: Int? = null) {
            val intent = Intent(context, BalanceRechargeActivity::class.java)
            if (from != null) {
                intent.putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }


}
