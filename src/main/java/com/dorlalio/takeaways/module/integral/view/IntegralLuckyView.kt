/*
 * Shows the user's lucky points entry from a BalanceBean. It sets the title text, puts the point
 * count into a string resource, and makes a tap on the point text open a web page built from the
 * bean's id and title.
 */
package com.dorlalio.takeaways.module.integral.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ViewIntegralLuckyBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class IntegralLuckyView :ConstraintLayout{
    constructor(context: Context): super(context){
        inflate(context,R.layout.view_integral_lucky,this)
        bind =  ViewIntegralLuckyBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet): super(context,attrs){
        inflate(context,R.layout.view_integral_lucky,this)
        bind =  ViewIntegralLuckyBinding.bind(rootView)
    }

    lateinit var bind : ViewIntegralLuckyBinding

    private fun setPoint(point: Int){
        bind.tvPoint.text = toResString(R.string.integral_lucky_point, point)
    }


    fun setBalanceBean(balanceBean: BalanceBean?){
        // A null bean hides the view. Otherwise the view is shown only when is_close equals 1.
        if(balanceBean == null){
            visible(false)
            return
        }
        visible(balanceBean.is_close == 1)
        bind.useless.text = balanceBean.title?.currentText ?: ""
        // The listener is replaced on every call and captures the current bean. A missing id falls
        // back to 0 and a missing title to an empty string.
        bind.tvPoint.setOnClickListener {
            WebViewActivity.start(context,
                BusinessHelper.getUserLucyPoint(balanceBean.id ?: 0,
                    balanceBean.title?.currentText ?: "")
            )
        }
        setPoint(balanceBean.points)

    }
}
