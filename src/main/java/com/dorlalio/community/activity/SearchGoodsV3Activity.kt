/*
 * Runs a search screen with three mutually exclusive views: hot and history tags (searchLayout),
 * live suggestions while typing (searchRecycler), and committed results in a two-tab pager. On
 * start it requests hot terms and category ads, fills the history chips from DatabaseUtil, and
 * watches the edit box. Each keystroke sends a suggestion request, and the reply comes back
 * through onSuccess, which dispatches on the request path. Committing a keyword goes through
 * refreshUI, which passes it to both result fragments and saves it to history. That happens on the
 * search button, Enter, a tag tap or a suggestion tap. isSearchKey is cleared around programmatic
 * setText calls so that filling the box does not fire another suggestion request.
 */
package com.dorlalio.community.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.model.IndexCate
import com.dorlalio.common.model.Response_WaiMai_SearchHot
import com.dorlalio.common.model.SearchKey
import com.dorlalio.common.model.SearchResultBean
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.DatabaseUtil
import com.dorlalio.common.utils.DividerListItemDecoration
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.StatusBarUtil
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.community.adapter.RecommendAdapter
import com.dorlalio.community.adapter.SearchResultAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.SwipeBaseActivity
import com.dorlalio.takeaways.adapter.CouponsViewPagerAdapter
import com.dorlalio.takeaways.adapter.FunctionPagerAdapter
import com.dorlalio.takeaways.adapter.MyGridViewAdapter
import com.dorlalio.takeaways.fragment.SearchForBusinessFragment
import com.dorlalio.takeaways.fragment.SearchForGoodsFragment
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_search_goods_v3.*
import kotlin.math.ceil

/**
 * Implements OnRequestSuccessCallback so that both HTTP calls made here report to onSuccess, keyed
 * by the path string passed to HttpUtils.
 */
class SearchGoodsV3Activity : SwipeBaseActivity(), OnRequestSuccessCallback {

    /**
     * Array copy of hots, rebuilt in dealwithHot; its order matches hots, so tag positions index
     * both the same way.
     */
    lateinit var mVals: Array<String>
    lateinit var resultAdapter: SearchResultAdapter
    lateinit var recommendAdapter: RecommendAdapter
    /**
     * Built when the activity object is created, using the history list read at that moment; later
     * changes arrive through setNewData in refreshHistory and the delete handler. The parent
     * passed to inflate only supplies layout params, because attachToRoot is false.
     */
    var historyAdapter: TagAdapter<String> = object :
        TagAdapter<String>(DatabaseUtil.search()) {
        override fun getView(parent: FlowLayout, position: Int, t: String): View {
            val tvSearch = LayoutInflater.from(context).inflate(
                R.layout.adapter_search_hot_item,
                findViewById(R.id.flowlayout), false
            ) as TextView
            tvSearch.text = t
            return tvSearch
        }
    }
    val goodsFragment: SearchForGoodsFragment by lazy { SearchForGoodsFragment() }
    val businessFragment: SearchForBusinessFragment by lazy { SearchForBusinessFragment() }
    /**
     * Index of the currently enabled page dot; it starts at 0 because the first dot is created
     * enabled.
     */
    private var curIndex: Int = 0
    /**
     * Stays empty until the hotsearch reply arrives, so tag clicks can only happen after
     * dealwithHot has filled it.
     */
    private var hots: List<String> = ArrayList()
    /**
     * When false, onTextChanged skips the suggestion request; callers set it false just before
     * setText and true right after.
     */
    var isSearchKey = true

    override fun initData() {
        // The hot terms and category ads are parsed in onSuccess under this same path string.
        HttpUtils.postUrl(this, "client/v5/waimai/shop/hotsearch", null, true, this)
        initTabAndPager()
        searchHistory()
        editSearch.addTextChangedListener(editSearchWatcher)
        // Tapping the box again reopens suggestions for the text already in it, without committing
        // a search.
        editSearch.setOnClickListener {
            val keyWord = editSearch.text.toString()
            if (keyWord.isNotEmpty()) {
                searchResultLayout(View.VISIBLE)
                requestSearcher(keyWord)
            }
        }
        tvSearch.setOnClickListener {
            val keyWord = editSearch.text.toString()
            if (keyWord.isNotEmpty()) {
                refreshUI(keyWord)
            }
        }
        initResult()
    }

    private fun initResult() {
        searchRecycler.layoutManager = LinearLayoutManager(this)
        resultAdapter = SearchResultAdapter()
        searchRecycler.adapter = resultAdapter
        val divider = DividerListItemDecoration
            .Builder(this)
            .setHeight(1f)
            .setColor(Color.parseColor("#EEEEEE"))
            .setLeftPadding(32f)
            .setRightPadding(32f)
            .build()
        searchRecycler.addItemDecoration(divider)
        // Picking a suggestion commits its title and then selects a tab. Tab 0 is businessFragment
        // and tab 1 is goodsFragment, following the order in initTabAndPager, so a "shop" item
        // opens the business tab.
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            searchRecycler.visibility = View.GONE
            val item = adapter.data[position] as SearchResultBean
            refreshUI(item.title)
            isSearchKey = false
            editSearch.setText(item.title)
            editSearch.setSelection(item.title.length)
            isSearchKey = true
            if (item.type == "shop") {
                tabLayout.getTabAt(0)?.select()
            } else {
                tabLayout.getTabAt(1)?.select()
            }
        }
    }

    /**
     * Must set the content view before any synthetic view reference in this class, including the
     * ones used in initData, is touched.
     */
    override fun initView() {
        setContentView(R.layout.activity_search_goods_v3)
        StatusBarUtil.immersive(this, resources.getColor(R.color.white))
        StatusBarUtil.darkMode(this, true)
        StatusBarUtil.setPaddingSmart(this, toolbar)
        toolbar.setNavigationOnClickListener { closeActivity() }
        // Clears the stored history and reloads the chips from the now-empty query.
        deleteLayout.setOnClickListener {
            DatabaseUtil.deleteAll()
            historyAdapter.setNewData(DatabaseUtil.search())
            Toast.makeText(this, R.string.清除成功, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Created lazily on first access, which is the addTextChangedListener call in initData.
     */
    private val editSearchWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            /**
             * A request is sent on every change while the flag is set. An empty box returns to the
             * hot and history view. Example: clearing the box in closeActivity lands here with an
             * empty keyword and hides suggestions.
             */
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                LogUtils.d(isSearchKey)
                val keyWord = editSearch.text.toString()
                if (keyWord.isEmpty()) {
                    searchResultLayout(View.GONE)
                } else if (isSearchKey) {
                    searchResultLayout(View.VISIBLE)
                    requestSearcher(keyWord)
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }
    }


    /**
     * Builds a fresh tag adapter each time the hot list arrives; tag clicks read hots by position.
     */
    private fun dealwithHot() {
        mVals = hots.toTypedArray()
        flowlayout.adapter = object :
            TagAdapter<String>(mVals) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val tvSearch = LayoutInflater.from(context).inflate(
                    R.layout.adapter_search_hot_item,
                    findViewById(R.id.flowlayout), false
                ) as TextView
                tvSearch.text = t
                return tvSearch
            }
        }
        // Fills the box with the flag off so no suggestion request is sent, then commits the term
        // directly.
        flowlayout.setOnTagClickListener { view, position, parent ->
            val textContent = hots[position]
            isSearchKey = false
            editSearch.setText(textContent)
            editSearch.setSelection(textContent.length)
            isSearchKey = true
            refreshUI(textContent)
            true
        }
    }

    fun welcomeInit(cateAdv: List<IndexCate>) {
        initCate(cateAdv)
    }

    /**
     * Lays out categories in pages of ten. Example: 23 items gives ceil(2.3) = 3 grid pages and 3
     * dots. 8 items gives 1 page, with the dots hidden and a 190dp pager. An empty list hides the
     * whole pager block.
     */
    private fun initCate(indexCate: List<IndexCate>) {
        if (indexCate.isNotEmpty()) {
            val viewCount = ceil(indexCate.size * 1.0 / 10).toInt()
            // Clears old dots so that a repeated call does not stack them.
            ll_dot.removeAllViews()
            if (indexCate.size <= 10) {
                ll_dot.visibility = View.GONE
            } else {
                ll_dot.visibility = View.VISIBLE
            }
            //循环创建小圆点
            for (i in 0 until viewCount) {
                val view = ImageView(this)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                //指定小圆点的右边距
                params.rightMargin = 8

                view.layoutParams = params
                view.setBackgroundResource(R.drawable.point_bg)
                //第一个默认选中
                view.isEnabled = i == 0
                ll_dot.addView(view)
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The pager spans the full screen width; only the height depends on the item count.
            params.width = Utils.getScreenW(this)
            //五个以内只占一排，高度用100
            if (indexCate.size <= 5) {
                params.height = Utils.dip2px(this, 100f)
            } else if (indexCate.size > 5 && indexCate.size <= 10) {
                params.height = Utils.dip2px(this, 190f)
            } else {
                params.height = Utils.dip2px(this, 180f)
            }
            viewpager.layoutParams = params
            val list: MutableList<View> = ArrayList()
            //循环创建viewpager中需要的子View
            for (i in 0 until viewCount) {
                val view = LayoutInflater.from(this).inflate(
                    R.layout.gridview_layout,
                    viewpager, false
                ) as GridView
                view.isFocusable = false
                // Every page receives the full list together with its page index i and the same
                // page size of 10 used for viewCount.
                view.adapter = MyGridViewAdapter(this, indexCate, i, 10)
                list.add(view)
            }
            val adapter = FunctionPagerAdapter(list)
            viewpager.adapter = adapter
            viewpager.isFocusable = false
            viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                /**
                 * 当滑动的过程中触发的方法
                 * @param position
                 * @param positionOffset
                 * @param positionOffsetPixels
                 */
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                /**
                 * 当页面选中后触发的方法
                 * @param position
                 */
                override fun onPageSelected(position: Int) {
                    // Disables the previous dot and enables the new one; curIndex must be updated
                    // afterwards so that the next change disables the right dot.
                    ll_dot.getChildAt(curIndex).isEnabled = false
                    ll_dot.getChildAt(position).isEnabled = true
                    curIndex = position
                }

                /**
                 * 当页面滑动状态改变触发的方法
                 * @param state
                 */
                override fun onPageScrollStateChanged(state: Int) {}
            })
        } else {
            rl_vp.visibility = View.GONE
        }
    }

    private fun initHotRecommend() {
        hotRecommendRecycler.layoutManager = GridLayoutManager(this, 3)
        recommendAdapter = RecommendAdapter(ArrayList())
        hotRecommendRecycler.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener { adapter, _, position ->
            val keyWord = adapter.data[position] as String
            editSearch.setText(keyWord)
            refreshUI(keyWord)
        }
    }

    /**
     * On click, reads the history again from the database instead of from the adapter;
     * refreshHistory keeps the two in step after each insert.
     */
    private fun searchHistory() {
        historyFlowlayout.adapter = historyAdapter
        historyFlowlayout.setOnTagClickListener { view, position, parent ->
            val textContent = DatabaseUtil.search()[position]
            isSearchKey = false
            editSearch.setText(textContent)
            editSearch.setSelection(textContent.length)
            isSearchKey = true
            refreshUI(textContent)
            true
        }
    }

    /**
     * Sends the current location, the keyword and the language. The reply is handled in onSuccess
     * under "search/getSearch" and fills the suggestion list.
     */
    fun requestSearcher(keyWord: String) {
        val params = HttpParams()
        params.put("LAT", Api.getLAT())
        params.put("LNG", Api.getLNG())
        params.put("keyword", keyWord)
        params.put("lang", Api.LANGUAGE)
        HttpUtils.postV2Url(context, "search/getSearch", params, false, this)
    }

    /**
     * Replaces the chips only when history is non-empty; otherwise it just hides the delete
     * control.
     */
    private fun refreshHistory() {
        val data = DatabaseUtil.search()
        if (data.size > 0) {
            historyAdapter.setNewData(data)
            deleteLayout.visibility = View.VISIBLE
        } else {
            deleteLayout.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * The first back press with text clears the box and returns to the hot and history view,
     * hiding the tabs; a back press on an empty box finishes the activity.
     */
    private fun closeActivity() {
        if (editSearch.text.toString().isEmpty()) {
            finish()
        } else {
            editSearch.setText("")
            searchLayout.visibility = View.VISIBLE
            tabLayout.visibility = View.GONE
            vp_search.visibility = View.GONE
        }
    }

    /**
     * Fragment order sets tab indices: business is 0 and goods is 1, matching the titles and the
     * tab selection in initResult.
     */
    private fun initTabAndPager() {
        val stringParams = ArrayList<Any>()
        stringParams.add(businessFragment)
        stringParams.add(goodsFragment)
        val discountTitle = arrayOf(getString(R.string.商家), getString(R.string.商品))
        vp_search.adapter =
            CouponsViewPagerAdapter(supportFragmentManager, stringParams, discountTitle)
        tabLayout.setupWithViewPager(vp_search)
    }

    /**
     * Switches to the result tabs and hands the keyword to both fragments. The keyword is inserted
     * before refreshHistory so that the new term appears in the chips at once.
     */
    private fun refreshUI(str: String) {
        searchLayout.visibility = View.GONE
        searchRecycler.visibility = View.GONE
        tabLayout.visibility = View.VISIBLE
        vp_search.visibility = View.VISIBLE
        goodsFragment.setData(str)
        businessFragment.setData(str)
        DatabaseUtil.insert(str)
        refreshHistory()
    }

    /**
     * Enter key-down is always consumed here, even with an empty box; only a non-empty keyword
     * commits. Other keys and actions go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
            //处理事件
            val keyWord = editSearch.text.toString()
            if (!TextUtils.isEmpty(keyWord))
                refreshUI(keyWord)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Parses the reply according to the path that made the request. A path not matched here is
     * ignored.
     */
    override fun onSuccess(url: String?, msg: String?) {
        when (url) {
            "client/v5/waimai/shop/hotsearch" -> {
                try {
                    val hotsearch = Gson().fromJson(msg, Response_WaiMai_SearchHot::class.java)
                    // Only an error field equal to "0" applies hot terms and categories; any other
                    // value leaves the screen unchanged.
                    if (hotsearch.error == "0") {
                        hots = hotsearch.data.hots
                        dealwithHot()
                        welcomeInit(hotsearch.data.cate_adv)
                    }
                } catch (e: Exception) {
                    // A parse failure shows a toast, writes the exception to the crash file and
                    // returns to the hot and history view.
                    ToastUtil.show(getString(R.string.数据解析异常))
                    Utils.saveCrashInfo2File(e)
                    searchResultLayout(View.GONE)
                }
            }
            "search/getSearch" -> try {
                val searchKey = Gson().fromJson(msg, SearchKey::class.java)
                // Status 1 replaces the suggestions and scrolls back to the top; any other status
                // shows the server's msg.
                if (searchKey.status == 1) {
                    resultAdapter.setNewData(searchKey.data?.items)
                    searchRecycler.scrollToPosition(0)
                } else {
                    ToastUtil.show(searchKey.msg)
                }
            } catch (e: Exception) {
                LogUtils.e(e.message)
                ToastUtil.show(getString(R.string.数据解析异常))
            }

        }
    }

    override fun onErrorAnimate() {
    }

    override fun onBeforeAnimate() {
    }

    /**
     * Shows the suggestion list and hides the hot and history view, or does the reverse for any
     * other value such as View.GONE. In both cases the result tabs and pager are hidden.
     */
    fun searchResultLayout(visibility: Int) {
        searchRecycler.visibility = visibility
        tabLayout.visibility = View.GONE
        vp_search.visibility = View.GONE
        if (visibility == View.VISIBLE) {
            searchLayout.visibility = View.GONE
        } else {
            searchLayout.visibility = View.VISIBLE
        }
    }

}
