/*
 * Lays out child views left to right and starts a new row when the next child would cross the
 * right padding, with configurable horizontal and vertical spacing. Children come only from a
 * TagsAdapter. Each change to its list calls notifyDataSetChanged, which reaches the registered
 * DataChangeObserve. addTagView then removes all children and creates and binds one view per item.
 * onMeasure and onLayout repeat the same wrapping walk: the first sizes the group and the second
 * places the children.
 */
package com.dorlalio.takeaway.libs.widget

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.dorlalio.takeaway.libs.R
import com.dorlalio.takeaway.libs.utils.dp

class CustomTagsView<T> : ViewGroup {
    private var mAdapter: TagsAdapter<T>? = null
    /**
     * Keeps the observer registered with the current adapter so setAdapter can unregister it when
     * the adapter is replaced.
     */
    private var dataChangeObserve: DataChangeObserve? = null

    /**
     * These defaults are the Int results of dp. XML inflation replaces them with horizontal_space
     * and vertical_space, and the one-argument constructor keeps them.
     */
    private var horizontalSpace = 8f.dp
    private var verticalSpace = 4f.dp

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        onInit(attributeSet)
    }

    private fun onInit(attributeSet: AttributeSet?){
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTagsView)
        horizontalSpace = typedArray.getDimensionPixelSize(R.styleable.CustomTagsView_horizontal_space, horizontalSpace)
        verticalSpace = typedArray.getDimensionPixelSize(R.styleable.CustomTagsView_vertical_space, verticalSpace)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired width passed here is 0, so the group's width comes only from the spec and
        // never from its children.
        val maxWidth = resolveSize(0, widthMeasureSpec)
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val count = childCount
        var x = paddingLeft
        var y = paddingTop
        var lastHeight = 0
        for (index in 0 until count) {
            val view = getChildAt(index)
            val lp = view.layoutParams
            view.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width),
                getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height))
            var width = view.measuredWidth
            var height = view.measuredHeight


            // 放不下则换行
            if(x + width + paddingRight > maxWidth){
                x = paddingLeft
                y += lastHeight + verticalSpace
                lastHeight = 0
            }
            x += width + horizontalSpace
            // The row height is the row's tallest child.
            lastHeight = maxOf(lastHeight, height)
        }
        // The height is the top of the last row plus that row's tallest child and the bottom
        // padding, resolved against the height spec.
        setMeasuredDimension(maxWidth, resolveSize(y + lastHeight + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val paddingLeft = paddingLeft
        var paddingTop = paddingTop
        val paddingRight = paddingRight
        val count = childCount
        var x = paddingLeft
        var lastHeight = 0
        for (index in 0 until count){
            val view = getChildAt(index)
            // GONE children are skipped and get no position.
            if(view.visibility == GONE) continue
            val childWidth = view.measuredWidth
            val childHeight = view.measuredHeight

            if(x + childWidth + paddingRight > width){
                x = paddingLeft
                // paddingTop is reused as the running top of the current row.
                paddingTop += lastHeight + verticalSpace
                lastHeight = 0
            }
            view.layout(x, paddingTop, x + childWidth, paddingTop + childHeight)
            x += childWidth + horizontalSpace
            lastHeight = maxOf(lastHeight, childHeight)
        }
    }


    /**
     * Registers an observer with the new adapter. No views are created until that adapter next
     * notifies, for example through setTagList.
     */
    fun setAdapter(adapter: TagsAdapter<T>){
        val oldAdapter = mAdapter
        val dataObserver = dataChangeObserve
        if(oldAdapter != null && dataObserver != null){
            oldAdapter.unregisterDataSetObserver(dataObserver)
        }
        mAdapter = adapter
        if(mAdapter == null) return
        val observe = DataChangeObserve().also { dataChangeObserve = it }
        mAdapter?.registerDataSetObserver(observe)
    }

    fun setTagList(dataList: Collection<T>?){
        mAdapter?.setDataList(dataList)
    }

    /**
     * Returns the adapter's live list, or null when there is no adapter.
     */
    fun getTagList()= mAdapter?.dataList


    private fun addTagView(){
        val adapter = mAdapter ?: return
        removeAllViews()
        // onCreateView receives only the position. The view is added before onBindView, so it
        // already has a parent and default wrap-content layout params when it is bound.
        for ((position, data) in adapter.dataList.withIndex()){
            val view = adapter.onCreateView(position)
            addView(view)
            adapter.onBindView(view, data, position)
        }
    }

    inner class DataChangeObserve : DataSetObserver() {
        override fun onChanged() {
            addTagView()
        }
    }


    abstract class TagsAdapter<T> {
        private val mDataSetObservable = DataSetObservable()
        /**
         * Callers can still change the contents of the returned list directly. Such changes appear
         * only after notifyDataSetChanged.
         */
        var dataList = mutableListOf<T>()
            internal set

        open fun registerDataSetObserver(observer: DataSetObserver) {
            mDataSetObservable.registerObserver(observer)
        }

        open fun unregisterDataSetObserver(observer: DataSetObserver) {
            mDataSetObservable.unregisterObserver(observer)
        }

        open fun notifyDataSetChanged() {
            mDataSetObservable.notifyChanged()
        }

        open fun notifyDataSetInvalidated() {
            mDataSetObservable.notifyInvalidated()
        }

        fun setDataList(list: Collection<T>?) {
            when (list) {
                // when compares with equals, so this branch also runs for a different list with
                // equal contents. The result is the same either way.
                dataList -> {
                    // 传入的是自身列表时先复制，避免清空后丢失数据
                    if (!list.isNullOrEmpty()) {
                        val copyList = ArrayList(list)
                        dataList.clear()
                        dataList.addAll(copyList)
                    } else {
                        dataList.clear()
                    }
                }
                else -> {
                    dataList.clear()
                    if (!list.isNullOrEmpty()) {
                        dataList.addAll(list)
                    }
                }
            }
            notifyDataSetChanged()
        }

        fun addData(data: T) {
            dataList.add(data)
            notifyDataSetChanged()
        }
        fun addData(newData: Collection<T>) {
            dataList.addAll(newData)
            notifyDataSetChanged()
        }

        /**
         * Positions past the end are ignored and no notification is sent.
         */
        fun removeAt(position: Int) {
            if (dataList.isEmpty()) return
            if (position >= dataList.size) return
            dataList.removeAt(position)
            notifyDataSetChanged()
        }

        fun remove(data: T) {
            if (dataList.isEmpty()) return
            // Only the first element equal to data is removed.
            val index = dataList.indexOf(data)
            if (index == -1) return
            removeAt(index)
        }


        abstract fun onCreateView(position: Int): View
        abstract fun onBindView(view: View, data: T, position: Int)


    }
}
