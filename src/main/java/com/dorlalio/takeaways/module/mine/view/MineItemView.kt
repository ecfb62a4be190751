/*
 * A settings-style row in the "mine" screen with an icon, a title and an optional divider line.
 * When it is created from XML, `initAttr` reads these from the `MineItemView` styleable.
 * `updateText` and `showLine` change the title and the divider afterwards.
 */
package com.dorlalio.takeaways.module.mine.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewMineItemBinding
import com.dorlalio.takeaways.utils.visible

class MineItemView : ConstraintLayout {
    private lateinit var bind: ViewMineItemBinding
    constructor(context: Context) : super(context) {
        // `inflate` returns this view as the root, so the binding attaches to the layout just
        // added.
        bind = ViewMineItemBinding.bind(inflate(context, R.layout.view_mine_item, this))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewMineItemBinding.bind(inflate(context, R.layout.view_mine_item, this))
        // Only the XML constructor applies the styled attributes. A row built in code keeps the
        // layout's own title, icon and line.
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        val type = context?.obtainStyledAttributes(
            attrs, R.styleable.MineItemView
        )
        val title = type?.getString(R.styleable.MineItemView_title)
        bind.tvMineItem.text = title
        val icon = type?.getDrawable(R.styleable.MineItemView_icon)
        // The icon is set as the view's background, not as image content.
        bind.ivLeftMine.background = icon

        // The divider defaults to visible when the attribute is absent.
        val lineVisibility = type?.getBoolean(R.styleable.MineItemView_line_visibility, true)
        bind.viewLine.visible(lineVisibility ?: true)
        // The text color falls back to `black_A6_typeface` when `text_color` is not set.
        val textColor = type?.getColor(
            R.styleable.MineItemView_text_color,
            ContextCompat.getColor(
                context!!, R.color.black_A6_typeface
            )
        )
        bind.tvMineItem?.setTextColor(textColor!!)
    }

    fun updateText(text: String?) {
        bind.tvMineItem.text = text
    }

    fun showLine(visibility: Boolean) {
        bind.viewLine.visible(visibility)
    }
}
