/*
 * Renders a SuperHome.Covid19 summary: a day label plus one inflated row per Covid19Item inside a
 * LinearLayout container. The constructors only set the background and inflate the layout, and
 * updateData rebuilds the content on each call.
 */
package com.dorlalio.takeaways.supers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.SuperHome
import com.dorlalio.takeaways.utils.dp
import java.util.Date

class SuperHomeCovid19View : FrameLayout {

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.super_home_covid19_bg)
        View.inflate(context, R.layout.view_supler_home_covid19, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.super_home_covid19_bg)
        View.inflate(context, R.layout.view_supler_home_covid19, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundResource(R.drawable.super_home_covid19_bg)
        View.inflate(context, R.layout.view_supler_home_covid19, this)
    }

    fun updateData(
        data: SuperHome.Covid19?,
        list: List<SuperHome.Covid19Item>?
    ) {
        // When data or its day is null, the current date is shown as two-digit month followed by
        // two-digit day.
        findViewById<TextView>(R.id.superHomeCovid19Day).text =
            data?.day ?: TimeUtils.date2String(Date(), "MMdd")
        // Existing rows are cleared first, so repeated calls replace rows instead of appending
        // them. A null list leaves the container empty.
        findViewById<LinearLayout>(R.id.superHomeCovid19Layout).removeAllViews()
        list?.forEach {
            // The row is inflated with no parent, so explicit params are supplied: full width,
            // content height and a 5dp top margin.
            val view = View.inflate(context, R.layout.layout_super_home_covid19_item, null)
            val layParam = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = 5f.dp
            }

            view.findViewById<TextView>(R.id.superHomeCovid19Title)?.text = it.title

            // A null num sets null text, which leaves the value blank.
            view.findViewById<TextView>(R.id.superHomeCovid19Value)?.text = it.num?.toString()

            findViewById<LinearLayout>(R.id.superHomeCovid19Layout).addView(view, layParam)
        }
    }
}
