/*
 * Shows search keywords as clickable text tags inside the binding's flexBoxLayout, built from
 * history records or a hot-search bean. Each keyword goes through createView, which styles the
 * TextView according to isZh and sets a click listener that passes the keyword to onClick.
 * setHistoryData clears the container before adding tags. setContent only appends, so the two
 * calls behave differently when repeated.
 */
package com.dorlalio.takeaways.module.search.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.search.SearchHotBean
import com.dorlalio.takeaways.bean.search.SearchRecordItem
import com.dorlalio.takeaways.databinding.ViewSearchFlowLayoutBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResColor

class SearchFlowLayout : LinearLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_search_flow_layout, this)
        // The binding looks up child views, so it can only be created after the inflate call has
        // added them.
        bind = ViewSearchFlowLayoutBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_search_flow_layout, this)
        bind = ViewSearchFlowLayoutBinding.bind(rootView)
    }

    /**
     * Both constructors assign this before returning, so it is always set before any public method
     * runs.
     */
    lateinit var bind: ViewSearchFlowLayoutBinding

    @SuppressLint("SetTextI18n")
    private fun createView(content: String): TextView {
        val tag = TextView(context)
        val params: LinearLayout.LayoutParams
        // Chinese-locale tags get a filled background, 13dp text and slightly uneven vertical
        // padding. The other locales get a stroked background and 12dp text. Both styles use the
        // same margins: 10dp on top and 8dp on the end.
        if (isZh(tag)) {
            tag.setBackgroundResource(R.drawable.shape_f3f3f3_500)
            tag.setPadding(dp(12f), dp(5f), dp(12f), dp(5.5f))
            tag.setTextColor(toResColor(R.color.black))
            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, dp(10f), dp(8f), 0)
        } else {
            tag.setBackgroundResource(R.drawable.bg_100_stroke)
            tag.setPadding(dp(12f), dp(6f), dp(12f), dp(6f))
            tag.setTextColor(toResColor(R.color.black_typeface))
            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, dp(10f), dp(8f), 0)
        }
        tag.layoutParams = params
        tag.text = content
        // The listener keeps this tag's own text and reads onClick only when tapped, so a listener
        // assigned after the tags are built still receives clicks.
        tag.setOnClickListener {
            onClick?.onClick(content)
        }
        return tag
    }

    fun setHistoryData(mutableList: List<SearchRecordItem>?) {
        // Clearing first makes each call replace the shown history instead of adding to it. A null
        // or empty list leaves the container empty.
        bind?.flexBoxLayout?.removeAllViews()
        mutableList?.forEach {
            val keyword = it?.keyword
            // Records with a null keyword are skipped, so they produce no tag.
            if (keyword == null || bind == null || bind?.flexBoxLayout == null)
                return@forEach
            bind?.flexBoxLayout?.addView(createView(keyword))
        }
    }

    /**
     * Adds to whatever is already shown without clearing, so calling twice shows every name twice.
     * A null name list adds nothing.
     */
    fun setContent(data: SearchHotBean) {
        data.name?.forEach {
            bind?.flexBoxLayout?.addView(createView(it))
        }
    }


    interface OnClick {
        fun onClick(value: String)
    }

    /**
     * While this is null, tapping a tag does nothing.
     */
    var onClick: OnClick? = null

}
