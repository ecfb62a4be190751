/*
 * A settings-style row that inflates view_mine_item into itself. It fills the label, left icon,
 * divider visibility and text color from the MineItemView styleable. updateText and showLine later
 * change the label and the divider.
 */
package com.dorlalio.takeaways.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.visible

class MineItemView : ConstraintLayout {

    /**
     * Both constructors set this field before any lookup, so initAttr and the public methods
     * always find it initialized.
     */
    lateinit var view: View

    constructor(context: Context) : super(context) {
        // Without attributes, the layout's own defaults remain.
        view = inflate(context, R.layout.view_mine_item, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        view = inflate(context, R.layout.view_mine_item, this)
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        val t = context?.obtainStyledAttributes(attrs, R.styleable.MineItemView)
        // Styleable indices used here: 0 is text color, 1 is label text, 2 is icon background and
        // 3 is the divider flag.
        view.findViewById<TextView>(R.id.tvMineItem).text = t?.getString(1)
        view.findViewById<ImageView>(R.id.ivLeftMine).background = t?.getDrawable(2)
        // The divider shows unless attribute 3 is set to false.
        val hasLine = t?.getBoolean(3, true) ?: true
        view.findViewById<View>(R.id.viewLine).visible(hasLine)
        // When attribute 0 is unset, the color falls back to black_A6_typeface.
        val textColor = t?.getColor(
            0,
            ContextCompat.getColor(context, R.color.black_A6_typeface)
        )
        view.findViewById<TextView>(R.id.tvMineItem).setTextColor(textColor!!)
    }

    fun updateText(text: String?) {
        view.findViewById<TextView>(R.id.tvMineItem).text = text
    }

    fun showLine(show: Boolean) {
        view.findViewById<View>(R.id.viewLine).visible(show)
    }
}
