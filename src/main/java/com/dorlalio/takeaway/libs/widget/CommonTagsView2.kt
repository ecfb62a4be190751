/*
 * Shows a list of T items as checkable TextView tags inside a FlexboxLayout and styles each tag by
 * its checked flag. setTagList and the selection methods change the list or the flags, then call
 * setTags. setTags moves every child view into a reuse stack and builds one view per item.
 * Clicking a tag flips or moves the checked state, notifies the listener and rebuilds the tags.
 * When a column count is set, building waits for the first onLayout so that the view's width is
 * known.
 */
package com.dorlalio.takeaway.libs.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dorlalio.takeaway.libs.utils.dp
import com.google.android.flexbox.FlexboxLayout
import java.util.Stack

class CommonTagsView2<T : TagItemBean> : FlexboxLayout {
    // 普通标签
    private val mTagInfoList = mutableListOf<T>()
    private var paddingH: Int = 8
    private var paddingV: Int = 3

    /**
     * Index 0 styles unchecked tags and index 1 styles checked ones. The text and border arrays
     * use the same order.
     */
    private var backgroundColor: Array<String> = arrayOf("#F5F6FA", "#FEEFE0")
    private var textColor: Array<String> = arrayOf("#D9000000", "#FF7003")

    private var borderColor: Array<String> = arrayOf("#F5F6FA", "#FF7003")
    private var borderSize: Float = 0.5f
    private var radius = 4F
    private var tagClickable = true

    // 标签文字大小
    private var tagTextSize = 12F

    private var tagSelectListener: ((T) -> Unit)? = null
    private var multiple = false

    private var minW = -1

    private var columnNum: Int = 0

    /**
     * Set once in onLayout. While columnNum > 0 and this is false, setTags does nothing.
     */
    private var hasFirstLayout = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 按列数排列时需等首次布局拿到宽度后再生成标签
        if (columnNum > 0 && !hasFirstLayout) {
            hasFirstLayout = true

            setTags()
        }
    }

    private fun getAvailableTotalWidth(): Int {
        // Subtracts both paddings, one divider between each pair of columns and 1 extra pixel.
        // Example: width 360, padding 16 on each side, 3 columns and an 8px divider give 360 - 32
        // - 16 - 1 = 311, so each tag is 311 / 3 = 103 wide.
        return width - paddingStart - paddingEnd - (columnNum - 1) * (dividerDrawableHorizontal?.intrinsicWidth ?: 0) - 1
    }

    private val defaultPaddingH = 8
    private val defaultPaddingV = 3

    // 回收的标签视图，供复用
    private val scrapStack = Stack<View>()
    private fun createTagItemView(): TextView {
        // A reused view keeps the width, padding, text size and click listener it got when first
        // created, so setters called later only affect newly created views.
        if (scrapStack.isNotEmpty()) {
            return scrapStack.pop() as TextView
        }

        val tagItemView = TextView(context)

        if (columnNum > 0) {
            tagItemView.width = getAvailableTotalWidth() / columnNum
        }
        if (minW > 0) {
            tagItemView.minWidth = minW
        }
        val paddingH = paddingH.dp
        val paddingV = paddingV.dp
        tagItemView.setPadding(paddingH, paddingV, paddingH, paddingV)
        tagItemView.gravity = Gravity.CENTER
        tagItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize)
        if (tagClickable) {
            tagItemView.setOnClickListener {
                // The item is read from the view tag at click time, so a recycled view acts on
                // whichever item setTags bound to it last.
                val tagItemBean = it.tag as T
                if (multiple) {
                    tagItemBean.checked = !tagItemBean.checked
                } else {
                    // In single mode, a click on the already checked tag leaves it checked, but
                    // the listener still fires and the tags are still rebuilt.
                    if (!tagItemBean.checked) {
                        mTagInfoList.forEach { item ->
                            item.checked = item == tagItemBean
                        }
                    }
                }
                tagSelectListener?.invoke(tagItemBean)

                setTags()
            }
        }

        return tagItemView
    }

    private fun removeAllTags() {
        if (childCount == 0) {
            return
        }
        val childCount = childCount
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // The tag and selection are cleared so a pooled view carries no item until setTags
            // binds it again.
            view.tag = null
            view.isSelected = false
            scrapStack.push(view)
        }
        removeAllViews()
    }

    private fun getDrawable(isSelect: Boolean): GradientDrawable {
        val drawable = GradientDrawable()
        if (isSelect) {
            // The checked style needs a second entry. If the array has only one color, the checked
            // drawable gets no fill or stroke from that array.
            if (backgroundColor.size > 1) {
                drawable.color =
                    ColorStateList.valueOf(Color.parseColor(backgroundColor[1]))
            }
            if (borderColor.size > 1) {
                drawable.setStroke(borderSize.dp, Color.parseColor(borderColor[1]))
            }
        } else {
            if (backgroundColor.isNotEmpty()) {
                drawable.color =
                    ColorStateList.valueOf(Color.parseColor(this.backgroundColor[0]))
            }
            if (borderColor.isNotEmpty()) {
                drawable.setStroke(borderSize.dp, Color.parseColor(this.borderColor[0]))
            }
        }
        // getDrawable creates a new drawable on each call, so each tag gets its own background on
        // every rebuild.
        drawable.cornerRadius = radius.dp.toFloat()
        return drawable
    }

    private fun setTags() {
        if (columnNum > 0 && !hasFirstLayout) {
            return
        }
        removeAllTags()
        if (mTagInfoList.isEmpty()) {
            return
        }


        mTagInfoList.forEach { taginfo ->
            val tagItemView = createTagItemView()
            tagItemView.background = getDrawable(taginfo.checked)
            // Unlike getDrawable, this indexes textColor without a size check, so the array needs
            // two entries whenever any tag is checked.
            tagItemView.setTextColor(Color.parseColor(if (taginfo.checked) textColor[1] else textColor[0]))

            // The label is the item's toString().
            tagItemView.text = taginfo.toString()
            tagItemView.tag = taginfo
            addView(tagItemView)
        }

    }

    /**
     * These setters only store values and rebuild nothing. They take effect the next time setTags
     * creates views.
     */
    fun setMinW(v: Int) {
        minW = v
    }

    fun setColumnNum(v: Int) {
        columnNum = v
    }

    fun setTagItemPadding(padding_h: Int, padding_v: Int): CommonTagsView2<T> {
        this.paddingH = padding_h
        this.paddingV = padding_v
        return this
    }

    fun setRadius(radius: Float): CommonTagsView2<T> {
        this.radius = radius
        return this
    }

    /**
     * Colors are parsed during the next rebuild, such as a setTagList call or a selection change.
     */
    fun setBackgroundColor(colors: Array<String>) {
        this.backgroundColor = colors
    }

    fun setTextColor(colors: Array<String>) {
        this.textColor = colors
    }

    fun setTextSize(textSize: Float) {
        this.tagTextSize = textSize
    }

    fun setBorderColor(colors: Array<String>) {
        this.borderColor = colors
    }

    fun setBorderSize(size: Float) {
        this.borderSize = size
    }

    fun setOnTagSelectedListener(l: (T) -> Unit): CommonTagsView2<T> {
        this.tagSelectListener = l
        return this
    }

    /**
     * There is no setter that turns this back off. Multiple mode lets each click toggle its own
     * tag independently.
     */
    fun setMultiple(): CommonTagsView2<T> {
        multiple = true
        return this
    }

    fun setTagClickable(v: Boolean): CommonTagsView2<T> {
        tagClickable = v
        return this
    }

    /**
     * A null list clears all tags. The list holds the caller's item objects, so checked flags
     * changed here are visible on those objects.
     */
    fun setTagList(list: List<T>?) {
        mTagInfoList.clear()
        if (list != null) {
            mTagInfoList.addAll(list)
        }
        setTags()
    }

    fun getSelectedTagInfo(): List<T> {
        val result = mutableListOf<T>()
        mTagInfoList.forEach {
            if (it.checked) {
                result.add(it)
            }
        }
        return result

    }

    /**
     * Indices outside the list are ignored. In single mode every other item is unchecked. The
     * listener fires even when the item was already checked.
     */
    fun setSelectItem(index: Int) {
        if (index < 0) {
            return
        }
        if (index >= mTagInfoList.size) {
            return
        }
        val tagItemInfo = mTagInfoList[index]
        if (multiple) {
            tagItemInfo.checked = true
        } else {
            mTagInfoList.forEach { item ->
                item.checked = item == tagItemInfo
            }
        }
        tagSelectListener?.invoke(tagItemInfo)
        setTags()
    }

    fun setSelectedItems(array: IntArray) {
        // Positions are applied in array order, so in single mode only the last one stays checked.
        // For example, [0, 2] leaves only item 2 checked.
        for (position in array) {
            if (position >= mTagInfoList.size) {
                return
            }
            val tagItemInfo = mTagInfoList[position]
            if (multiple) {
                tagItemInfo.checked = true
            } else {
                mTagInfoList.forEach { item ->
                    item.checked = item == tagItemInfo
                }
            }
            tagSelectListener?.invoke(tagItemInfo)
        }
        setTags()
    }
}
