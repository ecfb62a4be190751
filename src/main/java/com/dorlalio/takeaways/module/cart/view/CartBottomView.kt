/*
 * Drives a cart bottom bar that shows an item count, a total and a checkout button, whose text and
 * selected state depend on mode, minimum order, must-order status and store closure. A styled
 * boolean attribute picks one of two layouts at inflation, and both are reached through the same
 * binding. Callers set the configuration first (modeType, haveMust, haveMustStatus, minPrice via
 * setSubmitText, setClose). They then call setData or clearCart, which read those fields at that
 * moment. showEnable decides whether taps reach the attached CartDialogHelp.
 */
package com.dorlalio.takeaways.module.cart.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewCartBaseBinding
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class CartBottomView: LinearLayout {

    var binding: ViewCartBaseBinding? = null

    var store: Store? = null

    /**
     * While null, setData compares the total against 0.0, so any non-negative total counts as
     * reaching the minimum.
     */
    var minPrice: Double? = null

    /**
     * Set only by initCartView: true after setData with a nonzero count, false after clearCart or
     * construction.
     */
    var showEnable = false

    /**
     * Result of the last setData comparison, for example a total of 12.0 against a minPrice of
     * 15.0 gives false.
     */
    var minHave = true

    private var cartDialogHelp: CartDialogHelp? = null

    fun setCartDialogHelp(help: CartDialogHelp?) {
        cartDialogHelp = help
    }
    var modeType = MODE_COMMONT
    // 保存状态
    var haveMustStatus = false

    // 是否有必点
    var haveMust = false
    // 是否有 super buy now
     var haveSuper = false

    /**
     * When true, clearCart and setData finish by deselecting the button and overwriting its text
     * with the closed message.
     */
    var haveClose = false

    companion object {
        val MODE_COMMONT = 0
        val MODE_ADD = 1
        val MODE_PAY = 2
    }

    /**
     * This constructor skips initAttr, so no layout is inflated, binding stays null and every
     * binding call does nothing.
     */
    constructor(context: Context) : super(context){}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttr(context, attrs)
    }


    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.CartBottomView)
        // Reads index 0 of the CartBottomView styleable; a missing attribute or null context gives
        // false and the plain layout.
        haveSuper = typedArray?.getBoolean(0, false)?:false
        if (haveSuper){
            inflate(context,R.layout.view_cart_base_super,this)
        }else{
            inflate(context,R.layout.view_cart_base,this)
        }

        binding = ViewCartBaseBinding.bind(this.rootView)
        binding?.tvAccount?.setOnClickListener {

            // 想要表达的意思是 结算按钮可用和不可用， 才能唤起购物车
            if (showEnable){
                // The button forwards to the dialog helper only when the cart holds items.
                cartDialogHelp?.setICartClick(context!!,it)

            }
        }
        // Tapping the bar toggles the cart dialog, again only when showEnable is true.
        this.setOnClickListener {
            if (showEnable){
                cartDialogHelp?.apply {
                    if (getDialogStatus()){
                        dismssDialg()
                    }
                    else{
                        show()
                    }
                }
            }
        }
        // The bar starts in its empty, unselected state.
        initCartView(false)
    }


    private fun initCartView(haveSelect: Boolean){

        binding?.cartLogo?.isSelected = haveSelect
        binding?.tvAccount?.isSelected = haveSelect
            // Count badge and bare zero total only apply to the Chinese or super layouts; other
            // locales show the count and total inside wrapped text, reset here to zero.
            if (isZh(this@CartBottomView) || haveSuper) {
                binding?.tvNum?.visible(haveSelect)
                binding?.tvTotal?.text = 0.0.addCurrencySymbol()
            } else {
                binding?.tvNum?.text = R.string.cart_product_total.toResString("0")
                binding?.tvTotal?.text = R.string.cart_product_total_s.toResString(0.0.addCurrencySymbol())
            }


        // Keeping showEnable equal to haveSelect means an empty cart ignores both click listeners.
        showEnable = haveSelect
    }

    //底部说明  活动标题
    fun setPromotionTitle(bottomTip: String) {
        binding?.tvTips?.text = bottomTip
        cartDialogHelp?.setBottomCartTips(bottomTip)
    }

    /**
     * Records the minimum for later setData and clearCart calls, shows it on the button, deselects
     * it and greys the left area.
     */
    fun setSubmitText(min: Double){
        minPrice = min
        binding?.tvAccount?.text = String.format(context.getString(R.string.cart_min_price),
            min.addCurrencySymbol())
        binding?.tvAccount?.isSelected = false

        binding?.leftLayout?.setBackgroundColor(Color.parseColor("#8E8E93"))
    }

    /**
     * 清空
     */
    fun clearCart(){
        // Resets to the empty state, then restores the button text for the mode; common mode
        // rewrites it only if a minimum was set.
        initCartView(false)
        if (modeType == MODE_ADD){
            binding?.tvAccount?.text = R.string.cart_together_ok.toResString()
        }else if (modeType == MODE_PAY){
            binding?.tvAccount?.text = getPayText()
        }else{
            if (minPrice != null){
                binding?.tvAccount?.text = String.format(context.getString(R.string.cart_min_price),
                    minPrice!!.addCurrencySymbol())
            }
        }

        /// 关闭状态重置
        if (haveClose){
            binding?.tvAccount?.isSelected = false
            binding?.tvAccount?.text = context.getString(R.string.store_closed)
        }

    }

    /**
     * Changes only the text for add and pay modes; selection state and common mode are left as
     * they are.
     */
    fun upRightText(){
        if (modeType == MODE_ADD){
            binding?.tvAccount?.text = R.string.cart_together_ok.toResString()
        }else if (modeType == MODE_PAY){
            binding?.tvAccount?.text = getPayText()
        }
    }

    fun setClose(close: Boolean) {
        haveClose = close
        // Passing false only clears the flag; the closed text stays until the next setData or
        // clearCart.
        if (close){
            binding?.tvAccount?.isSelected = false
            binding?.tvAccount?.text = context.getString(R.string.store_closed)
        }
    }

    private fun getPayText() :String{
       return if (haveSuper)
            R.string.super_buy_now.toResString()
        else
            R.string.cart_submit.toResString()
    }


    /**
     * 设置有数据
     * @param num item数量
     * @param price 总价
     */
    fun setData(num: Int, price: Double) {
        // A zero count returns without touching the view, leaving the previous display; emptying
        // goes through clearCart.
        if (num == 0) return

        initCartView(true)

        // Example: minPrice 15.0 with price 20.0 gives true; a null minPrice compares against 0.0.
        minHave = price >= (minPrice?:0.0)

        LogUtils.d("底部购物车需要"+haveMustStatus+",有${haveMust},超过起送价${minHave}},${minPrice},价格" + price)

        if (modeType == MODE_ADD){
            // 加菜不需要 比较是否超过起送同
            binding?.tvAccount?.isSelected = true
            binding?.tvAccount?.text = R.string.cart_together_ok.toResString()
        }else if (modeType == MODE_PAY){
            binding?.tvAccount?.isSelected = true
            binding?.tvAccount?.text = getPayText()
        }else{

            // Every one of the three enabling branches requires minHave, so in common mode the
            // button is enabled exactly when the minimum is reached; haveMust and haveMustStatus
            // do not change the outcome.
            if (haveMustStatus && minHave && haveMust){
                // 可以 结算的情况
                binding?.tvAccount?.isSelected = minHave
                binding?.tvAccount?.text = getPayText()

                binding?.leftLayout?.setBackgroundColor(Color.parseColor("#000000"))
            }else if (haveMustStatus && minHave && !haveMust){
                // 可以 结算的情况
                binding?.tvAccount?.isSelected = true
                binding?.tvAccount?.text = getPayText()

                binding?.leftLayout?.setBackgroundColor(Color.parseColor("#000000"))
            }else if (!haveMustStatus && minHave){

                // 显示超过起步价
                binding?.tvAccount?.isSelected = minHave
                binding?.tvAccount?.text = getPayText()

                binding?.leftLayout?.setBackgroundColor(Color.parseColor("#000000"))
            }else{

                // 不能 结算的情况
                binding?.tvAccount?.isSelected = minHave
                // The difference from OperationUtils.sub(minPrice, price) is shown as the amount
                // still missing.
                val margin = OperationUtils.sub(minPrice, price)
                binding?.tvAccount?.text = String.format(context.getString(R.string.poor_price_s),
                    margin.addCurrencySymbol())

                binding?.leftLayout?.setBackgroundColor(Color.parseColor("#8E8E93"))
            }

        }




        // 改变 item 数量状态
        if (isZh(this@CartBottomView) || haveSuper) {
            // The Chinese or super layout shows a bare number badge; other locales wrap the count
            // in cart_product_total.
            binding?.tvNum?.text = num.toString()
        }else{
            binding?.tvNum?.text = R.string.cart_product_total.toResString(num.toString())
        }



        var priceString = price.addCurrencySymbol()
        // Only the super layout shows the total without the cart_product_total_s wrapper.
        if (!haveSuper)
            priceString = R.string.cart_product_total_s.toResString(priceString)



        binding?.tvTotal?.text = priceString

        // 门店关闭
        if (haveClose){
            // Runs last so that a closed store overrides whatever the mode branches set.
            binding?.tvAccount?.isSelected = false
            binding?.tvAccount?.text = context.getString(R.string.store_closed)
        }

    }



}
