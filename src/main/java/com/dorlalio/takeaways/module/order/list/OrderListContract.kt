/*
 * Defines the MVP contract for the order list. The model returns the raw response for a page keyed
 * by lastId with optional keywords, and the view receives the parsed list. The presenter connects
 * the two and adds loading and source options.
 */
package com.dorlalio.takeaways.module.order.list

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface OrderListContract {

    interface OrderListView : BaseView {
        fun setOrderList(infoBean: List<OrderInfoBean>?)
    }

    interface OrderListModel : BaseModel {
        fun getOrderList(lastId: String, keywords: String?): Observable<ResponseBody>
    }

    abstract class Presenter(
        v: OrderListView,
        m: OrderListModel
    ) : BasePresenter<OrderListView, OrderListModel>(
        v, m
    ) {
        /**
         * In OrderListPresenter, from chooses the IM source, which uses params, or the regular
         * model, which uses keywords.
         */
        abstract fun getOrderList(
            lastId: String,
            keywords: String?,
            showLoading: Boolean,
            from: Int,
            params: Map<String, String>?
        )
    }
}
