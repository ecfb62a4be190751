/*
 * Shows a sign-in calendar of one period, one cell a day, with the current streak and available
 * points above it. setData fills the two texts and gives the adapter the cells built by signDays.
 * signDays lives in the companion object so that IntegralHeaderView can build the same cells for
 * its own adapter. Here the adapter also receives tagsLayout.
 */
package com.dorlalio.takeaways.module.integral.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.integral.CustomSign
import com.dorlalio.takeaways.bean.integral.SignItemBean
import com.dorlalio.takeaways.databinding.ViewSignCalendarBinding
import com.dorlalio.takeaways.module.integral.adapter.SignCalendarAdapter
import com.dorlalio.takeaways.utils.toResString

/**
 * 签到日历：一个周期（period 天）每天一格，已签到的天打勾，有额外奖励的天显示奖励后的积分；
 * 上方为连续签到天数与可用积分。
 */
class SignCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val bind = ViewSignCalendarBinding.inflate(LayoutInflater.from(context), this, true)
    private val signAdapter = SignCalendarAdapter()

    init {
        orientation = VERTICAL
        // Set before any data arrives, so the adapter has the layout when it first binds cells.
        signAdapter.tagsLayout = bind.tagsLayout
        bind.recycler.layoutManager = GridLayoutManager(context, 7)
        bind.recycler.adapter = signAdapter
    }

    fun setData(sign: SignItemBean) {
        bind.tvContinuousDay.text = toResString(R.string.sign_day_s, sign.continuous_days)
        bind.tvAllPoint.text = sign.available_points.toString()
        signAdapter.setList(signDays(sign))
    }

    companion object {
        /** One cell a day of the period; the days already signed in this period are ticked. */
        fun signDays(sign: SignItemBean): List<CustomSign> {
            // 已签到的天在本周期内的位置：连续 9 天、周期 7 天时为第 2 天
            val signedDays = if (sign.period <= 0 || sign.continuous_days <= 0) 0
            else (sign.continuous_days - 1) % sign.period + 1
            // Examples: with period 7, a streak of 7 ticks all seven days and a streak of 8 ticks
            // only day 1. A zero or negative period gives an empty list, since 1..0 is empty.
            return (1..sign.period).map { day ->
                CustomSign().apply {
                    time = day
                    // Every cell shows the same base points; a null sign_in_point shows 0.
                    integralValue = sign.sign_in_point ?: 0
                    // The first additional entry whose full_day equals the day marks a reward day;
                    // later duplicates for the same day are ignored.
                    val reward = sign.additional?.firstOrNull { it.full_day == day }
                    isReward = reward != null
                    // Prefers points, then point, then 0.
                    rewardValue = reward?.points ?: reward?.point ?: 0
                    isSign = day <= signedDays
                }
            }
        }
    }
}
