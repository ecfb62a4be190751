/*
 * Shows a horizontal stepper made of a minus button, a count and a plus button, all built in code.
 * onInit reads the styleable attributes, then creates and adds the reduce button, the count text
 * and the add button in that order. A button click changes number by one. onNumChanged then
 * refreshes the text and the enabled state of both buttons, and calls the change listener before
 * the click listener for that button runs. Callers set bounds, the current value and an overall
 * enabled flag, and updateAddBtn combines all three into the button states.
 */
package com.dorlalio.takeaways.module.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible

/**
 *
 *描述：加减艺术
 *
 */
class CommonAdderView : LinearLayout {

    private lateinit var ivReduce: ImageView
    private lateinit var tvNum: TextView
    private lateinit var ivAddition: ImageView
    /**
     * Upper bound for the add button. number itself is never clamped to it; only the add button is
     * disabled once number reaches it.
     */
    private var maxNum = Int.MAX_VALUE
    private var minNum = 0
    private var number = 0
    /**
     * Read only by setCurrentNum, which hides the count and the reduce button when the value is
     * zero or below.
     */
    private var hideIfZero = true
    /**
     * Overall enable flag. updateAddBtn ANDs it with the bounds checks.
     */
    private var operabled = true
    private var onInsertListener: ((view: View?, gNum: Int) -> Unit)? = null
    private var onReduceListener: ((view: View?, gNum: Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        onInit(attrs)
    }

    private fun onInit(attrs: AttributeSet?) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Attribute indices used here: 0 is the add drawable, 2 the reduce drawable, 3 the text
        // size and 4 the width of the count text. The two sizes default to dp() of 14 and 22.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonAdderView)
        // index 1 is read but not applied
        typedArray.getDrawable(1)
        val ivReduceBg = typedArray.getDrawable(2)
        val ivAddBg = typedArray.getDrawable(0)
        val textSize = typedArray.getDimension(3, 14f.dp().toFloat())
        val imageSize = typedArray.getDimension(4, 22f.dp().toFloat())
        typedArray.recycle()
        // When no custom drawable is given, the default reduce image gets a padding of 11,
        // converted by dp(), on every side.
        ImageView(context).apply {
            if (ivReduceBg != null) {
                setImageDrawable(ivReduceBg)
            } else {
                setPadding(11f.dp(), 11f.dp(), 11f.dp(), 11f.dp())
                setImageResource(R.drawable.selector_reduce_num3)
            }
            setOnClickListener {
                // The button is disabled at minNum, so clicking cannot take number below it. For
                // example, with minNum 0 and number 1, one click gives 0; the change listener and
                // then the reduce listener both receive 0, and the button disables.
                number--
                onNumChanged()
                onReduceListener?.invoke(it, number)
            }
            // number and minNum both start at 0 here, so the reduce button begins disabled.
            isEnabled = (number > minNum)
        }.apply {
            ivReduce = this
            this@CommonAdderView.addView(this)
        }
        TextView(context).apply {
            gravity = Gravity.CENTER
            // The count text gets a fixed width, taken from attribute index 4.
            width = imageSize.toInt()
            setTextColor(resources.getColor(R.color.black))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize
            )
            maxLines = 1
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = "$number"
        }.apply {
            tvNum = this
            this@CommonAdderView.addView(this)
        }
        ImageView(context).apply {
            if (ivAddBg != null) {
                setImageDrawable(ivAddBg)
            } else {
                setPadding(12f.dp(), 6f.dp(), 12f.dp(), 6f.dp())
                setImageResource(R.drawable.selector_add_num3)
            }
            setOnClickListener {
                number++
                onNumChanged()
                onInsertListener?.invoke(it, number)
            }
        }.apply {
            ivAddition = this
            this@CommonAdderView.addView(this)
        }
    }

    private var onChangedListener: ((count: Int) -> Unit)? = null

    /**
     * With isNotify false the text and buttons are still refreshed, but the change listener is
     * skipped.
     */
    private fun onNumChanged(isNotify: Boolean = true) {
        tvNum.text = "$number"
        updateAddBtn()
        if (isNotify) {
            onChangedListener?.invoke(number)
        }
    }

    private fun updateAddBtn() {
        ivReduce.isEnabled = (number > minNum && operabled)
        ivAddition.isEnabled = (number < maxNum && operabled)
    }

    fun setHideIfZero(isHide: Boolean) {
        hideIfZero = isHide
    }

    fun setMaxNum(max: Int) {
        maxNum = max
        updateAddBtn()
    }

    /**
     * Also resets number to min and updates the text, without calling any listener.
     */
    fun setMinNum(min: Int) {
        minNum = min
        number = min
        updateAddBtn()
        tvNum.text = "$number"
    }

    /**
     * Unlike setMinNum, this leaves number as it is, so the value can sit outside the new range
     * until it next changes.
     */
    fun setMinAndMax(min: Int, max: Int) {
        minNum = min
        maxNum = max
        updateAddBtn()
    }

    fun setCurrentNum(num: Int, isNotify: Boolean = true) {
        number = num
        // Visibility is set only here; button clicks never hide or show the count or the reduce
        // button.
        if (hideIfZero) {
            visible(tvNum, num > 0)
            visible(ivReduce, num > 0)
        } else {
            visible(tvNum, true)
            visible(ivReduce, true)
        }
        onNumChanged(isNotify)
    }

    fun getCurrentNum() = number

    /**
     * Sets both buttons directly, ignoring the bounds. The next call to updateAddBtn reapplies the
     * bounds together with this flag.
     */
    fun setEnable(isEnable: Boolean = true) {
        operabled = isEnable
        ivReduce.isEnabled = isEnable
        ivAddition.isEnabled = isEnable
    }

    fun setOnInsertListener(listener: (view: View?, gNum: Int) -> Unit) {
        this.onInsertListener = listener
    }

    fun setOnReduceListener(listener: (view: View?, gNum: Int) -> Unit) {
        this.onReduceListener = listener
    }

    fun setOnNumChangedListener(listener: (count: Int) -> Unit) {
        onChangedListener = listener
    }
}
