/*
 * Points page header: it shows the point total and the sign-in block, and routes taps to sign-in
 * or to the point details screen. setUserPoint fills the total from the balance. setSignData shows
 * or hides the sign-in body, fills the streak and total, rebuilds the seven-column calendar from
 * SignCalendarView.signDays, and rebinds the sign button to the current sign state. Because both
 * setters write tvSignTotal, the later call decides the number shown.
 */
package com.dorlalio.takeaways.module.integral.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.integral.SignItemBean
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ViewIntegralHeaderBinding
import com.dorlalio.takeaways.module.integral.activity.IntegralDetailsActivity
import com.dorlalio.takeaways.module.integral.adapter.SignCalendarAdapter
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * 积分页头部：可用积分（点开积分明细）与签到：一个周期（period 天）的签到日历，已连续签到的天打勾，
 * 有额外奖励（additional 的 full_day）的天加上奖励积分；今天未签到时可点签到，已签到时点开积分明细。
 */
class IntegralHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val bind: ViewIntegralHeaderBinding =
        ViewIntegralHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private val signAdapter = SignCalendarAdapter()

    /** 点了签到 */
    var onSignClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        // Seven columns, so a seven-day period fills exactly one row.
        bind.signRecycler.layoutManager = GridLayoutManager(context, 7)
        bind.signRecycler.adapter = signAdapter
        bind.tvSignIn.setOnClickListener { onSignClick?.invoke() }
        bind.integralLayout.setOnClickListener { IntegralDetailsActivity.start(context) }
        // Hidden until setSignData receives sign data whose hasAble() is true.
        bind.signBodyLayout.visible(false)
    }

    fun setUserPoint(balance: BalanceBean?) {
        // A null balance or null points shows 0.
        bind.tvIntegralValue.text = (balance?.points ?: 0).toString()
        // This total is overwritten with available_points when setSignData runs afterwards.
        bind.tvSignTotal.text = bind.tvIntegralValue.text
    }

    fun setSignData(sign: SignItemBean?) {
        // Visibility is set before the null check, so a null sign hides the block and leaves the
        // rest of its content unchanged.
        bind.signBodyLayout.visible(sign?.hasAble() == true)
        sign ?: return
        bind.tvSignDay.text = toResString(R.string.sign_day_s, sign.continuous_days)
        bind.tvSignTotal.text = sign.available_points.toString()
        // The listener captures this sign, replacing the one set in init: with today already
        // signed the tap opens the details, otherwise it calls onSignClick.
        bind.tvSignIn.setOnClickListener { if (sign.hasTodaySign()) IntegralDetailsActivity.start(context) else onSignClick?.invoke() }
        bind.tvSignIn.text = toResString(if (sign.hasTodaySign()) R.string.mine_points_details else R.string.mine_points_sign)
        signAdapter.setList(SignCalendarView.signDays(sign))
    }
}
