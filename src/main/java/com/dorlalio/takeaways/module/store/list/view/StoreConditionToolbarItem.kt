/*
 * A single toolbar tab with a title, an arrow and a selected-count badge, driven by
 * StoreConditionToolbar. Its look depends on isZh(): the badge can appear only when isZh() is
 * false, and the arrow icons differ between the two cases.
 */
package com.dorlalio.takeaways.module.store.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewStoreConditionToolbarItemBinding
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString

class StoreConditionToolbarItem : LinearLayout {
    private lateinit var viewStoreConditionToolbarItemBinding: ViewStoreConditionToolbarItemBinding

    constructor(context: Context) : super(context) {
        viewStoreConditionToolbarItemBinding = ViewStoreConditionToolbarItemBinding.inflate(LayoutInflater.from(getContext()), this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewStoreConditionToolbarItemBinding = ViewStoreConditionToolbarItemBinding.inflate(LayoutInflater.from(getContext()), this)
        initView()
        initAttributeSet(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewStoreConditionToolbarItemBinding = ViewStoreConditionToolbarItemBinding.inflate(LayoutInflater.from(getContext()), this)
        initView()
        initAttributeSet(attrs)
    }

    private fun initView() {
        gravity = Gravity.CENTER_VERTICAL
        // The badge starts hidden and stays hidden until setSelectNum gets a positive count.
        viewStoreConditionToolbarItemBinding.storeConditionToolbarItemNum.visibility = View.GONE
    }

    private fun initAttributeSet(attrs: AttributeSet?) {

    }

    fun setTitle(strResId: Int) {
        setTitle(strResId.toResString())
    }

    fun setTitle(str: String) {
        viewStoreConditionToolbarItemBinding.storeConditionToolbarItemTitle.text = str
    }

    /**
     * Shows the count only when it is above zero and isZh() is false, e.g. 3 shows "3". Zero, a
     * negative count or the isZh() case hides the badge.
     */
    fun setSelectNum(num: Int) {
        if (num > 0 && !isZh()) {
            viewStoreConditionToolbarItemBinding.storeConditionToolbarItemNum.text = "$num"
            viewStoreConditionToolbarItemBinding.storeConditionToolbarItemNum.visibility = View.VISIBLE
        } else {
            viewStoreConditionToolbarItemBinding.storeConditionToolbarItemNum.visibility = View.GONE
        }
    }

    /**
     * Marks both title and badge as selected. Under isZh() the arrow becomes an up icon when
     * selected; otherwise it becomes a themed down icon. Each case has its own unselected icon.
     */
    fun setIsSelect(select: Boolean) {
        viewStoreConditionToolbarItemBinding.storeConditionToolbarItemTitle.isSelected = select

        val arrowIcon: Int = if (isZh()) {
            if (select) {
                R.mipmap.store_list_arrow_up_theme1
            } else {
                R.mipmap.store_list_arrow_down_gray_60
            }
        } else {
            if (select) {
                R.mipmap.store_list_arrow_down_theme
            } else {
                R.drawable.store_list_condition_arrow
            }
        }
        viewStoreConditionToolbarItemBinding.storeConditionToolbarItemArrow.setImageResource(arrowIcon)
        viewStoreConditionToolbarItemBinding.storeConditionToolbarItemNum.isSelected = select
    }

    /**
     * Only flips the arrow's selected state; its image resource stays as setIsSelect last set it.
     */
    fun setArrowIsSelect(select: Boolean) {
        viewStoreConditionToolbarItemBinding.storeConditionToolbarItemArrow.isSelected = select
    }

    /**
     * Returns the tab to its initial look: the given title, unselected, badge hidden.
     */
    fun reset(titleTextResId: Int) {
        setTitle(titleTextResId)
        setIsSelect(false)
        setSelectNum(0)
    }
}
