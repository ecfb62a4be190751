/*
 * A horizontal, centered bar with a history link and a rule link. The history click reads isCoup
 * when it fires, so a setType call made after construction still decides which history
 * RedHistoryActivity opens. For coupons, setType swaps the history text and hides the rule link
 * and its divider line.
 */
package com.dorlalio.takeaways.module.walletandwelfare.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewRedHistoryEnterBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.walletandwelfare.activity.RedHistoryActivity
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class RedHistoryEnterView:LinearLayout{
    var isCoup = false
    lateinit var bind: ViewRedHistoryEnterBinding
    constructor(context: Context?) : super(context) {
        View.inflate(getContext(), R.layout.view_red_history_enter, this)
        bind = ViewRedHistoryEnterBinding.bind(rootView)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // isCoup is read inside the lambda, not captured at construction, so later setType calls
        // take effect.
        bind.tvHistory?.setOnClickListener {
            RedHistoryActivity.start(getContext(),isCoup)
        }
        bind.tvRule?.setOnClickListener {
            // Passes BusinessHelper.getRedRule() and the localized rule title to WebViewActivity.
            WebViewActivity.start(getContext(),BusinessHelper.getRedRule(),R.string.red_rule.toResString())
        }
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_red_history_enter, this)
        bind = ViewRedHistoryEnterBinding.bind(rootView)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        bind.tvHistory?.setOnClickListener {
            RedHistoryActivity.start(getContext(),isCoup)
        }

        bind.tvRule?.setOnClickListener {
            WebViewActivity.start(getContext(),BusinessHelper.getRedRule(),R.string.red_rule.toResString())
        }
    }

    /**
     * The history text changes only when isCoup is true; calling setType(false) afterwards does
     * not restore the original text, although it shows the line and rule link again.
     */
    fun setType(isCoup:Boolean){
        this.isCoup =isCoup
        if (isCoup) {
            bind.tvHistory.text = R.string.look_red_history_1.toResString()
        }
        bind.line.visible(!isCoup)
        bind.tvRule.visible(!isCoup)
    }
}
