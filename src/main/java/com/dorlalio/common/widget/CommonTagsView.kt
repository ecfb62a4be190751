/*
 * Shows a list of text tags as rounded chips in a wrapping flex layout and keeps track of which
 * ones are checked. Each setter on the backing bean list rebuilds every chip from scratch: the old
 * chips go onto a reuse stack and are popped back off when the new ones are built. A click or
 * setSelectItem changes the checked flags, tells the listener, then rebuilds so the colors match
 * the flags. Configuration setters return the view for chaining and only affect chips built after
 * they are called.
 */
package com.dorlalio.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dorlalio.takeaways.utils.dp
import com.google.android.flexbox.FlexboxLayout
import java.util.Stack

class CommonTagsView : FlexboxLayout {
    private var tagSelectListener: OnTagSelectListener? = null

    private val defaultPaddingH = 8
    private val defaultPaddingV = 3

    private var paddingH = defaultPaddingH
    private var paddingV = defaultPaddingV
    private var tagClickable = true
    private var multiple: Boolean = false
    /**
     * This list holds all tag state, and each chip's view tag points at one of these beans.
     */
    private val mTagInfoList = mutableListOf<TagInfoBean>()
    /**
     * Holds detached chips for reuse; a reused chip keeps the padding and click handler it was
     * first built with.
     */
    private val scrapStack = Stack<View>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    private fun createTagItemView(): View {
        // Reuse a recycled tag view when one is available
        return if (scrapStack.isNotEmpty()) {
            scrapStack.pop()
        } else {
            TextView(context).apply {
                setPadding(dp(paddingH), dp(paddingV), dp(paddingH), dp(paddingV))
                textSize = 12F
                if (tagClickable) {
                    setOnClickListener {
                        // The bean is read from the view tag when the click happens, so a reused
                        // chip acts on whichever bean setTags last bound to it.
                        val bean = it.tag as TagInfoBean
                        if (multiple) {
                            bean.checked = !bean.checked
                        } else {
                            // In single mode, with tags A (checked) and B, clicking A clears the
                            // others and toggles A off, leaving nothing selected; clicking B
                            // clears A and checks B.
                            mTagInfoList.forEach { t -> if (t !== bean) t.checked = false }
                            bean.checked = !bean.checked
                        }
                        tagSelectListener?.onSelectChanged(bean)
                        // Rebuild so that backgrounds and text colors show the new flags.
                        setTags()
                    }
                }
            }
        }
    }

    private fun removeAllTags() {
        if (childCount == 0) {
            return
        }

        // Children are pushed before removeAllViews so the next rebuild can pop them back.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.tag = null
            child.isSelected = false
            scrapStack.push(child)
        }
        removeAllViews()
    }

    private fun getDrawable(isSelect: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            setColor(if (isSelect) ColorStateList.valueOf(Color.parseColor("#FF7003")) else ColorStateList.valueOf(Color.parseColor("#EEEFF0")))
            cornerRadius = dp(4F).toFloat()

        }
    }

    private fun setTags() {
        removeAllTags()

        mTagInfoList.forEach {
            createTagItemView().let { view ->
                (view as TextView).apply {
                    background = getDrawable(it.checked)
                    setTextColor(Color.parseColor(if (it.checked) "#FFFFFF" else "#73000000"))
                    text = it.tagName
                }
                view.tag = it
                addView(view)
            }
        }
    }

    data class TagInfoBean(var index: Int, var id: String, var tagName: String, var checked: Boolean)

    fun setTagItemPadding(paddingH: Int, paddingV: Int): CommonTagsView {
        this.paddingH = paddingH
        this.paddingV = paddingV
        return this
    }

    fun setOnTagSelectedListener(l: OnTagSelectListener?): CommonTagsView {
        this.tagSelectListener = l
        return this
    }

    fun setMultiple(): CommonTagsView {
        this.multiple = true
        return this
    }

    fun setTagClickable(v: Boolean): CommonTagsView {
        this.tagClickable = v
        return this
    }

    fun setTagList(list: List<String>) {
        mTagInfoList.clear()
        // Each plain string becomes a bean with its list position as index, an empty id and
        // nothing checked.
        list.forEachIndexed { index, s -> mTagInfoList.add(TagInfoBean(index, "", s, false)) }
        setTags()
    }

    fun setTagInfoList(list: List<TagInfoBean>?) {
        mTagInfoList.clear()
        // A null list leaves no tags at all.
        list?.let { mTagInfoList.addAll(it) }
        setTags()
    }

    fun getSelectedTagInfo(): List<TagInfoBean> {
        val result = mutableListOf<TagInfoBean>()
        mTagInfoList.forEach { i ->
            if (i.checked) result.add(i)
        }
        return result
    }

    fun setSelectItem(index: Int) {
        // An index at or past the list size is ignored.
        if (index >= mTagInfoList.size) return
        val item = mTagInfoList[index]
        if (multiple) item.checked = true else {
            // In single mode only item stays checked; unlike a click, this never toggles it off.
            mTagInfoList.forEach { t -> t.checked = t == item }
        }
        tagSelectListener?.onSelectChanged(item)
        setTags()
    }

    interface OnTagSelectListener {
        fun onSelectChanged(tagInfo: TagInfoBean)
    }
}
