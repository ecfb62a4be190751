/*
 * Shows a paged list of takeaway shops, with two banner carousels and a condition toolbar above
 * it, and tints the header as the app bar collapses. initData reads an optional category id, loads
 * the categories into the toolbar and asks for the first page. requestShopList builds the request
 * from the page number and the toolbar's selections, then hands each parsed piece to
 * requestDataResult by an integer code: 1 for the top banner, 2 for the category banner, 3 for
 * shops and 4 for the category list. pageNum and refreshLayoutEnableLoadMore are the state shared
 * between the request path and updateStoreDataList.
 */
package com.dorlalio.takeaways.activity

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.common.adapter.DefaultBannerBeanAdapter
import com.dorlalio.common.model.BannerBean
import com.dorlalio.common.model.CateBean
import com.dorlalio.common.model.Response_BusinessList_SortList
import com.dorlalio.common.model.Response_shop_list
import com.dorlalio.common.model.ShopItems
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.home2.store.adapter.StoreListCommonAdapter
import com.dorlalio.takeaways.home2.store.view.StoreConditionToolbar
import com.dorlalio.takeaways.model.MessageEvent
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

/**
 * Pull to refresh, load more and toolbar changes all end in requestShopList, which keeps paging
 * state in the fields below.
 */
class ShopListActivity2 : SwipeBaseActivity() {

    companion object {

        /**
         * No extras are put in the intent, so initData reads a null category id and the first
         * request carries no cate_id.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ShopListActivity2::class.java))
        }
    }

    /**
     * Set once in initData. It is used as cate_id only for the first load and is also given to the
     * toolbar with the categories; later refreshes pass null, so the toolbar's selections decide.
     */
    private var classId: String? = null
    /**
     * Last page that returned shops; load more asks for pageNum + 1. For example, after pages 1
     * and 2 have arrived, pageNum is 2 and the next load more sends page 3.
     */
    private var pageNum = 1
    private val isZh: Boolean by lazy { isZh(this) }
    /**
     * Set by updateStoreDataList and combined with the toolbar's visibility in isEnableRefresh
     * when deciding whether load more stays on.
     */
    private var refreshLayoutEnableLoadMore = true

    private val takeawayContentAdapter: StoreListCommonAdapter by lazy { StoreListCommonAdapter() }
    /**
     * One adapter per carousel: this one feeds pager type 0 (top banner), marketingAdapter2 feeds
     * type 1 (category banner).
     */
    private val marketingAdapter: DefaultBannerBeanAdapter by lazy { DefaultBannerBeanAdapter(this) }
    private val marketingAdapter2: DefaultBannerBeanAdapter by lazy { DefaultBannerBeanAdapter(this) }

    override fun initView() {
        setContentView(R.layout.activity_store_list)
        initLogic()
    }

    /**
     * Type 0 picks the top pager and any other value picks the second; either can be null if the
     * layout lacks that id.
     */
    private fun getStoreMarketing(type: Int): BannerViewPager<BannerBean>? = if (type == 0) findViewById<BannerViewPager<BannerBean>>(R.id.storeListMarketing)
    else findViewById(R.id.storeListMarketing2)

    @Suppress("DEPRECATION")
    private fun initLogic() {
        // A transparent status bar with fullscreen layout flags lets the header background draw
        // behind the status bar.
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = Color.TRANSPARENT
            this.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        findViewById<ImageView>(R.id.common_back).setOnClickListener { back() }
        // Toolbar callback codes: 1 re-checks refresh permission and reloads from page 1; 99 only
        // re-checks permission; any other code is ignored.
        findViewById<StoreConditionToolbar>(R.id.storeListConditionToolbar).attach(findViewById(R.id.storeListAppBar)) { type, value ->
            when (type) {
                1 -> {
                    selectConditionAfterRefreshData()
                }
                99 -> {
                    isEnableRefresh()
                }
            }
        }
        // The interval is stored in milliseconds as a Long (default 5000) and narrowed to Int for
        // setInterval.
        val bannerChangeTime = Hawk.get("banner_change_time", 5000L).toInt()

        getStoreMarketing(0)?.run {
            adapter = marketingAdapter
            setIndicatorSliderWidth(dp(12f))
            setIndicatorHeight(dp(4f))
            setIndicatorMargin(0, 0, 0, dp(6f))
            setInterval(bannerChangeTime)
            // With isZh the separate IndicatorView is hidden; otherwise it is attached to the
            // pager and styled with the grey and theme colours.
            if (isZh) {
                this@ShopListActivity2.findViewById<IndicatorView>(R.id.storeListMarketingIndicatorView).visibility = View.GONE
                setIndicatorSliderWidth(dp(12f))
                setIndicatorHeight(dp(4f))
                setIndicatorMargin(0, 0, 0, dp(6f))
                setInterval(bannerChangeTime)
            } else {
                this@ShopListActivity2.findViewById<IndicatorView>(R.id.storeListMarketingIndicatorView).visibility = View.VISIBLE
                setIndicatorView(this@ShopListActivity2.findViewById(R.id.storeListMarketingIndicatorView))
                setIndicatorStyle(0)
                setIndicatorSliderRadius(dp(4f))
                setIndicatorSliderColor(ContextCompat.getColor(context, R.color.color_cecece), ContextCompat.getColor(context, R.color.themColor))
            }
        }
        getStoreMarketing(1)?.run {
            adapter = marketingAdapter2
            setIndicatorSliderWidth(dp(12f))
            setIndicatorHeight(dp(4f))
            setIndicatorMargin(0, 0, 0, dp(6f))
            setInterval(bannerChangeTime)
        }
        findViewById<RecyclerView>(R.id.storeListContent).apply {
            layoutManager = (LinearLayoutManager(this.context, RecyclerView.VERTICAL, false))
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            adapter = takeawayContentAdapter
        }
        findViewById<SmartRefreshLayout>(R.id.storeListRefreshLayout).apply {
            // Passing null drops the initial category id, so a pulled refresh uses only the
            // toolbar's selections and restarts at page 1.
            setOnRefreshListener {
                refresh(null)
            }
            // Load more requests pageNum + 1; pageNum only moves forward once that page returns
            // shops.
            setOnLoadMoreListener {
                requestShopList(true)
            }
        }
        if (isZh) {
            val padding = dp(8f)
            findViewById<ImageView>(R.id.common_back)?.setPadding(padding, padding, padding, padding)
            findViewById<View>(R.id.storeListHeaderBg)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.storeListHeaderBg)?.visibility = View.VISIBLE

        }
        findViewById<AppBarLayout>(R.id.storeListAppBar)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, offset: Int) {
                if (isZh) {
                    findViewById<ImageView>(R.id.common_back)?.setImageResource(R.mipmap.black_back2)
                    findViewById<TextView>(R.id.tv_title).setTextColor(Color.BLACK)
                } else {
                    // Stops if the layout is null, so nothing is recoloured in that case.
                    val total = layout?.totalScrollRange ?: return

                    //指定距离
                    val anchor = Math.min(dp(50f), total).toFloat()
                    //已滑动的距离
                    val currentOffset = Math.abs(offset) * 1f

                    // The toolbar shadow shows only once the app bar is fully collapsed.
                    val isShowBlackShadow = currentOffset >= total
                    findViewById<StoreConditionToolbar>(R.id.storeListConditionToolbar)?.updateShadowVisible(isShowBlackShadow)
                    //算出滑动的距离在指定距离内的百分比
                    val percent = Math.min(anchor, currentOffset) / anchor
                    val bgCor = ArgbEvaluator().evaluate(percent, ContextCompat.getColor(this@ShopListActivity2, R.color.themColor), Color.WHITE) as Int

                    findViewById<View>(R.id.storeListHeaderBg)?.setBackgroundColor(bgCor)
                    if (Math.min(anchor, currentOffset) >= anchor * 0.8f) {
                        findViewById<ImageView>(R.id.common_back)?.setImageResource(R.mipmap.black_back2)
                        findViewById<TextView>(R.id.tv_title).setTextColor(Color.BLACK)
                    } else {
                        findViewById<ImageView>(R.id.common_back)?.setImageResource(R.mipmap.white_back)
                        findViewById<TextView>(R.id.tv_title).setTextColor(Color.WHITE)
                    }
                }
            }

        })
    }

    override fun initData() {
        // The key comes from ShopListActivity; a missing extra gives null.
        classId = intent.getStringExtra(ShopListActivity.CAT_ID)
        // Two independent requests; each callback updates its own views, so their order of arrival
        // does not matter.
        requestClassData()
        refresh(classId)
    }

    private fun refresh(defaultClassId: String?) {
        requestShopList(false, defaultClassId)
    }

    override fun onBackPressed() {
        back()
    }

    private fun back() {
        // Back first closes an open condition panel and only finishes the activity when the panel
        // is closed.
        if (storeListConditionLayoutIsShow()) {
            findViewById<StoreConditionToolbar>(R.id.storeListConditionToolbar)?.hide()
        } else {
            finish()
        }
    }

    /**
     * Both calls are made so the spinner stops whichever gesture started it.
     */
    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.storeListRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.storeListRefreshLayout).finishRefresh()
    }

    private fun selectConditionAfterRefreshData() {
        isEnableRefresh()
        refresh(null)
    }

    private fun storeListConditionLayoutIsShow() =
        findViewById<StoreConditionToolbar>(R.id.storeListConditionToolbar)?.isShow() ?: false

    private fun isEnableRefresh() {
        // The toolbar's shown state is read 700 ms after the call, not at once. Refresh is off
        // while the panel is shown, and load more also needs refreshLayoutEnableLoadMore.
        findViewById<SmartRefreshLayout>(R.id.storeListRefreshLayout).postDelayed({
            val open = !storeListConditionLayoutIsShow()
            findViewById<SmartRefreshLayout>(R.id.storeListRefreshLayout).setEnableRefresh(open)
            findViewById<SmartRefreshLayout>(R.id.storeListRefreshLayout)
                .setEnableLoadMore(open && refreshLayoutEnableLoadMore)
        }, 700)
    }

    /**
     * The request is posted with no body; error "0" sends the items to the toolbar through code 4,
     * another error shows the server message, and a parse failure shows a generic toast.
     */
    private fun requestClassData(isRefresh: Boolean = true) {
        HttpUtils.postUrl(
            context, "client/v5/waimai/cate/index", null, true, object : OnRequestSuccessCallback() {
                override fun onBeforeAnimate() {}
                override fun onErrorAnimate() {}
                override fun onSuccess(url: String, s: String) {
                    try {
                        val bean = Gson().fromJson<Response_BusinessList_SortList>(s, Response_BusinessList_SortList::class.java)
                        if (bean.error == "0") {
                            requestDataResult(4, bean.data?.items, null)
                        } else {
                            ToastUtil.show(bean.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.show(R.string.数据解析异常)
                    }
                }

            })
    }

    private fun requestShopList(isLoadMore: Boolean, defaultClassId: String? = null) {
        // The page is parsed back to Int so it can be stored in pageNum only after the response
        // arrives.
        val params = getRequestStoreListParams(isLoadMore)
        val page = params["page"]?.toInt()
        val jsonObject = JSONObject()
        try {
            for (key in params.keys) {
                jsonObject.put(key, params[key])
            }
            // Put after the toolbar params, so it replaces any cate_id the toolbar supplied.
            if (defaultClassId != null) {
                jsonObject.put("cate_id", defaultClassId)
            }
            jsonObject.put("is_default_data", Api.IS_DEFAULT_DATA)
            jsonObject.put("group_id", Api.getGroupId())
            HttpUtils.postUrl(
                context, "client/v5/waimai/shop/shoplist", jsonObject.toString(),
                true, object : OnRequestSuccessCallback() {
                    override fun onBeforeAnimate() {}
                    // Only the spinners stop; pageNum is unchanged, so the next load more asks for
                    // the same page again.
                    override fun onErrorAnimate() {
                        finishRefresh()
                    }

                    override fun onSuccess(url: String, s: String) {
                        finishRefresh()
                        try {
                            val bean = Gson().fromJson<Response_shop_list>(s, Response_shop_list::class.java)
                            // A missing error field becomes an empty string and is treated as a
                            // failure.
                            val error: String = bean?.error ?: ""
                            if ("0" == error) {
                                // Banners are rebuilt only on a page 1 load, not when appending
                                // pages.
                                if (!isLoadMore) {
                                    val banner = bean?.data?.banner
                                    requestDataResult(1, banner, null)
                                    val cate = bean?.data?.cate
                                    requestDataResult(2, cate, null)
                                }
                                val shopItems = bean?.data?.items
                                requestDataResult(3, shopItems, isLoadMore, page)
                            } else {
                                ToastUtil.show(R.string.数据异常)
                            }
                        } catch (e: Exception) {
                            ToastUtil.show(R.string.数据解析异常)
                        }
                    }

                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Refresh asks for page 1 and load more for pageNum + 1; without the toolbar view only the
     * page key is sent.
     */
    private fun getRequestStoreListParams(isLoadMore: Boolean): HashMap<String, String> {
        val map = HashMap<String, String>()
        val page = if (isLoadMore) {
            pageNum + 1
        } else {
            1
        }
        map["page"] = page.toString()
        val selectParams = findViewById<StoreConditionToolbar>(R.id.storeListConditionToolbar)?.getSelectParams() ?: return map
        if (selectParams.isNullOrEmpty() == false) {
            map.putAll(selectParams)
        }
        return map
    }

    private fun getBannerDefault(): BannerBean {
        // Language codes 0, 2 and 1 choose the matching image; any other value leaves resId at -1.
        val language = Hawk.get<Int>("language", 0) ?: 0
        @DrawableRes
        var resId = when (language) {
            0 -> R.mipmap.top_ch
            2 -> R.mipmap.top_cam
            1 -> R.mipmap.top_en
            else -> -1
        }
        return BannerBean().apply {
            defaultImg = resId
        }
    }

    private fun getCateDefault(): BannerBean {
        val language = Hawk.get<Int>("language", 0) ?: 0
        @DrawableRes
        var resId = when (language) {
            0 -> R.mipmap.mid_ch
            2 -> R.mipmap.mid_cam
            1 -> R.mipmap.mid_eng
            else -> -1
        }
        return BannerBean().apply {
            defaultImg = resId
        }
    }

    /**
     * Dispatches parsed results by code; obj2 and obj3 are used only by code 3, for the load-more
     * flag and the page number.
     */
    private fun requestDataResult(what: Int, obj: Any?, obj2: Any?, obj3: Any? = null) {
        when (what) {
            1 -> {
                // An unchecked cast; a null or empty list becomes a single default banner, so the
                // top pager is always shown after a first page load.
                var banner: MutableList<BannerBean>? = obj as? MutableList<BannerBean>
                if (banner.isNullOrEmpty()) {
                    banner = ArrayList()
                    banner.add(getBannerDefault())
                }
                getStoreMarketing(0)?.create(banner)
                getStoreMarketing(0)?.visibility = if (banner.isNotEmpty()) View.VISIBLE else View.GONE
                // The external indicator appears only outside isZh and only when there is more
                // than one banner, for example hidden with 1 banner and shown with 3.
                if (!isZh && getStoreMarketing(0) != null) findViewById<IndicatorView>(R.id.storeListMarketingIndicatorView).visibility =
                    if (banner.size > 1) View.VISIBLE else View.GONE
            }
            2 -> {
                val cate: MutableList<CateBean>? = obj as? MutableList<CateBean>
                val newBanner: MutableList<BannerBean> = arrayListOf()
                if (cate.isNullOrEmpty()) {
                    newBanner.add(getCateDefault())
                } else {
                    // Only the first category becomes a banner, copying its link and thumb; the
                    // rest are not shown here.
                    val cateBean = cate[0]
                    val bannerBean = BannerBean()
                    bannerBean.link = cateBean.link
                    bannerBean.thumb = cateBean.thumb
                    newBanner.add(bannerBean)
                }
                getStoreMarketing(1)?.create(newBanner)
                getStoreMarketing(1)?.visibility = if (newBanner.isNotEmpty()) View.VISIBLE else View.GONE
            }
            3 -> {
                updateStoreDataList(obj as? MutableList<ShopItems>, obj2 as? Boolean, obj3 as? Int)
            }
            4 -> {
                // The category list is passed on unchecked together with classId.
                findViewById<StoreConditionToolbar>(R.id.storeListConditionToolbar)?.initData(obj as? MutableList<Nothing>, classId)
            }
        }

    }

    private fun updateStoreDataList(dataList: List<ShopItems>?, isLoadMore: Boolean?, pageNo: Int?) {
        // An empty or null page returns early, leaving pageNum and the load more flag unchanged; on
        // a refresh it first empties the adapter, so no shops of the previous conditions stay.
        if (dataList.isNullOrEmpty()) {
            // An empty or null result clears the list only on a first page load; an empty load
            // more keeps what is already shown.
            if (isLoadMore != true) takeawayContentAdapter.setNewData(null)
            return
        }
        if (isLoadMore == true) {
            takeawayContentAdapter.addData(dataList)
        } else {
            takeawayContentAdapter.setNewData(dataList)
        }
        // pageNum moves only when a page number came with a non-empty result.
        if (pageNo != null) pageNum = pageNo
        // This point is reached only with a non-empty list, so the flag is set to true and load
        // more is turned back on.
        refreshLayoutEnableLoadMore = dataList.size > 0
        findViewById<SmartRefreshLayout>(R.id.storeListRefreshLayout)
            .setEnableLoadMore(refreshLayoutEnableLoadMore)
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        when (event.message) {

            // Redraws rows from data the adapter already holds, without a new request.
            ShopListActivity.REFRESH_SHOPITEM -> {
                takeawayContentAdapter.notifyDataSetChanged()
            }
        }
    }
}
