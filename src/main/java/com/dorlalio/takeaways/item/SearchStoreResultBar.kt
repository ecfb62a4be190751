/*
 * A horizontal bar of four sort options: default, distance, orders and avg_score. Each constructor
 * inflates the layout, selects the first option and makes each option's click select it and then
 * report to onCallBack with what 1 and the selected option's key string. The selection is kept
 * only in the four TextViews' isSelected flags. setSelectPos writes those flags, and getSelectItem
 * reads them back, so the two stay consistent only as long as nothing else changes the flags.
 * onCallBack is set after construction, and clicks before that only move the selection.
 */
package com.dorlalio.takeaways.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.takeaways.R

class SearchStoreResultBar : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_search_store_result_bar, this)
        // The first option is selected before the listeners are wired, so the bar never starts
        // with no key.
        setSelectPos(0)
        findViewById<View>(R.id.searchStoreResultBarSort).setOnClickListener {
            setSelectPos(0)
            // getSelectItem runs after setSelectPos, so it returns the option just tapped. Tapping
            // the score option, for example, reports "avg_score". obj2 keeps its null default.
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarPos).setOnClickListener {
            setSelectPos(1)
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarSalesVolume).setOnClickListener {
            setSelectPos(2)
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarScore).setOnClickListener {
            setSelectPos(3)
            onCallBack?.onClick(1, getSelectItem())
        }
    }

    constructor(context: Context, attrs: android.util.AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_search_store_result_bar, this)
        setSelectPos(0)
        findViewById<View>(R.id.searchStoreResultBarSort).setOnClickListener {
            setSelectPos(0)
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarPos).setOnClickListener {
            setSelectPos(1)
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarSalesVolume).setOnClickListener {
            setSelectPos(2)
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarScore).setOnClickListener {
            setSelectPos(3)
            onCallBack?.onClick(1, getSelectItem())
        }

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_search_store_result_bar, this)
        setSelectPos(0)
        findViewById<View>(R.id.searchStoreResultBarSort).setOnClickListener {
            setSelectPos(0)
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarPos).setOnClickListener {
            setSelectPos(1)
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarSalesVolume).setOnClickListener {
            setSelectPos(2)
            onCallBack?.onClick(1, getSelectItem())
        }
        findViewById<View>(R.id.searchStoreResultBarScore).setOnClickListener {
            setSelectPos(3)
            onCallBack?.onClick(1, getSelectItem())
        }
    }

    /**
     * 0  sort  默认
     * 1  pos   距离
     * 2  salesVolume 销量
     * 3  score 评分
     */
    fun setSelectPos(pos: Int) {
        // Each flag is set to either true or false, so at most one option stays selected. A
        // position outside 0..3, such as 5, clears all four.
        findViewById<TextView>(R.id.searchStoreResultBarSort).isSelected = pos == 0
        findViewById<TextView>(R.id.searchStoreResultBarPos).isSelected = pos == 1
        findViewById<TextView>(R.id.searchStoreResultBarSalesVolume).isSelected = pos == 2
        findViewById<TextView>(R.id.searchStoreResultBarScore).isSelected = pos == 3
    }

    fun getSelectItem(): String {
        // The first selected option, in this order, decides the key.
        return when {
            findViewById<TextView>(R.id.searchStoreResultBarSort).isSelected -> {
                "default"
            }
            findViewById<TextView>(R.id.searchStoreResultBarPos).isSelected -> {
                "distance"
            }
            findViewById<TextView>(R.id.searchStoreResultBarSalesVolume).isSelected -> {
                "orders"
            }
            findViewById<TextView>(R.id.searchStoreResultBarScore).isSelected -> {
                "avg_score"
            }
            else -> {
                "default"
            }
        }
    }

    /**
     * In this bar only what 1 with a String key as obj1 is ever sent, and obj2 is always null.
     */
    interface OnCallBack {
        fun onClick(what: Int, obj1: Any? = null, obj2: Any? = null)
    }

    /**
     * When this is null, a click still moves the selection but reports nothing.
     */
    var onCallBack: OnCallBack? = null
}
