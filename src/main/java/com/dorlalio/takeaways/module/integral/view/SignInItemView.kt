/*
 * Renders one day cell of the sign-in calendar from a CustomSign: the day label, the points value,
 * and either a bonus icon with a combined value or the signed or unsigned look.
 */
package com.dorlalio.takeaways.module.integral.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.children

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.integral.CustomSign
import com.dorlalio.takeaways.databinding.ViewSigninItemBinding
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class SignInItemView : LinearLayout {

   lateinit var bind: ViewSigninItemBinding

    constructor(context: Context): super(context){
        inflate(context,R.layout.view_signin_item,this)
        bind = ViewSigninItemBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet): super(context,attrs){
        inflate(context,R.layout.view_signin_item,this)
        bind = ViewSigninItemBinding.bind(rootView)
    }

    /**
     * The background is reset to select_signin_icon, which undoes the additional icon a reward
     * binding may have set. The selected flag is set on every direct child, and a signed day hides
     * its points text.
     */
    private fun setSelect(select:Boolean){
        bind.ivSign.setBackgroundResource(R.drawable.select_signin_icon)
        children.forEach {
            it.isSelected = select
        }
        bind.tvIntegral.visible(!select)
    }

    private fun setDayValue(value:String?){
        bind.tvIntegralTime.text = toResString(R.string.sign_day_s, value)
    }

    private fun setIntegralValue(value:String?){
        bind.tvIntegral.text = value ?: ""
    }


    /**
     * 设置单项
     */
    fun setSignItem(date: CustomSign){
        setDayValue(date.time.toString())
        setIntegralValue(date.integralValue.toString())
        // An unsigned reward day shows the additional icon and the sum of its base and reward
        // points, with missing values counted as 0; for example, 5 and 10 give 15. Every other day
        // goes through setSelect.
        if (date.isReward && !date.isSign){
            bind.ivSign.setBackgroundResource(R.mipmap.icon_signin_additional)
            setIntegralValue(((date.integralValue ?: 0) + (date.rewardValue ?: 0)).toString())
        }else{
            setSelect(date.isSign)
        }
    }
}
