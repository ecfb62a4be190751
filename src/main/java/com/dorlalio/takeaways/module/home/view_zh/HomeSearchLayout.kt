/*
 * Renders a search bar that rotates suggestion words and opens SearchActivity. The XML value from
 * decides whether the bar is in the home group (1 or 2) or the takeaway group (3 to 6). That group
 * picks the tracking type, the search source type and the default hint. setSearchRecommendData
 * stores the latest SearchAdBean and starts the rotating input. The two click handlers read that
 * bean and the input's current word to build SearchParams.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.bean.search.SearchParams
import com.dorlalio.takeaways.databinding.ViewHomeSearchBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.search.SearchActivity
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.ToolbarSearchInputView

class HomeSearchLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Secondary constructor bodies run after all property initializers, so the value read here
        // overrides the default from = 1. The one-argument constructor keeps 1.
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        init(attributeSet)
    }

    private val viewBinding = ViewHomeSearchBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.shape_radius_500_border_ff6637)

        // A tap on the bar itself is tracked only for the two groups. With a bean present, the bar
        // stores the input's current position (-1 if the input is absent) and passes the bean
        // along with its searchTag as the hint text.
        setOnClickListener {

            val fromTypeForBuried = getFromTypeForBuried()
            fromTypeForBuried?.let {
                CommonBuriedPointHelper.searchClick(it)
            }

            if (searchAdBean != null) {
                searchAdBean!!.selectPos = viewBinding.homeSearchInputView?.getCurrentPos() ?: -1

                val searchParam = buildSearchParams()
                searchParam.searchAdBean = searchAdBean
                searchParam.searchHintText = searchAdBean!!.searchTag
                SearchActivity.start(context, searchParam)
            } else {
                val searchParam = buildSearchParams()
                SearchActivity.start(context, searchParam)
            }

        }

        // The button branches on the shown word. If it equals the default text, a plain search
        // opens. Any other word has its position stored and the bean reported to MainActivity's
        // presenter. That word is also passed as searchTag.
        viewBinding.homeSearchBtn?.setOnClickListener {
            if (searchAdBean == null) {
                val searchParam = buildSearchParams()
                SearchActivity.start(context, searchParam)
            } else {
                val currentItem = viewBinding.homeSearchInputView?.getCurrentItem()
                val defaultText = getDefaultText()
                //假如当前展示的是默认文案，也正常跳转
                if (currentItem == defaultText) {
                    val searchParam = buildSearchParams()
                    SearchActivity.start(context, searchParam)
                } else {
                    //假如展示其他文案，则代表用户点击了这个“热搜”的文案，需要统计它的位置。
                    searchAdBean?.selectPos = viewBinding.homeSearchInputView?.getCurrentPos() ?: -1


                    // For from = 4 the index is 2. With the attribute missing, from is -1 and the
                    // index is -1. The presenter call is skipped when the context's activity is
                    // not a MainActivity.
                    val index = if (isHome) 1
                    else if (isTakeaway) 2
                    else -1
                    (ActivityUtils.getActivityByContext(context) as? MainActivity)?.presenter?.searchItemOnClickCount(searchAdBean, index)



                    val searchParam = buildSearchParams()
                    searchParam.searchTag = currentItem
                    searchParam.searchAdBean = searchAdBean
                    SearchActivity.start(context, searchParam)
                }
            }
        }
    }

    /**
     * 获取埋点的type，用以区分哪些主页或者餐厅搜索，而不在其中的，则不需要进行埋点
     */
    private fun getFromTypeForBuried(): Int? {
        // Returns null outside both groups, which makes the click handler skip tracking.
        return if (isHome) 1
        else if (isTakeaway) 2
        else null
    }

    private fun getFromTypeForSearch(): Int {
        // Unlike the tracking type, this falls back to 0, so SearchParams always receives a source
        // type.
        return if (isHome) 1
        else if (isTakeaway) 2
        else 0
    }

    private fun buildSearchParams(): SearchParams {
        return SearchParams.buildSearchParam(getFromTypeForSearch())
    }

    private fun init(attributeSet: AttributeSet?) {
        attributeSet?.let {
            // Index 0 is the first attribute of the SearchLayout styleable. When it is absent in
            // the XML, from becomes -1, which matches neither group.
            val array = context.obtainStyledAttributes(it, R.styleable.SearchLayout)
            from = array.getInt(0, -1)
            array.recycle()
        }
    }

    private var searchAdBean: SearchAdBean? = null

    private var from: Int = 1

    /**
     * 主页中的搜索
     */
    private val isHome: Boolean
        get() = from == 1 || from == 2

    /**
     * 餐馆列表中的搜索
     */
    private val isTakeaway: Boolean
        get() = from == 3 || from == 4 || from == 5 || from == 6

    /**
     * Replaces the bordered background set in init.
     */
    fun setWhiteBg() {
        setBackgroundResource(R.drawable.bg_500_white)
    }

    fun setSearchBtnVisible(visible: Boolean) {
        viewBinding.homeSearchBtn?.visible(visible)
    }

    private fun getDefaultText(): String {
        // Anything outside the two groups falls back to the home default text (type 1).
        return ToolbarSearchInputView.getDefaultSearchInputText(context,if (isHome) 1 else if (isTakeaway) 2 else 1)
    }

    /**
     * 设置接口返回的数据
     */
    fun setSearchRecommendData(searchAdBean: SearchAdBean?) {
        // An absent or empty word list clears the stored bean, so later clicks take the
        // plain-search branches and the input rotates only the default text.
        val tagList = if (searchAdBean?.words.isNullOrEmpty()) {
            this.searchAdBean = null
            arrayListOf(getDefaultText())
        } else {
            this.searchAdBean = searchAdBean
            searchAdBean?.words!!
        }

        //轮播频率
        val frequencyTime = (searchAdBean?.frequency ?: 3f) * 1000
        viewBinding.homeSearchInputView?.setDataList(tagList)
        viewBinding.homeSearchInputView?.startScroll(frequencyTime.toLong())
    }

    fun onDestroy() {
        // Hands teardown to the rotating input.
        viewBinding.homeSearchInputView?.onDestroy()
    }


}
