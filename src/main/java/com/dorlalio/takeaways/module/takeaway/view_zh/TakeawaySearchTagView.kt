/*
 * Shows a horizontally scrolling row of tappable text chips, one per string in a module's content,
 * where tapping a chip opens the search screen with that string as the search tag. initData clears
 * and rebuilds the row and hides the whole view when there are no strings. createView styles each
 * chip and picks its left margin from how many chips are already in the container, so each chip
 * has to be created and then added before the next one is made.
 */
package com.dorlalio.takeaways.module.takeaway.view_zh

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.bean.search.SearchParams
import com.dorlalio.takeaways.databinding.ViewTakeawaySearchTagBinding
import com.dorlalio.takeaways.module.search.SearchActivity
import com.dorlalio.takeaways.utils.dp

class TakeawaySearchTagView : HorizontalScrollView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val bind = ViewTakeawaySearchTagBinding.inflate(LayoutInflater.from(context), this)

    init {
        isHorizontalScrollBarEnabled = false
    }

    private fun createView(text: String): View {
        val view = TextView(context)
        view.text = text
        view.setTextColor(ContextCompat.getColor(view.context, R.color.color_666666))
        view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_10_f5f6fa)
        view.gravity = Gravity.CENTER
        view.setPadding(8f.dp(), 2f.dp(), 8f.dp(), 2f.dp())
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

        // The first chip gets a 16dp left margin and later ones 4dp, judged by childCount at
        // creation time; for three tags the margins come out 16, 4 and 4 dp.
        val marginLayoutParams =
            FrameLayout.LayoutParams(-1, -2)
        if (bind.flexBoxLayoutSearchTag.childCount > 0) {
            marginLayoutParams.leftMargin = 4f.dp()
        } else {
            marginLayoutParams.leftMargin = 16f.dp()
        }
        view.layoutParams = marginLayoutParams

        return view
    }

    fun initData(moduleInfoBean: ModuleInfoBean) {
        // Clearing first keeps repeated calls from appending duplicate chips, and lets the first
        // new chip see an empty container so it gets the wider margin.
        bind.flexBoxLayoutSearchTag?.removeAllViews()
        val searchTagList = moduleInfoBean.content
        // A null or empty list hides the view after the clear, so no old chips stay on screen.
        if (searchTagList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        searchTagList.forEach {
            val view = createView(it)
            bind.flexBoxLayoutSearchTag.addView(view)

            // The listener captures this chip's own string, so each chip searches for its own tag.
            view.setOnClickListener { _ ->
                val searchParam = SearchParams.buildSearchParam(SearchParams.FROM_TAKEAWAY)
                searchParam.searchTag = it
                SearchActivity.start(context, searchParam)
            }
        }
    }

    fun buriedPoint() {

    }
}
