/*
 * Shows one row with a left title, right text, an optional avatar and a divider, inflated from
 * view_personal_item and reached through bind. Both constructors set a default avatar, but only
 * the XML constructor applies styled attributes. Callers later swap the avatar with setImage and
 * the right text with setRight, and read that text back with getRightValue.
 */
package com.dorlalio.takeaways.module.mine.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewPersonalItemBinding
import com.dorlalio.takeaways.module.mine.MineHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible

class PersonalItemView : LinearLayout {

    var bind: ViewPersonalItemBinding

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.view_personal_item, this)
        bind = ViewPersonalItemBinding.bind(rootView).apply {
            ivCustomer.setImageResource(MineHelper.getAvatarResId())
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_personal_item, this)
        bind = ViewPersonalItemBinding.bind(rootView).apply {
            ivCustomer.setImageResource(MineHelper.getAvatarResId())
        }

        initAttr(context, attrs)
    }

    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        // The array is null when context is null; then the fallbacks below hide the avatar, show
        // the divider and leave the right text color unchanged.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.PersonalItemView)
        // Attribute indices within R.styleable.PersonalItemView
        val title = typedArray?.getString(0)
        val rightTitle = typedArray?.getString(2)
        val isLine = typedArray?.getBoolean(4, true)
        val isComing = typedArray?.getBoolean(3, false)

        bind.tvLeftName.text = title
        bind.tvRightTitle.text = rightTitle
        bind.ivCustomer.visible(isComing ?: false)
        bind.line.visible(isLine ?: true)
        context?.let {
            val color = ContextCompat.getColor(it, R.color.black_45_typeface)
            // Index 1 is read as the right text color, falling back to black_45_typeface, the same
            // color setRight uses when isTheme is false.
            typedArray?.getColor(1, color)?.let {
                bind.tvRightTitle.setTextColor(it)
            }
        }
    }

    fun setImage(url: Uri?) {
        bind.ivCustomer.load(url?.toString())
    }

    fun setImage(url: String?) {
        // Unlike the Uri overload, this passes the URL through formatCDN with a size suffix and
        // also hands load the default avatar resource.
        bind.ivCustomer.load(url.formatCDN("!128x128.jpg"), MineHelper.getAvatarResId())
    }

    fun setRight(right: String, isTheme: Boolean = false) {
        bind.tvRightTitle.text = right
        // isTheme true gives themeColor; otherwise the color resets to black_45_typeface, so a
        // color set through the XML attribute is replaced on every call.
        bind.tvRightTitle.setTextColor(ContextCompat.getColor(context, if (isTheme) R.color.themeColor else R.color.black_45_typeface))
    }

    fun getRightValue(): String {
        return bind.tvRightTitle.text.toString()
    }
}
