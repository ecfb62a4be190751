/*
 * Shows one tab's products in a two-column staggered grid with paged load-more. setProductList
 * attaches the adapter and list held by the SuperProductBean, so each bean keeps its own items and
 * page number across rebinds. It then either reuses that cached list or asks the presenter for the
 * bean's current page, and the pull-up listener requests later pages. Results come back through
 * the presenter callback, which stops the loading indicator and then appends to or replaces both
 * the bean's list and its adapter.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.product.SuperProductBean
import com.dorlalio.takeaways.databinding.ViewSuperProductListBinding
import com.dorlalio.takeaways.module.store.product.ProductListContract
import com.dorlalio.takeaways.widget.StaggeredDividerItemDecoration

class SuperProductListView : LinearLayout {
    lateinit var bind: ViewSuperProductListBinding

    init {
        bind = ViewSuperProductListBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = VERTICAL

        //RecyclerView
        bind.recyclerView?.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // Spacing of 8 is passed to the divider decoration that separates the two columns.
            addItemDecoration(StaggeredDividerItemDecoration(context, 8))
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var presenter: ProductListContract.Presenter? = null
    fun setProductList(parentsPosition: Int, bean: SuperProductBean, p: ProductListContract.Presenter?) {
        // This must be stored before any request, because requestSuperStoreProduct calls through
        // this field and does nothing while it is null.
        presenter = p
        // Clears a no-more-data state left by a previous bean so load-more works again.
        bind.smartRefreshLayout.setNoMoreData(false)
        bind.recyclerView.adapter = bean.superAdapter
        LogUtils.d(parentsPosition, bean)
        bean.superAdapter?.setParentsPosition(parentsPosition)
        // The network is skipped only when the bean is not flagged for refresh and already holds
        // products; otherwise the bean's current page is fetched.
        if (!bean.haveRefresh && !bean.productList.isNullOrEmpty()) {
            //未刷新且已有产品数据
            bean.superAdapter?.setList(bean.productList)
        } else {
            requestSuperStoreProduct(bean, bean.page)
        }
        bind.smartRefreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setEnableOverScrollBounce(true)
            setEnableOverScrollDrag(true)
            setEnableFooterFollowWhenNoMoreData(true)
            setDisableContentWhenLoading(true)
            setOnLoadMoreListener {
                // The page is advanced on the bean itself before the request, so the position
                // stays with that bean.
                bean.page++
                requestSuperStoreProduct(bean, bean.page)
            }
        }
    }

    fun setAdapterNotify(superData: SuperProductBean) {
        superData.superAdapter.notifyDataSetChanged()
    }

    fun setSlideTop() {
        bind.recyclerView?.scrollToPosition(0)
    }

    private fun requestSuperStoreProduct(superData: SuperProductBean, page: Int) {
        val query = hashMapOf(
            "store_id" to superData.store_id.toString(),
            "type" to superData.type.toString(),
            "collection_id" to superData.collection_id.toString(),
            "sort_type" to superData.sort_type.toString(),
            "order" to superData.order.toString(),
            "page" to page.toString()
        )
        // Any page above 1 is requested as a load-more; for example, the first pull-up from page 1
        // asks for page 2.
        presenter?.getSuperStoreProduct(query, page > 1) { loadMore, productList ->
            finishOnRefreshOrOnLoadMore()
            if (!productList.isNullOrEmpty()) {
                // A page of fewer than 20 items counts as the last one: 12 items on page 3 are
                // appended and the footer switches to no-more-data. A null or empty result leaves
                // the list and adapter unchanged.
                if (productList.size < 20) {
                    bind.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (loadMore) {
                    (superData.productList as? MutableList<com.dorlalio.takeaways.bean.product.Product>)?.addAll(productList)
                    superData.superAdapter?.addData(productList)
                } else {
                    superData.productList = productList
                    superData.superAdapter?.setList(productList)
                }
            }
        }
    }

    private fun finishOnRefreshOrOnLoadMore() {
        bind.smartRefreshLayout.finishRefresh()
        bind.smartRefreshLayout.finishLoadMore()
    }
}
