/*
 * Shows a store's evaluations: a header with scores and a count for each kind, then a paged list
 * of comments. initData starts three requests together (scores, counts and the first page of
 * comments), and each one writes only to its own target. requestCommentList is the only path to
 * the list. A filter change in the header asks again for page 1 and replaces the list, while
 * pulling up asks for page + 1 and appends to it. page advances only on success, so a failed
 * load-more asks for the same page again.
 */
package com.dorlalio.takeaways.module.store.evaluate

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.store.EvaluateItemBean
import com.dorlalio.takeaways.bean.store.EvaluateNumBean
import com.dorlalio.takeaways.bean.store.EvaluateScoreBean
import com.dorlalio.takeaways.databinding.FragmentStoreEvaluateBinding
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpFragment
import com.dorlalio.takeaways.module.store.adapter.EvaluateCommentAdapter
import com.dorlalio.takeaways.module.store.api.StoreApiService
import com.dorlalio.takeaways.module.store.view.StoreEvaluateHeadView

/**
 * 店铺评价: scores and the count of each kind in the header, then the comments of the chosen
 * kind (1 all, 2 satisfied, 3 general, 4 dissatisfied, 5 with pictures), 20 a page.
 */
class StoreEvaluateFragment : DefaultMvpFragment<FragmentStoreEvaluateBinding>() {

    companion object {
        /**
         * A page with fewer comments than this is taken as the last one and turns load-more off.
         */
        private const val PAGE_SIZE = 20

        fun newInstance(storeId: Int): StoreEvaluateFragment = StoreEvaluateFragment().apply {
            arguments = Bundle().apply { putInt("storeId", storeId) }
        }
    }

    /**
     * Falls back to 0 when there are no arguments; newInstance always sets them.
     */
    private val storeId: Int by lazy { arguments?.getInt("storeId") ?: 0 }
    private val adapter by lazy { EvaluateCommentAdapter(requireActivity()) }
    private val headView by lazy { StoreEvaluateHeadView(requireContext()) }
    /**
     * type, hasComment and page are the filter state sent with every comment request; the header
     * changes the first two.
     */
    private var type = 1
    private var hasComment = 2
    private var page = 1

    private fun service() = DorlaLioHttpManager.createService(StoreApiService::class.java)

    override fun createViewBinding(): FragmentStoreEvaluateBinding =
        FragmentStoreEvaluateBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().recycler.layoutManager = LinearLayoutManager(requireContext())
        get().recycler.adapter = adapter
        // Added as the adapter's header, so it scrolls with the comments and is not replaced by
        // setList or addData.
        adapter.addHeaderView(headView)
        headView.setOnHandleListener(object : StoreEvaluateHeadView.OnHandleListener {
            // Changing the kind restarts from page 1 through requestCommentList(false); the same
            // applies to onHasCommentChanged below.
            override fun onTypeChanged(type: Int) {
                this@StoreEvaluateFragment.type = type
                requestCommentList(false)
            }

            override fun onHasCommentChanged(has: Int) {
                hasComment = has
                requestCommentList(false)
            }
        })
        get().refreshLayout.setEnableRefresh(false)
        get().refreshLayout.setOnLoadMoreListener { requestCommentList(true) }
    }

    override fun initData() {
        super.initData()
        // The header data and the comment list are fetched independently, and any of them may
        // arrive first.
        service().getEvaluateScores(storeId).bindEventAndSchedulersThread(this)
            .subscribe(object : DorlaLioCommonObserver2<EvaluateScoreBean>(false, false, this) {
                override fun onSuccess(t: EvaluateScoreBean?) {
                    t?.let { headView.setScore(it) }
                }
            }.setChangeUIAfterResult(false))
        service().getEvaluateNum(storeId).bindEventAndSchedulersThread(this)
            .subscribe(object : DorlaLioCommonObserver2<EvaluateNumBean>(false, false, this) {
                override fun onSuccess(t: EvaluateNumBean?) {
                    t?.let { headView.setEvaluateType(it) }
                }
            }.setChangeUIAfterResult(false))
        requestCommentList(false)
    }

    private fun requestCommentList(loadMore: Boolean) {
        // For example, with page at 2, a load-more asks for 3 and a filter change asks for 1; page
        // itself changes only in onSuccess.
        val requestPage = if (loadMore) page + 1 else 1
        val params = hashMapOf(
            "type" to type.toString(),
            "has_comment" to hasComment.toString(),
            "page" to requestPage.toString()
        )
        service().getEvaluateList(storeId, params).bindEventAndSchedulersThread(this)
            .subscribe(object : DorlaLioCommonObserver2<List<EvaluateItemBean>>(false, false, this) {
                override fun onSuccess(t: List<EvaluateItemBean>?) {
                    // A null body counts as an empty page, so it clears the list on a refresh and
                    // adds nothing on a load-more.
                    val list = t.orEmpty()
                    page = requestPage
                    if (loadMore) adapter.addData(list) else adapter.setList(list)
                    viewBinding?.refreshLayout?.finishLoadMore()
                    // For example, 20 comments keep load-more on and 7 turn it off; a full last
                    // page leaves it on until the next request returns an empty page.
                    viewBinding?.refreshLayout?.setEnableLoadMore(list.size >= PAGE_SIZE)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    // Only the load-more spinner is stopped; page is unchanged, so the next
                    // pull-up asks for the same page again.
                    viewBinding?.refreshLayout?.finishLoadMore()
                }
            }.setChangeUIAfterResult(false))
    }
}
