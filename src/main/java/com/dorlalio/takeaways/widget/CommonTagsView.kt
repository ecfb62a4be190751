/*
 * Shows a list of selectable text tags in a flexbox, with one TextView for each TagInfoBean held
 * in mTagInfoList. Every change to the list or to the selection goes through setTags. It moves all
 * current children onto scrapStack, then builds one view per entry, taking views from the stack
 * before creating new ones and styling each by its checked flag. When columnNum is above zero each
 * new view gets a fixed width of one column share; that needs the measured width, so setTags does
 * nothing until onLayout has run once. Clicks, setSelectItem and setSelectedItems update checked
 * flags, call the listener, then rebuild.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.widget.round.RoundButtonDrawable
import com.google.android.flexbox.FlexboxLayout
import java.util.Stack

class CommonTagsView : FlexboxLayout {

    private var tagSelectListener: ((Int, TagInfoBean) -> Unit)? = null
    /**
     * Set in the first onLayout that runs with columnNum above zero and never cleared; until then
     * setTags returns early in column mode.
     */
    private var hasFirstLayout = false
    private var columnNum = 0
    private val defaultPaddingH = 8
    private val defaultPaddingV = 3
    private val mTagInfoList: MutableList<TagInfoBean> = mutableListOf()
    private var paddingH = defaultPaddingH
    private var paddingV = defaultPaddingV
    /**
     * Index 0 is used for unchecked tags and index 1 for checked ones, and textColor and
     * borderColor follow the same order. Each entry must be a string that Color.parseColor
     * accepts.
     */
    private var backgroundColor: Array<String> = arrayOf("#F5F6FA", "#FEEFE0")
    private var textColor: Array<String> = arrayOf("#D9000000", "#FF7003")
    private var borderColor: Array<String> = arrayOf("#F5F6FA", "#FF7003")
    private var tagClickable: Boolean = true
    private var radius = 4.0f
    private var tagTextSize = 12.0f
    private var borderSize = 0.5f
    private var textGravity = Gravity.CENTER
    private var multiple = false
    /**
     * Holds views removed by removeAllTags for reuse. A reused view keeps the width, padding,
     * gravity, text size and click listener it was given when created, so later style setters
     * reach only newly created views.
     */
    private val scrapStack = Stack<View>()

    /* view tag key holding the tag's position */
    private val TAG_POSITION = 0x05000000

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Only the first layout in column mode triggers a build, since that is the point where
        // setTags stops skipping its work.
        if (columnNum > 0 && !hasFirstLayout) {
            hasFirstLayout = true
            setTags()
        }
    }

    /**
     * This is the width shared by all columns in a row: the view width minus padding, minus the
     * dividers between columns, minus 1. With width 360, no padding, 3 columns and an 8 px divider
     * it gives 360 - 16 - 1 = 343, so each tag is 343 / 3 = 114 wide.
     */
    private fun getAvailableTotalWidth(): Int {
        return width - paddingStart - paddingEnd - (columnNum - 1) * (dividerDrawableHorizontal?.intrinsicWidth
            ?: 0) - 1
    }

    private fun createTagItemView(): TextView {
        // Views from the stack are returned without any restyling.
        return if (!scrapStack.empty()) {
            scrapStack.pop() as TextView
        } else {
            TextView(context).apply {
                if (columnNum > 0) {
                    width = getAvailableTotalWidth() / columnNum
                }

                includeFontPadding = false
                setPadding(
                    this@CommonTagsView.paddingH.dp(),
                    this@CommonTagsView.paddingV.dp(),
                    this@CommonTagsView.paddingH.dp(),
                    this@CommonTagsView.paddingV.dp()
                )
                gravity = textGravity
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, this@CommonTagsView.tagTextSize)
                if (tagClickable)
                    setOnClickListener {
                        val tag = it.tag as TagInfoBean
                        // Position stored by setTags, or -1 if none is stored.
                        val idx = it.getTag(TAG_POSITION) as? Int ?: -1
                        if (multiple) {
                            tag.checked = !tag.checked
                        } else {
                            // In single mode, clicking the tag that is already checked leaves
                            // every flag unchanged. Otherwise only entries equal to the clicked
                            // bean stay checked, and since TagInfoBean is a data class this
                            // compares all fields, not identity.
                            if (!tag.checked) {
                                for (item in mTagInfoList) {
                                    item.checked = item == tag
                                }
                            }
                        }
                        tagSelectListener?.invoke(idx, tag)
                        // The listener runs before the rebuild, and the rebuild recycles this same
                        // view.
                        setTags()
                    }
            }
        }
    }

    private fun removeAllTags() {
        if (childCount == 0) return

        val count = childCount
        // Both tags are cleared so that a recycled view holds no stale bean or position before
        // setTags assigns new ones.
        for (i in 0 until count) {
            getChildAt(i).apply {
                tag = null
                setTag(TAG_POSITION, null)
                isSelected = false
                scrapStack.push(this)
            }
        }
        removeAllViews()
    }

    /**
     * A missing array entry leaves that fill or stroke unset instead of failing, but an empty or
     * unparsable color string makes Color.parseColor throw.
     */
    private fun getDrawable(isSelect: Boolean): RoundButtonDrawable {
        return RoundButtonDrawable().apply {
            if (isSelect) {
                if (backgroundColor.size > 1)
                    setColor(ColorStateList.valueOf(Color.parseColor(backgroundColor[1])))
                if (borderColor.size > 1)
                    setStroke(borderSize.dp(), Color.parseColor(borderColor[1]))
            } else {
                if (backgroundColor.isNotEmpty())
                    setColor(ColorStateList.valueOf(Color.parseColor(backgroundColor[0])))
                if (borderColor.isNotEmpty())
                    setStroke(borderSize.dp(), Color.parseColor(borderColor[0]))
            }
            setIsRadiusAdjustBounds(false)
            setCornerRadius(radius.dp().toFloat())
        }
    }

    private fun setTags() {
        if (columnNum > 0 && hasFirstLayout.not()) return

        removeAllTags()

        mTagInfoList.forEachIndexed { index, tagInfo ->
            createTagItemView().apply {
                background = getDrawable(tagInfo.checked)
                // Unlike getDrawable, this indexes textColor directly, so it needs a second entry
                // once any tag is checked.
                setTextColor(Color.parseColor(if (tagInfo.checked) textColor[1] else textColor[0]))
                text = tagInfo.tagName
                tag = tagInfo
                setTag(TAG_POSITION, index)
                addView(this)
            }
        }
    }

    /* 每行显示数量 */
    fun setColumnNum(value: Int) {
        // Does not rebuild by itself; a value above zero also makes setTags wait for the first
        // layout.
        columnNum = value
    }

    /**
     * Like the other style setters, this stores the value for views created afterwards and does
     * not rebuild.
     */
    fun setTagItemPadding(paddingH: Int, paddingV: Int): CommonTagsView {
        this.paddingH = paddingH
        this.paddingV = paddingV
        return this
    }

    fun setRadius(value: Float): CommonTagsView {
        radius = value
        return this
    }

    fun setBackgroundColor(colors: Array<String>) {
        backgroundColor = colors
    }

    fun setTextColor(colors: Array<String>) {
        textColor = colors
    }

    fun setTextSize(value: Float) {
        tagTextSize = value
    }

    fun setTextGravity(value: Int) {
        textGravity = value
    }

    fun setBorderColor(colors: Array<String>) {
        borderColor = colors
    }

    fun setBorderSize(value: Float) {
        borderSize = value
    }

    fun setOnTagSelectedListener(l: (Int, TagInfoBean) -> Unit): CommonTagsView {
        this.tagSelectListener = l
        return this
    }

    fun setMultiple(): CommonTagsView {
        this.multiple = true
        return this
    }

    fun setTagClickable(v: Boolean): CommonTagsView {
        tagClickable = v
        return this
    }

    /**
     * Wraps each string in a new unchecked bean whose index is its position and whose id is empty;
     * a null list leaves the view empty.
     */
    fun setTagList(list: List<String>?) {
        mTagInfoList.clear()

        list?.forEachIndexed { idx, it ->
            mTagInfoList.add(TagInfoBean(idx, "", it, false))
        }

        setTags()
    }

    fun setTagInfoList(list: List<TagInfoBean>?) {
        mTagInfoList.clear()

        if (list != null)
            // Stores the caller's own bean objects, so selection changes made here also show up in
            // the caller's beans.
            mTagInfoList.addAll(list)

        setTags()
    }

    fun getSelectedTagInfo(): List<TagInfoBean> {
        // Returns the checked beans in list order.
        return mTagInfoList.filter { it.checked }
    }

    fun setSelectItem(index: Int) {
        if (index < 0) return
        if (index >= mTagInfoList.size) return

        val tag = mTagInfoList[index]

        // The listener is called and the view rebuilt even if the tag was already checked; in
        // multiple mode this only adds to the selection.
        if (multiple) {
            tag.checked = true
        } else {
            mTagInfoList.forEach { item ->
                item.checked = item == tag
            }
        }

        tagSelectListener?.invoke(index, tag)
        setTags()
    }

    fun setSelectedItems(array: IntArray) {
        array.forEach {
            // This return leaves the whole method, so any later indices and the rebuild are
            // skipped.
            if (it >= mTagInfoList.size) return
            val tag = mTagInfoList[it]
            if (multiple) {
                tag.checked = true
            } else {
                // With several indices in single mode, only the last one stays checked.
                mTagInfoList.forEach { item ->
                    item.checked = item == tag
                }
            }

            // Called once for each index, with -1 as the position.
            tagSelectListener?.invoke(-1, tag)
        }

        setTags()
    }

    interface OnTagSelectListener {
        fun onSelectChanged(tagInfo: TagInfoBean)
    }

    /**
     * All fields are var and compared by value. setTagList fills index, but this view reads the
     * view-tag position instead.
     */
    data class TagInfoBean(
        var index: Int,
        var id: String,
        var tagName: String,
        var checked: Boolean,
        var extras: Any? = null // 自定义内容，用于扩展其他自定义数据
    )

}
