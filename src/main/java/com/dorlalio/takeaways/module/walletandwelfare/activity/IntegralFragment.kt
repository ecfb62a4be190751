/*
 * Fragment whose view is only the empty-welfare layout with its history entry hidden; it loads no
 * data.
 */
package com.dorlalio.takeaways.module.walletandwelfare.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.databinding.CustomEmptyWelfareViewBinding
import com.dorlalio.takeaways.utils.visible

/**
 * 英文版钱包第一页在不允许充值时显示的空白占位。
 */
class IntegralFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CustomEmptyWelfareViewBinding.inflate(inflater, container, false).apply {
            // The layout's history text is turned off, so only the empty state shows.
            tvHistory.visible(false)
        }.root
}
