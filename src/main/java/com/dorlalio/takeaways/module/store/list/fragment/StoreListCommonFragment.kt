/*
 * Shows a paged store list in a RecyclerView with pull-to-refresh, load-more and an optional
 * condition toolbar whose selections become request parameters. Builder writes the configuration
 * into the fragment arguments, and lazy properties read it back with the same defaults. Refresh,
 * load-more, a toolbar selection, initParams and the first lazy onResume all go through
 * requestStoreList, which hands off to the presenter. Results come back through requestDataResult
 * into refreshData, which updates the adapter, the page counter and whether load-more is enabled.
 * Depending on `from`, it also attaches store-browse statistics and per-item view counting.
 */
package com.dorlalio.takeaways.module.store.list.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.databinding.FragmentStoreListCommonBinding
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.common.DorlaLioRecyclerViewBuriedPoint
import com.dorlalio.takeaways.module.buried_point.impl.RecyclerViewBuriedPointCallBack
import com.dorlalio.takeaways.module.common.helper.DorlaLioStoreAdReport
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.list.StoreListActivity
import com.dorlalio.takeaways.module.store.list.fragment.adapter.StoreListCommonAdapter
import com.dorlalio.takeaways.module.store.list.view.StoreConditionToolbar
import com.dorlalio.takeaways.module.takeaway.TakeawayFragment
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.google.android.material.appbar.AppBarLayout

/**
 * 通用店铺列表
 */
open class StoreListCommonFragment :
    DorlaLioFragment<StoreListCommonContract.Presenter, FragmentStoreListCommonBinding>(),
    StoreListCommonContract.StoreListCommonView {
    // 标识- 是否能刷新
    private val canRefresh: Boolean by lazy {
        // Read from the "value" key. It enables both refresh and load-more on the refresh layout.
        // When false, refreshData sends the load-more state to a parent TakeawayFragment instead.
        arguments?.getBoolean("value", false) ?: false
    }

    // 标识 - 是否显示条件筛选条
    private val showStoreConditionToolbar: Boolean by lazy {
        arguments?.getBoolean("type", false) ?: false
    }

    // 店铺列表来源页面
    private val from: Int by lazy {
        // Defaults to 1, which equals FROM_TAKEAWAY_HOME. It picks search or normal requests and
        // decides whether statistics and view counting are set up.
        arguments?.getInt("from", 1) ?: 1
    }

    // 页面类型
    private val pageType : Int by lazy {
        // Item view counting for a takeaway source is only set up when this is 1.
        arguments?.getInt("extra", 0) ?: 0
    }

    // 标识 - 是否能懒加载
    private val lazyLoad: Boolean by lazy {
        // When true, the first onResume issues the initial request.
        arguments?.getBoolean("data", false) ?: false
    }

    /**
     * Created in initLogic only when StoreHelper.isStatisticsBrowseStore(from) holds. Otherwise it
     * stays null, and every call through statisticsReport is skipped.
     */
    private var dorlaLioStoreAdReport: DorlaLioStoreAdReport? = null
    /**
     * Created in initLogic only for takeaway sources with pageType 1 or for store-list sources. It
     * stays null otherwise.
     */
    private var recyclerViewBuriedPoint: DorlaLioRecyclerViewBuriedPoint? = null
    val statisticsReport: DorlaLioStoreAdReport? get() = dorlaLioStoreAdReport
    val buriedPoint: DorlaLioRecyclerViewBuriedPoint? get() = recyclerViewBuriedPoint

    /**
     * Set by initParams and merged into each request first, so toolbar selections with the same
     * key replace these values.
     */
    private var params: HashMap<String, String>? = null // 筛选参数(外部)
    /**
     * Reset to 1 by each refresh result and raised by each load-more result. For example, after a
     * refresh and two load-more pages it is 3, and the next load-more asks for page 4.
     */
    private var mCurrentPage = 1 // 当前页数(分页)
    var canLoadMore: Boolean = false // 标识 - 能否加载更多数据
    /**
     * reset() sets this back to true, so a lazy fragment reloads on its next onResume.
     */
    private var isFirstLoad: Boolean = true // 标识 - 是否是第一次加载
    /**
     * Stored by attach. initLogic only binds the toolbar to it if attach was called before the
     * view was set up.
     */
    private var appBarLayout: AppBarLayout? = null
    private var method: ((position: Int, data: Any?) -> Unit)? = null
    /**
     * Kept so updateStoreCategory can apply categories that arrived before the view existed.
     */
    private var storeCategoryList: List<StoreCategory>? = null

    // 店铺列表适配器
    protected val storeListCommonAdapter: StoreListCommonAdapter by lazy {
        // Starts with no data. The same instance outlives view recreation because it is held
        // lazily by the fragment.
        StoreListCommonAdapter(null).apply {
            setFrom(from)
        }
    }

    // 滚动监听器
    private val onScrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
        }
    }

    override fun createPresenter(): StoreListCommonContract.Presenter {
        return StoreListCommonPresenter(this)
    }

    override fun createViewBinding(): FragmentStoreListCommonBinding {
        return FragmentStoreListCommonBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        get().let {
            // 初始化列表
            it.storeListCommonRecycler.run {
                layoutManager = LinearLayoutManager(requireActivity())
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                })
                adapter = storeListCommonAdapter
            }
            // 设置刷新框架的刷新事件处理和能否加载更多
            it.storeListCommonRefresh.run {
                // Load-more starts with the same flag. refreshData later switches it per page.
                setEnableRefresh(canRefresh)
                setEnableLoadMore(canRefresh)
            }
            // 设置滚动事件
            it.storeListCommonRecycler.addOnScrollListener(onScrollListener)
            if (StoreHelper.isStatisticsBrowseStore(from)) {
                dorlaLioStoreAdReport = DorlaLioStoreAdReport(it.storeListCommonRecycler)
            }
            // 初始化上拉加载和下拉刷新事件
            it.storeListCommonRefresh.setOnRefreshListener {
                // 下拉刷新
                requestStoreList(false)
            }
            // Load-more requests run without a loading indicator and ask for the next page.
            it.storeListCommonRefresh.setOnLoadMoreListener {
                // 上拉加载更多
                requestStoreList(false, true)
            }
            // 是否显示条件筛选条
            if (showStoreConditionToolbar) {
                it.storeListCommonToolbar.visibility = View.VISIBLE
                // The 30dp toolbar height is applied only for the takeaway home source when isZh
                // is true.
                if (from == FROM_TAKEAWAY_HOME && isZh) {
                    // 外卖首页来源
                    val layoutParams = it.storeListCommonToolbar.layoutParams
                    layoutParams.height = 30f.dp()
                }
            } else {
                it.storeListCommonToolbar.visibility = View.GONE
            }
            // 绑定条件区域
            appBarLayout?.let { appBarLayout ->
                it.storeListCommonToolbar.attach(appBarLayout) { position, data ->
                    if (position == 1) {
                        // Only a callback with position 1 triggers a refresh with loading. Other
                        // positions are ignored here.
                        requestStoreList(true)
                    }
                }
            }
            // Re-applies categories that initStoreCategory may have stored earlier.
            updateStoreCategory()
            // 空数据View
            val emptyView = View.inflate(context, R.layout.custom_empty_view, null)
            // Subclasses can customise the empty view before the adapter receives it.
            initEmptyView(emptyView)
            storeListCommonAdapter.setEmptyView(emptyView)
            if ((StoreHelper.isFromTakeaway(from) && pageType == 1)
                || StoreHelper.isFromStoreList(from)) {
                recyclerViewBuriedPoint = DorlaLioRecyclerViewBuriedPoint(
                    it.storeListCommonRecycler,
                    object : RecyclerViewBuriedPointCallBack() {
                        override fun buriedPoint(
                            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                            position: Int,
                            view: View
                        ) {
                            // Views are counted only while the takeaway fragment of MainActivity
                            // is on tab 0. If that fragment cannot be found, the position defaults
                            // to 0, so counting still happens and the characteristic is null.
                            val takeawayFragment =
                                (activity as? MainActivity)?.getFragmentById(1) as? TakeawayFragment
                            val tabLayoutPosition = takeawayFragment?.currentPos ?: 0
                            if (tabLayoutPosition != 0) {
                                return
                            }
                            val item =
                                storeListCommonAdapter.getItem(position) ?: return
                            val storeCharacteristic =
                                takeawayFragment?.currentStoreCharacteristicItem
                            val storeCategory = this@StoreListCommonFragment.selectStoreCategory
                            val storeSort = this@StoreListCommonFragment.selectStoreSort
                            val filter = this@StoreListCommonFragment.selectStoreFilterItem
                            // Position is passed one-based, so the first row reports 1.
                            TakeawayBuriedPointHelper.takeawayShopItemView(
                                item,
                                position + 1,
                                storeCharacteristic,
                                storeCategory,
                                storeSort,
                                filter
                            )
                        }
                    })
            }
        }
    }

    open fun initEmptyView(emptyView: View) {

    }

    // 结束刷新和加载更多
    override fun finishRefresh() {
        // Both are ended whatever started, because the same result path serves refresh and
        // load-more.
        viewBinding?.let {
            it.storeListCommonRefresh.finishRefresh()
            it.storeListCommonRefresh.finishLoadMore()
        }
    }

    // 开始统计
    fun startStatistics() {
        statisticsReport?.startStatistics()
        buriedPoint?.startRecordViewCount()
    }

    // 隐藏条件筛选条
    fun dismiss(needAnima: Boolean = true) {
        viewBinding?.storeListCommonToolbar?.hide(needAnima)
    }

    fun getStoreListCommonToolbar(): StoreConditionToolbar? {
        return viewBinding?.storeListCommonToolbar
    }

    fun toolbarIsShow(): Boolean {
        return viewBinding?.storeListCommonToolbar?.isShow() == true
    }

    // 初始化店铺分类数据
    fun initStoreCategory(dataList: List<StoreCategory>?) {
        storeCategoryList = dataList
        updateStoreCategory()
    }

    private fun updateStoreCategory() {
        viewBinding?.let {
            it.storeListCommonToolbar.apply {
                // The "name" argument defaults to true, matching the Builder default.
                val showCharacteristic = arguments?.getBoolean("name", true) ?: true
                needStoreCharacteristic(showCharacteristic)
                initData(storeCategoryList)
            }
        }
    }

    // 获取显示店铺列表的参数
    override fun getRequestStoreListParams(isLoadMore: Boolean): HashMap<String, String> {
        // Merge order is external params, then toolbar selections (only while the toolbar is
        // visible), then "page", which always wins. Example: params {a=1}, toolbar {a=2},
        // load-more with mCurrentPage 2 gives {a=2, page=3}.
        val map = hashMapOf<String, String>()
        // 外层参数
        if (params?.isNotEmpty() == true) {
            map.putAll(params ?: hashMapOf())
        }
        // 选中的筛选参数
        if (viewBinding?.storeListCommonToolbar?.visibility == View.VISIBLE) {
            get().storeListCommonToolbar.getSelectParams().let {
                if (it.isNotEmpty()) {
                    map.putAll(it)
                }
            }
        }
        val page = if (isLoadMore) mCurrentPage + 1 else 1
        map["page"] = page.toString()
        return map
    }

    // 选中的分类
    val selectStoreCategory: StoreCategory?
        get() {
            // When hosted in StoreListActivity, the selection comes from the activity's own
            // toolbar rather than this fragment's.
            return if (activity is StoreListActivity) {
                (activity as? StoreListActivity)?.getConditionToolbar()?.selectStoreCategory
            } else {
                viewBinding?.storeListCommonToolbar?.selectStoreCategory
            }
        }

    // 选中的排序条件
    val selectStoreSort: StoreSort?
        get() {
            return if (activity is StoreListActivity) {
                (activity as? StoreListActivity)?.getConditionToolbar()?.selectStoreSort
            } else {
                viewBinding?.storeListCommonToolbar?.selectStoreSort
            }
        }

    // 选中的筛选条件
    val selectStoreFilterItem: HashMap<String, List<StoreFilter.StoreFilterItem>>?
        get() {
            return if (activity is StoreListActivity) {
                (activity as? StoreListActivity)?.getConditionToolbar()?.selectStoreFilterItem
            } else {
                viewBinding?.storeListCommonToolbar?.selectStoreFilterItem
            }
        }

    /**
     * Only what == 1 is handled. If obj2 is not a Boolean it counts as load-more, and a list of
     * another type arrives as null.
     */
    override fun requestDataResult(what: Int, obj: Any?, obj2: Any?) {
        when (what) {
            1 -> {
                // 显示数据
                refreshData(obj as? MutableList<Store>, obj2 as? Boolean ?: true)
            }
        }
    }

    // 绑定条件区域
    fun attach(appBarLayout: AppBarLayout, method: ((position: Int, data: Any?) -> Unit)) {
        // Only stores the values. They take effect when initLogic runs.
        this.appBarLayout = appBarLayout
        this.method = method
    }

    // 设置参数
    fun initParams(params: HashMap<String, String>?, requestData: Boolean = false) {
        // With requestData, a refresh with loading starts at once using the new params.
        this.params = params
        if (requestData) {
            requestStoreList(true)
        }
    }

    // 显示店铺列表数据
    fun refreshData(dataList: List<Store>?, isLoadMore: Boolean) {
        // The page counter rises even for an empty or null page. Data is appended, and a non-empty
        // page nudges the list down 60dp after 500ms to reveal the new rows.
        if (isLoadMore) { // 加载更多数据
            mCurrentPage++
            storeListCommonAdapter.addData(dataList ?: arrayListOf())
            if (dataList?.isNotEmpty() == true) {
                viewBinding?.storeListCommonRecycler?.let {
                    it.postDelayed({
                        it.smoothScrollBy(0, 60f.dp())
                    }, 500)
                }
            }
        } else { // 刷新列表
            // A refresh jumps to the top, resets paging and replaces the whole list. Null shows
            // the empty view.
            scrollToPosition(0)
            mCurrentPage = 1
            storeListCommonAdapter.setList(dataList)
            // Posted so view counting starts after the new rows are laid out.
            viewBinding?.storeListCommonRecycler?.post {
                buriedPoint?.startRecordViewCount()
            }
        }
        // A full page of 20 or more allows another load-more. A page of 19 rows, or null, disables
        // it.
        canLoadMore = (dataList?.size ?: 0) >= 20
        if (canRefresh) {
            get().storeListCommonRefresh.setEnableLoadMore(canLoadMore)
        } else {
            // Without its own refresh, the parent TakeawayFragment controls load-more.
            val parent = parentFragment
            if (parent is TakeawayFragment) {
                parent.updateEnableLoadMore(canLoadMore)
            }
        }
    }

    // 滚动到指定位置
    fun scrollToPosition(position : Int) {
        viewBinding?.storeListCommonRecycler?.scrollToPosition(position)
    }

    // 重置
    fun reset() {
        isFirstLoad = true
        // Clearing through refreshData also turns load-more off, since the size is 0.
        refreshData(null, false)
        viewBinding?.storeListCommonToolbar?.reset()
    }

    fun canScrollToBottom(): Boolean {
        // True while the list can still scroll further down.
        return viewBinding?.storeListCommonRecycler?.canScrollVertically(1) == true
    }

    fun isEmptyData() : Boolean {
        return storeListCommonAdapter.data.isEmpty()
    }

    // 获取店铺列表
    open fun requestStoreList(showLoading: Boolean = true, isLoadMore: Boolean = false) {
        if (!isLoadMore) { // 下拉刷新的时候
            // Pending browse statistics are reported before a refresh replaces the list. Load-more
            // keeps them accumulating.
            statisticsReport?.reportNow()
        }
        // The search source uses a separate presenter request. Every other source uses the store
        // list request.
        if (from == FROM_SEARCH) { // 店铺搜索
            presenter.requestSearchStoreList(showLoading, isLoadMore)
        } else { // 店铺列表
            presenter.requestStoreList(showLoading, isLoadMore)
        }
    }

    override fun onResume() {
        super.onResume()
        // 第一次加载
        if (isFirstLoad && lazyLoad) {
            requestStoreList()
            isFirstLoad = false
        }
    }

    override fun onStop() {
        super.onStop()
        // The toolbar is hidden with animation whenever the fragment stops.
        dismiss()
    }

    override fun onDestroyView() {
        // The adapter is cleaned up before the view is destroyed by super.
        storeListCommonAdapter.onDestroy()
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewBinding?.storeListCommonRecycler?.let {
            // Clearing the pool forces rows to be inflated again for the new configuration instead
            // of reusing old holders.
            it.recycledViewPool.clear()
            storeListCommonAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Defaults match the fallbacks of the lazy properties, so an unset option behaves the same as
     * missing arguments.
     */
    class Builder {
        private var canRefresh: Boolean = false
        private var showStoreConditionToolbar = false
        private var showStoreCharacteristic: Boolean = true
        private var lazyLoad: Boolean = false
        private var from: Int = 1
        private var pageType : Int = 0

        fun setCanRefresh(canRefresh: Boolean): Builder {
            this.canRefresh = canRefresh
            return this
        }

        fun setShowStoreConditionToolbar(showStoreConditionToolbar: Boolean): Builder {
            this.showStoreConditionToolbar = showStoreConditionToolbar
            return this
        }

        fun setShowStoreCharacteristic(showStoreCharacteristic: Boolean): Builder {
            this.showStoreCharacteristic = showStoreCharacteristic
            return this
        }

        fun setLazyLoad(lazyLoad: Boolean): Builder {
            this.lazyLoad = lazyLoad
            return this
        }

        fun setFrom(from: Int): Builder {
            this.from = from
            return this
        }

        fun setPageType(pageType: Int = 0): Builder {
            this.pageType = pageType
            return this
        }

        /**
         * Each option is stored under the key its lazy property reads: value, type, name, data,
         * from and extra.
         */
        fun build(): StoreListCommonFragment {
            return StoreListCommonFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean("value", this@Builder.canRefresh)
                    putBoolean("type", this@Builder.showStoreConditionToolbar)
                    putBoolean("name", showStoreCharacteristic)
                    putBoolean("data", this@Builder.lazyLoad)
                    putInt("from", this@Builder.from)
                    putInt("extra", this@Builder.pageType)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Values for `from`. Only FROM_TAKEAWAY_HOME and FROM_SEARCH are compared directly here. The
     * other checks go through StoreHelper.
     */
    companion object {
        const val FROM_TAKEAWAY_HOME = 1
        const val FROM_SEARCH = 2
        const val FROM_STORE_LIST = 3
        const val FROM_COLLECTION_LIST = 4
        const val FROM_RANKING_LIST = 5
    }
}
