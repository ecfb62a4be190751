/*
 * Lays out category entries as pages of ten in a ViewPager, each page a GridView, with a row of
 * dots marking the current page. updateData hides the view when there are no categories; otherwise
 * setData clears old dots, resets curIndex, sizes the pager and builds one grid per page. The dots
 * and curIndex are shared state: the page listener turns off the dot at curIndex and turns on the
 * one for the newly selected page. Dots are only created when there are more than ten entries.
 */
package com.dorlalio.takeaways.home.item

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.common.model.IndexCate
import com.dorlalio.common.utils.ELog
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.adapter.FunctionPagerAdapter
import com.dorlalio.takeaways.adapter.MyGridViewAdapter

class HomeClassView : LinearLayout {

    lateinit var viewPager: ViewPager
    lateinit var dotLayout: LinearLayout

    /**
     * Index of the dot currently enabled; it must match the selected page for the page listener to
     * switch the right dot.
     */
    private var curIndex: Int = 0

    constructor(context: Context) : super(context) {
        // Children of this view are stacked vertically: the pager with the dot row.
        orientation = VERTICAL

        inflate(context, R.layout.layout_home_class, this)

        viewPager = findViewById(R.id.home_header_class_vp_content)
        dotLayout = findViewById(R.id.home_header_class_ll_dot)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL

        inflate(context, R.layout.layout_home_class, this)

        viewPager = findViewById(R.id.home_header_class_vp_content)
        dotLayout = findViewById(R.id.home_header_class_ll_dot)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL

        inflate(context, R.layout.layout_home_class, this)

        viewPager = findViewById(R.id.home_header_class_vp_content)
        dotLayout = findViewById(R.id.home_header_class_ll_dot)

    }

    fun updateData(dataWaiMaiHome: Data_WaiMai_Home) {
        // 更新类别
        val cateAdvs = dataWaiMaiHome.cate_adv
        when{
            cateAdvs.isNullOrEmpty() -> {
                visibility = View.GONE
            }
            else -> {
                setData(cateAdvs)
            }
        }
    }

    private fun setData(cateAdvs: MutableList<IndexCate>) {
        visibility = View.VISIBLE

        // Dots from a previous call are removed so the row matches the new page count, and
        // curIndex goes back to the first page.
        dotLayout.removeAllViews()
        curIndex = 0
        val pageSize = 10
        // Rounded up so a partial last page still counts: 23 entries give 3 pages, 10 entries give
        // 1.
        val pageCount = Math.ceil(cateAdvs.size * 1.0 / pageSize).toInt()

        // Ten or fewer entries fit on one page, so the dot row is hidden and no dots are added.
        if (cateAdvs.size <= pageSize) {
            dotLayout.visibility = View.GONE
        } else {
            dotLayout.visibility = View.VISIBLE
            addDot(pageCount)
        }

        // 设置viewpager的高度
        val layoutParams: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.width = Utils.getScreenW(context)
        // Pager height in dp by entry count: up to 5 gives 100, 6 to 10 gives 190, and more than
        // 10 gives 180; for example 7 entries give 190 dp.
        layoutParams.height = when {
            cateAdvs.size <= 5 -> {
                Utils.dip2px(context, 100f)
            }
            cateAdvs.size > 5 && cateAdvs.size <= 10-> {
                Utils.dip2px(context, 190f)
            }
            else -> {
                Utils.dip2px(context, 180f)
            }
        }
        viewPager.layoutParams = layoutParams

        addClassItemView(cateAdvs, pageSize, pageCount)
    }

    private fun addDot(pageCount: Int) {
        for (i in 0 until pageCount) {
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This margin is set in raw pixels, not converted from dp.
            layoutParams.rightMargin = 8
            imageView.setLayoutParams(layoutParams)
            imageView.setBackgroundResource(R.drawable.point_bg)
            // The enabled state marks the current page; only the first dot starts enabled.
            imageView.isEnabled = i == 0
            dotLayout.addView(imageView)
        }
    }

    private fun addClassItemView(cateAdvs: MutableList<IndexCate>, pageSize: Int, pageCount: Int) {
        var gridView: GridView
        val gridViews = ArrayList<View>()
        for (i in 0 until pageCount) {
            // Each page is a fresh GridView inflated against the pager without being attached to
            // it, since the pager adapter adds it later.
            gridView = LayoutInflater.from(context).inflate(R.layout.gridview_layout, viewPager, false) as GridView
            gridView.setFocusable(false)
            // Every adapter receives the whole list together with its page index i and pageSize to
            // pick its own slice; the context is cast to Activity, which throws if this view was
            // built with any other kind of context.
            gridView.adapter = MyGridViewAdapter(context as Activity, cateAdvs, i, pageSize)
            gridView.setOnItemClickListener { parent, view, position, id ->
                ELog.i("umeng click: ")
            }
            gridViews.add(gridView)
        }
        val functionPagerAdapter = FunctionPagerAdapter(gridViews)
        viewPager.adapter = functionPagerAdapter
        viewPager.isFocusable = false
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Disabling the old dot before enabling the new one, then storing the position, keeps
            // exactly one dot enabled.
            override fun onPageSelected(position: Int) {
                val childAt: View = dotLayout.getChildAt(curIndex)
                childAt.isEnabled = false
                val childAt2: View = dotLayout.getChildAt(position)
                childAt2.isEnabled = true
                curIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

}
