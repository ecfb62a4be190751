/*
 * Shows one ranking screen as a category menu above a store list. The station id and store
 * category come from the arguments and are handed out through getInitData. Data flows from
 * initData to presenter.requestStoreRanking, then back through requestDataResult code 3 to
 * updateData, which sets the selection before replacing the list. Picking a menu item scrolls to
 * the top and requests again. Each result overwrites the category's ranking_array, and getInitData
 * gives out that same object.
 */
package com.dorlalio.takeaways.module.ranking.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import com.dorlalio.takeaways.bean.ranking.RankingStoreBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.databinding.FragmentRankingBinding
import com.dorlalio.takeaways.module.ranking.RankingActivity
import com.dorlalio.takeaways.module.ranking.RankingContract
import com.dorlalio.takeaways.module.ranking.RankingPresenter
import com.dorlalio.takeaways.module.ranking.adapter.RankingStoreListAdapter
import com.dorlalio.takeaways.module.ranking.view.RankingCategoryMenuView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.getScreenHeight
import com.dorlalio.takeaways.utils.isZh

class RankingFragment : DorlaLioFragment<RankingContract.Presenter, FragmentRankingBinding>(),
    RankingContract.RankingBaseView {

    companion object {

        /**
         * A null stationId is left out of the arguments, not stored. A non-null selectRanking is
         * stored under "from" so that initData requests it first.
         */
        fun instance(
            stationId: Int?,
            category: StoreCategory,
            selectRanking: RankingCategoryBean? = null
        ) = RankingFragment().apply {
            arguments = Bundle().apply {
                stationId?.let { putInt("id", it) }
                putParcelable("data", category)
                selectRanking?.let { putParcelable("from", it) }
            }
        }
    }

    /**
     * The lazy adapter belongs to the fragment, so a recreated view reuses the same instance.
     */
    private val rankingStoreListAdapter: RankingStoreListAdapter by lazy {
        RankingStoreListAdapter(null).apply {
            // source code of the ranking store list
            from = 5
        }
    }

    private val storeCategory: StoreCategory? by lazy {
        arguments?.getParcelable("data") as? StoreCategory
    }

    /**
     * A missing "id" reads as 0 because of the default. This value is null only when there are no
     * arguments at all.
     */
    private val stationIdValue: Int? by lazy {
        arguments?.getInt("id", 0)
    }

    private var emptyView: View? = null

    private var selectRankingCategoryBean: RankingCategoryBean? = null

    override fun createPresenter(): RankingPresenter {
        return RankingPresenter(this)
    }

    override fun createViewBinding(): FragmentRankingBinding {
        return FragmentRankingBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        rankingStoreListAdapter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Answers data queries by code: 1 gives a new StationInfoBean carrying only the station id, 2
     * gives the shared category object, and any other code gives null.
     */
    override fun getInitData(what: Int): Any? {
        return when (what) {
            1 -> {
                StationInfoBean().apply {
                    station_id = stationIdValue
                }
            }

            2 -> {
                storeCategory
            }

            else -> {
                null
            }
        }
    }

    /**
     * Only code 3 is handled, with obj as the ranking response and obj2 as the selected category.
     * When obj2 is not a category, the first rebuilt entry is selected; for example, a null obj2
     * with categories [A, B] selects A.
     */
    override fun requestDataResult(what: Int, obj: Any?, obj2: Any?) {
        when (what) {
            3 -> {
                val rankingStoreBean = obj as? RankingStoreBean
                if (null != storeCategory) {
                    // A missing response sets the list to null, so the menu is then built from
                    // null.
                    storeCategory?.ranking_array = rankingStoreBean?.buildRankingCategoryList()?.toMutableList()
                }
                val selectItem: RankingCategoryBean? =
                    obj2 as? RankingCategoryBean ?: storeCategory?.ranking_array?.firstOrNull()
                getViewBinding()?.rankingMenuView?.initData(storeCategory?.ranking_array?.toMutableList())
                updateData(rankingStoreBean?.data?.toMutableList(), selectItem)
            }
        }
    }

    override fun initLogic() {
        super.initLogic()
        getViewBinding()?.rankingContentView?.apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val bottom = dp(10f)

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // With no stores, the only child is the empty view, which gets a 12dp top gap
                    // and no bottom gap.
                    if (rankingStoreListAdapter.data.size == 0) {
                        outRect.top = dp(12f)
                        outRect.bottom = 0
                    } else {
                        val position = parent.getChildAdapterPosition(view)
                        // The first row's top gap is 2dp for Chinese and 22dp otherwise. Every
                        // store row gets a 10dp bottom gap.
                        if (isZh()) {
                            outRect.top = if (position == 0) dp(2f) else dp(0f)
                        } else {
                            outRect.top = if (position == 0) dp(22f) else dp(0f)
                        }
                        outRect.bottom = bottom
                    }
                }
            })
            adapter = rankingStoreListAdapter
        }
        getViewBinding()?.rankingMenuView?.setRankingCategoryMenuCallBack(object :
            RankingCategoryMenuView.RankingCategoryMenuCallBack {
            override fun callBack(select: Boolean, selectItem: RankingCategoryBean?) {
                // Deselect events and null items are ignored.
                if (select) {
                    selectItem?.let {
                        scrollToTop()
                        presenter.requestStoreRanking(true, it)
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // A category passed to instance is requested first; otherwise null is sent.
        val from = arguments?.getParcelable("from") as? RankingCategoryBean
        if (null == from) {
            presenter.requestStoreRanking(true, null)
        } else {
            presenter.requestStoreRanking(true, from)
        }
    }

    private fun updateData(storeList: MutableList<Store>?, selectItem: RankingCategoryBean?) {
        // The selection is set on the menu and adapter before the list is replaced, so rows bind
        // with the new category. The empty view is attached first, so an empty or null list shows
        // it.
        selectRankingCategoryBean = selectItem
        selectItem?.let {
            getViewBinding()?.rankingMenuView?.updateSelect(it.id, false)
        }
        rankingStoreListAdapter.rankingCategoryBean = selectItem
        initEmptyView()
        rankingStoreListAdapter.setNewInstance(storeList)
    }

    private fun scrollToTop() {
        getViewBinding()?.rankingContentView?.layoutManager?.scrollToPosition(0)
    }

    private fun initEmptyView() {
        // The empty view is built once and reused for later results.
        if (null != emptyView) return
        emptyView = View.inflate(context, R.layout.ranking_empty_view, null)
        val screenHeight = getScreenHeight()
        // Screen height minus the banner (only when hosted in RankingActivity), minus the toolbar
        // and 25dp. For example, a 2000px screen, 400px banner, 150px toolbar and 75px for 25dp
        // give 1375px.
        val height =
            ((activity as? RankingActivity)?.let { screenHeight - it.bannerHeight } ?: screenHeight) -
                resources.getDimensionPixelOffset(R.dimen.takeaway_layout_toolbar_height) -
                dp(25f)
        emptyView?.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        emptyView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        rankingStoreListAdapter.setEmptyView(emptyView!!)
    }
}
