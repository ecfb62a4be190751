/*
 * Shows a shop category as a two-column staggered grid inside smartRefreshLayout, fed by a
 * SuperProductBean. The bean supplies the adapter, shop id, category, sort and current page.
 * setSuperBean either shows a single search result directly or requests the category page from
 * "shop/supermarketlist". Load-more then raises bean.page and requests again. Each response is
 * parsed with Gson and mapped to Goods carrying the shop title. The first page replaces the
 * adapter data and later pages are appended. A page shorter than pageSize turns off load-more and
 * clears bean.haveMore. Tapping an item opens SuperProductDetailsActivity.
 */
package com.dorlalio.takeaways.super_

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorlalio.common.model.Data_WaiMai_ShopDetail.DetailEntity
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Page
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.SuperProductDetailsActivity
import com.dorlalio.takeaways.bean.SuperProductBean
import com.dorlalio.takeaways.model.Goods
import com.dorlalio.takeaways.view.StaggeredDividerItemDecoration
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.meiqia.meiqiasdk.util.Yr
import kotlinx.android.synthetic.main.view_super_product_list.view.*

class SuperProductListView : LinearLayout {
    // Both constructors build the same vertical layout: a two-column vertical staggered grid with
    // an 8 passed to the divider decoration. Grid setup is skipped if the layout has no
    // recyclerView.
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_super_product_list, this)
        orientation =
            VERTICAL
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            recyclerView.addItemDecoration(
                StaggeredDividerItemDecoration(
                    recyclerView.context,
                    8
                )
            )
            // This tells RecyclerView that changes to the adapter's contents do not change the
            // RecyclerView's own size.
            recyclerView.setHasFixedSize(true)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_super_product_list, this)
        orientation =
            VERTICAL
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            recyclerView.addItemDecoration(
                StaggeredDividerItemDecoration(
                    recyclerView.context,
                    8
                )
            )
            recyclerView.setHasFixedSize(true)
        }
    }

    var bean: SuperProductBean? = null
    fun setSuperBean(bean: SuperProductBean) {
        // The bean is stored first because setGoods reads bean.shopDetail for the shop title.
        this.bean = bean
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            // The adapter belongs to the bean, so the data lives with the bean rather than with
            // this view.
            recyclerView.adapter = bean.superAdapter
        }
        if (bean.searchProductDetail != null) {
            // In the search path, the single DetailEntity is wrapped in a list and shown without
            // any network request.
            val searchProductDetail = bean.searchProductDetail
            if (searchProductDetail != null) {
                val goodsPages = ArrayList<DetailEntity>()
                goodsPages.add(searchProductDetail)
                bean.superAdapter!!.setNewData(setGoods(goodsPages))
            }
        } else {
            Yr.d("分类" + bean.cate_id)
            // Remembers the starting page, so the response handler can tell the first page
            // (replace the data) from later pages (append).
            firstPage = bean.page
            // shopId and cate_id must be non-null here. A null sort is sent as an empty "price"
            // parameter.
            requestShopProduct(
                bean,
                bean.shopId!!,
                bean.cate_id!!,
                bean.sort
                    ?: "", bean.page
            )
        }
        // Pull-to-refresh is turned off; only load-more is used.
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            bean.page = bean.page + 1
            requestShopProduct(
                bean,
                bean.shopId!!,
                bean.cate_id!!,
                bean.sort
                    ?: "", bean.page
            )
        }
        // Taps on items that are not Goods are ignored. A null shopId falls back to a hard-coded
        // value.
        bean.superAdapter!!.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val obj = adapter.data[position] as? Goods
                if (obj != null) {
                    SuperProductDetailsActivity.start(
                        context,
                        bean.shopId ?: "1390", obj
                    )
                }
            }
    }
    fun getPageSize(): Int {
        return pageSize
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    // Each response's item count is compared with this to decide whether more pages exist. With
    // 50, a page of 50 keeps load-more on and a page of 37 turns it off.
    private var pageSize = 50

    private var firstPage = 0
    private fun requestShopProduct(
        bean: SuperProductBean,
        shopId: String,
        cate_id: String,
        price: String,
        page: Int
    ) {
        val params = HttpParams()
        params.put("shop_id", shopId)
        params.put("cate_id", cate_id)
        params.put("price", price)
        params.put("page", page)
        // The false argument and the empty animate callbacks leave the request's loading display
        // to HttpUtils and this view's own ProgressDialogUtil calls.
        HttpUtils.postV2Url(
            context,
            "shop/supermarketlist",
            params, false,
            object : OnRequestSuccessCallback {
                override fun onSuccess(url: String, info: String) {
                    // Any exception from parsing or binding is caught, passed to
                    // saveCrashInfo2File and printed.
                    try {
                        val data =
                            Gson().fromJson(info, Data_WaiMai_ShopDetail_Page::class.java)
                        if (data.status == 1) {
                            if (data.data.items.size < getPageSize()) {
                                smartRefreshLayout.setEnableLoadMore(false)
                                if (bean != null)
                                    bean!!.haveMore = false
                            } else {
                                Yr.d("还有页数")
                                if (bean != null) bean!!.haveMore = true
                                smartRefreshLayout.setEnableLoadMore(true)
                            }
                            // The loading indicator and the progress dialog are closed only on a
                            // parsed response, in both status branches.
                            finishOnRefreshOrOnLoadMore()
                            ProgressDialogUtil.dismiss(context)
                            // The first page replaces the list and later pages are appended,
                            // whether or not they are full.
                            if (bean != null && page != firstPage) bean!!.superAdapter!!.addData(
                                setGoods(data.data.items)
                            ) else bean!!.superAdapter!!.setNewData(setGoods(data.data.items))
                        } else {
                            // Rolls back the page, so the next load-more asks for the same page
                            // again.
                            bean.page = page - 1
                            finishOnRefreshOrOnLoadMore()
                            ProgressDialogUtil.dismiss(context)
                        }
                    } catch (e: Exception) {
                        Utils.saveCrashInfo2File(e)
                        e.printStackTrace()
                    }
                }

                override fun onBeforeAnimate() {

                }

                override fun onErrorAnimate() {

                }

            }
        )
    }

    private fun finishOnRefreshOrOnLoadMore() {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    // Builds one Goods per entry, paired with the bean's shop title, which may be null. A null
    // list gives an empty result.
    private fun setGoods(goodsPages: List<DetailEntity>?): List<Goods> {
        val datas: MutableList<Goods> = ArrayList()
        if (goodsPages != null) {
            for (i in goodsPages.indices) {
                datas.add(
                    Goods(
                        goodsPages[i],
                        bean?.shopDetail?.title
                    )
                )
            }
        }
        return datas
    }
}
