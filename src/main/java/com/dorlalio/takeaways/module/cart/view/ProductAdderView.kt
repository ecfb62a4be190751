/*
 * Implements a horizontal plus/minus quantity stepper whose count lives only in the text of the
 * tvNum label; every read parses that text back with toIntValue and every change writes it. Taps
 * on the plus image are checked against addEnable, haveLimit and limitQuantity before
 * incrementing, while the minus image decrements with a floor of zero. Both paths end in
 * onNumChanged, which toggles the buttons against minNum/maxNum and reports the new count to the
 * registered change callback. Style setters swap icons, padding and layout params for the
 * condiment and supermarket variants, and the optional callbacks are stored as nullable lambdas
 * until a caller registers them.
 */
package com.dorlalio.takeaways.module.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewProductAdderBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toIntValue
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.visible

/**
 *  Description：数量加减的自定义View
 * */
class ProductAdderView : LinearLayout {
    /**
     * Binding to the inflated layout, assigned in both constructors before any listener can run.
     */
    lateinit var bind: ViewProductAdderBinding
    /**
     * Optional callbacks; each stays null until its setter is called and is invoked with safe
     * calls, so an unregistered one is skipped.
     */
    private var onInsertListener: ((View, Int) -> Unit)? = null
    private var onReduceListener: ((View, Int) -> Unit)? = null
    private var onOnceReduceListener: ((View) -> Unit)? = null
    private var onOnceClickListener: ((View) -> Unit)? = null
    private var onChangedListener: ((Int) -> Unit)? = null
    private var onAddEnableListener: (() -> Unit)? = null
    private var limitListener: (() -> Unit)? = null

    //最大数 最小数
    private var minNum = 0
    /**
     * Bounds used only by onNumChanged to enable or disable the buttons, not to clamp the count.
     */
    private var maxNum = Int.MAX_VALUE

    //是否超市商品
    var haveSuper = false

    //是否配菜
    var haveCondiments = false
    /**
     * The plus button compares the current count against this with equality: with 3 and a count of
     * 3, the tap goes to limitListener instead of incrementing.
     */
    var limitQuantity = Int.MAX_VALUE
    /**
     * When true, every plus tap goes to limitListener regardless of the count.
     */
    var haveLimit = false

    //是否有延迟补货
    var haveDelay = true

    //是否可加入购物车
    var addEnable = true

    // callers set these in the setX() form
    @JvmName("setLimitQuantityFn") fun setLimitQuantity(v: Int) { limitQuantity = v }
    @JvmName("setHaveLimitFn") fun setHaveLimit(v: Boolean) { haveLimit = v }
    @JvmName("setHaveDelayFn") fun setHaveDelay(v: Boolean) { haveDelay = v }
    @JvmName("setAddEnableFn") fun setAddEnable(v: Boolean) { addEnable = v }


    /**
     * This and the AttributeSet constructor repeat the same setup, so a change to one must be
     * mirrored in the other.
     */
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.view_product_adder, this)
        // The layout is inflated into this view, and before attachment rootView is this view
        // itself, so the binding finds the children just added.
        bind = ViewProductAdderBinding.bind(rootView)
        if (!isZh) {
            setBackgroundResource(R.drawable.bg_500_white)
        }

        bind.ivAddition.setOnClickListener(object : OnMultipleClickListener() {
            override fun onItemClick(v: View) {
                if (!addEnable) {
                    onAddEnableListener?.invoke()
                    return
                }
                // Count and limit are both parsed from the label; with the default Int.MAX_VALUE
                // limit and no haveLimit flag every tap increments.
                if (!haveLimit && limitQuantity != bind.tvNum.text.toString().toIntValue()) {
                    onOnceClickListener?.invoke(v)
                    bind.tvNum.text = (bind.tvNum.text.toString().toIntValue() + 1).toString()
                    //未购买过
                    if (bind.tvNum.text.toString().toIntValue() == 1) {
                        // Going from 0 to 1 reveals the label and the minus button, which the
                        // decrement path hides at zero.
                        visible(bind.tvNum, true)
                        visible(bind.ivReduce, true)
                    }
                    onNumChanged()
                } else {
                    limitListener?.invoke()
                }
            }

            // Double-taps do not change the count; they hand the current count to the insert
            // callback, and view is forced non-null.
            override fun onDoubleClick(view: View?, num: Int) {
                onInsertListener?.invoke(view!!, bind.tvNum.text.toString().toIntValue())
            }
        })
        bind.ivReduce.setOnClickListener(object : OnMultipleClickListener() {
            override fun onItemClick(v: View) {
                // Fires before the count changes, so the callback still sees the old label text.
                onOnceReduceListener?.invoke(v)
                val num = bind.tvNum.text.toString().toIntValue() - 1
                // Clamps at zero: from "1" the value becomes 0, the label is set to "0" and both
                // the label and minus button are hidden.
                if (num <= 0) {
                    bind.tvNum.text = "0"
                    visible(bind.tvNum, false)
                    visible(bind.ivReduce, false)
                } else {
                    bind.tvNum.text = num.toString()
                }
                onNumChanged()
            }

            override fun onDoubleClick(view: View?, num: Int) {
                onReduceListener?.invoke(view!!, bind.tvNum.text.toString().toIntValue())
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.view_product_adder, this)
        bind = ViewProductAdderBinding.bind(rootView)
        if (!isZh) {
            setBackgroundResource(R.drawable.bg_500_white)
        }

        bind.ivAddition.setOnClickListener(object : OnMultipleClickListener() {
            override fun onItemClick(v: View) {
                if (!addEnable) {
                    if (onAddEnableListener != null) {
                        onAddEnableListener?.invoke()
                    }
                    return
                }
                if (!haveLimit && limitQuantity != bind.tvNum.text.toString().toIntValue()) {
                    if (onOnceClickListener != null) {
                        onOnceClickListener?.invoke(v)
                    }
                    bind.tvNum.text = (bind.tvNum.text.toString().toIntValue() + 1).toString()
                    //未购买过
                    if (bind.tvNum.text.toString().toIntValue() == 1) {
                        visible(bind.tvNum, true)
                        visible(bind.ivReduce, true)
                    }
                    onNumChanged()
                } else {
                    limitListener?.invoke()
                }

            }

            override fun onDoubleClick(view: View?, num: Int) {
                if (onInsertListener != null) {
                    onInsertListener?.invoke(view!!, bind.tvNum.text.toString().toIntValue())
                }
            }
        })


        bind.ivReduce.setOnClickListener(object : OnMultipleClickListener() {
            override fun onItemClick(v: View) {
                onOnceReduceListener?.invoke(v)
                val num = bind.tvNum.text.toString().toIntValue() - 1
                if (num <= 0) {
                    bind.tvNum.text = "0"
                    visible(bind.tvNum, false)
                    visible(bind.ivReduce, false)
                } else {
                    bind.tvNum.text = num.toString()
                }
                onNumChanged()

            }

            override fun onDoubleClick(view: View?, num: Int) {
                onReduceListener?.invoke(view!!, bind.tvNum.text.toString().toIntValue())
            }
        })
    }

    /**
     * 数字发生变化
     */
    private fun onNumChanged() {
        // Only exact equality disables a button: with maxNum 5, a count of 5 disables plus while 4
        // or 6 leaves it enabled.
        val currentNum = bind.tvNum.text.toString().toIntValue()
        bind.ivReduce.isEnabled = currentNum != minNum
        bind.ivAddition.isEnabled = currentNum != maxNum
        // Runs after every tap and after setCurrentNum, so code that sets the count from inside
        // this callback re-enters it.
        onChangedListener?.invoke(currentNum)
    }

    /**
     * 配菜的类型
     */
    fun setCondimentsType() {
        // Setting this flag makes setCurrentNum switch the plus icon between selected and default.
        haveCondiments = true
        bind?.ivAddition?.setImageResource(R.mipmap.condiments_add_default)
        bind?.ivReduce?.setImageResource(R.mipmap.condiments_reduce_default)
        bind?.ivReduce?.setPadding(0, 0, dp(8f), 0)

        // Replaces the label's layout params with wrap-content, zero margins and centered gravity.
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, 0)
        layoutParams.gravity = Gravity.CENTER
        bind.tvNum.layoutParams = layoutParams
    }

    /**
     * 配菜的类型禁用状态
     */
    fun setCondimentsEnabled() {
        // Blocks taps through isClickable rather than isEnabled, so onNumChanged's enabled
        // toggling does not undo it.
        bind.ivAddition.isClickable = false
        val icon = if (isZh) R.mipmap.super_product_invate else R.mipmap.codiments_add_disable
        bind?.ivAddition?.setImageResource(icon)
    }

    /**
     * 设置最大数
     */
    fun setMaxNum(num: Int) {
        this.maxNum = num
    }

    /**
     * 设置最低数
     */
    fun setMinNum(num: Int) {
        this.minNum = num
    }

    /**
     * 设置当前数量
     */
    fun setCurrentNum(currentNum: Int) {
        // Clears any running or filled-after animation on the label and minus button so the
        // visibility set below is what shows.
        bind.ivReduce.clearAnimation()
        bind.tvNum.clearAnimation()

        // Both views are visible only for a positive count; 0 or a negative value hides them.
        visible(bind.tvNum, currentNum > 0)
        visible(bind.ivReduce, currentNum > 0)
        bind?.tvNum?.text = currentNum.toString()

        // Condiment rows show the selected plus icon whenever at least one is chosen.
        if (haveCondiments) {
            if (currentNum > 0) {
                //已经选择了该配菜
                bind?.ivAddition?.setImageResource(R.mipmap.condiments_add_select)
            } else {
                bind?.ivAddition?.setImageResource(R.mipmap.condiments_add_default) //未选择该配菜
            }
        }
        onNumChanged()
    }

    /**
     * 设置是否超市
     */
    fun setSuper(haveSuper: Boolean) {
        // Applies the supermarket style: white background, centered label, selector images and 8dp
        // padding on each button's inner side.
        this.haveSuper = haveSuper
        setBackgroundColor(R.color.white.toResColor())
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, 0)
        layoutParams.gravity = Gravity.CENTER
        bind.tvNum.layoutParams = layoutParams
        bind?.ivReduce?.setImageResource(R.drawable.selector_reduce_num2)
        bind?.ivReduce?.setPadding(0, 0, dp(8f), 0)
        bind?.ivAddition?.setImageResource(R.drawable.super_selector_add_num)
        bind?.ivAddition?.setPadding(dp(8f), 0, 0, 0)
    }

    /**
     * 设置+号可点击禁用
     */
    fun setEnable(enable: Boolean) {
        // Like setCondimentsEnabled, this toggles clickability and swaps the plus icon, leaving
        // isEnabled to onNumChanged.
        bind.ivAddition.isClickable = enable
        val icon = if (enable) R.drawable.super_selector_add_num else R.mipmap.super_product_invate
        bind.ivAddition.setImageResource(icon)
    }

    fun getCurrentNum(): Int {
        // Reads the count back from the label text, which is the only place it is stored.
        return bind.tvNum.text.toString().toIntValue()
    }

    /**
     * 数字的动画(显示)
     */
    private fun getShowAnimation(): Animation {
        // Passing true makes the set share one interpolator; the 500ms duration set on the set
        // applies to all three children.
        val animationSet = AnimationSet(true)
        // Two full turns about the view's center while sliding in from twice its own width to its
        // resting place and fading from transparent to opaque.
        val rotateAnim =
            RotateAnimation(0f, 360f * 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val transAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        val alphaAnim: Animation = AlphaAnimation(0f, 1f)
        animationSet.addAnimation(rotateAnim)
        animationSet.addAnimation(transAnim)
        animationSet.addAnimation(alphaAnim)
        animationSet.duration = 500
        return animationSet
    }

    /**
     * 数字的动画(隐藏)
     */
    private fun getHiddenAnimation(): Animation {
        val animationSet = AnimationSet(true)
        // The literal 1 equals Animation.RELATIVE_TO_SELF, so this pivots on the center just like
        // the show animation.
        val rotateAnim =
            RotateAnimation(0f, 360f * 2, 1, 0.5f, 1, 0.5f)
        // Reverse of the show motion: slides out to twice its own width while spinning and fading
        // to transparent.
        val transAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        val alphaAnim: Animation = AlphaAnimation(1f, 0f)
        animationSet.addAnimation(rotateAnim)
        animationSet.addAnimation(transAnim)
        animationSet.addAnimation(alphaAnim)
        // Keeps the faded-out end state drawn until the animation is cleared, as setCurrentNum
        // does.
        animationSet.fillAfter = true
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Re-reads the count when the animation ends, so views stay visible if the count
                // rose above zero meanwhile.
                if (bind.tvNum.text.toString().toIntValue() <= 0) {
                    visible(bind.ivReduce, false)
                    visible(bind.tvNum, false)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animationSet.duration = 500
        return animationSet
    }

    /**
     * +号的双击监听(快速添加)
     */
    fun setOnInsertListener(onInsertListener: (View, Int) -> Unit) {
        // Receives the tapped view and the count, which double-taps leave unchanged.
        this.onInsertListener = onInsertListener
    }

    /**
     * -号的双击监听(快速移除)
     */
    fun setOnReduceListener(onReduceListener: (View, Int) -> Unit) {
        this.onReduceListener = onReduceListener
    }

    /**
     * +号的单击监听
     */
    fun setonOnceClickListener(onOnceClickListener: (View) -> Unit) {
        // Called before the increment, only when the tap passes the addEnable and limit checks.
        this.onOnceClickListener = onOnceClickListener
    }

    /**
     * -号的单击监听
     */
    fun setOnOnceReduceListener(onOnceReduceListener: (View) -> Unit) {
        this.onOnceReduceListener = onOnceReduceListener
    }

    /**
     * 数量发生变化
     */
    fun setOnNumChangedListener(listener: (Int) -> Unit) {
        // Receives the count after each change, including those from setCurrentNum.
        this.onChangedListener = listener
    }

    /**
     * 加入购物车的禁用
     */
    fun setAddEnableListener(l: () -> Unit) {
        // Called instead of incrementing while addEnable is false.
        this.onAddEnableListener = l
    }

    /**
     * 点击到达最大值
     */
    fun setLimitListener(l: () -> Unit) {
        // Called when a plus tap is refused because haveLimit is set or the count equals
        // limitQuantity.
        this.limitListener = l
    }
}
