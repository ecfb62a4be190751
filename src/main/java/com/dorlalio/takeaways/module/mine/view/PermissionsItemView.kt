/*
 * A permission row with two titles on the left and a status label on the right. When inflated from
 * XML, the titles come from the `PermissionsItemView` styleable. `setAble` then replaces the right
 * label and status icon to show whether the permission is granted.
 */
package com.dorlalio.takeaways.module.mine.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewPermissionItemBinding
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class PermissionsItemView : ConstraintLayout {
    lateinit var bind: ViewPermissionItemBinding
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_permission_item, this)
        // At construction the view has no parent, so `rootView` is this view, holding the inflated
        // layout.
        bind = ViewPermissionItemBinding.bind(this.rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_permission_item, this)
        bind = ViewPermissionItemBinding.bind(this.rootView)
        // Only this constructor reads attributes. A row built in code starts with the layout's own
        // texts.
        initAttr(context, attrs)
    }


    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        val type = context?.obtainStyledAttributes(
            attrs, R.styleable.PermissionsItemView
        )
        val firstTitle = type?.getString(R.styleable.PermissionsItemView_first_title)
        bind.tvFirstTitle.text = firstTitle
        val secondTitle = type?.getString(R.styleable.PermissionsItemView_second_title)
        bind.tvSecondTitle.text = secondTitle
        val rightTitle = type?.getString(R.styleable.PermissionsItemView_right_title)
        // Texts missing from XML come back null and leave the `TextView` empty.
        bind.tvRightTitle.text = rightTitle
    }

    /**
     * Overwrites any right title set from XML. Granted shows "opened" in the selected state; not
     * granted shows the go-to-settings text and makes `tvStatus` visible.
     */
    fun setAble(able: Boolean) {
        bind.tvRightTitle.isSelected = able
        bind.tvRightTitle.text = if (able) {
            toResString(R.string.permission_opened)
        } else toResString(R.string.go_settings)

        bind.tvStatus?.visible(!able)
    }
}
