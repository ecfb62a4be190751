/*
 * Declares the MVP contract for order reviews. The presenter loads, posts and deletes a review and
 * fetches review tags, each through a Model call that returns the raw HTTP body, and it reports
 * the outcome back through View callbacks. Tags reach the view as maps from star rating to tags,
 * with one callback for rider tags and one for store or product tags.
 */
package com.dorlalio.takeaways.module.evaluate

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.evaluate.EvaluateInfoBean
import com.dorlalio.takeaways.widget.CommonTagsView
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 订单评价：查看、发表、删除评价，以及按星级分组的评价标签。
 */
interface EvaluateContract {

    interface View : BaseView {
        // 骑手评价标签，key 为星级
        fun listDeliveryTagsResult(tagInfoMap: Map<Int, List<CommonTagsView.TagInfoBean>>)

        // 商家 / 商品评价标签，key 为星级
        fun listProductsTagsResult(tagInfoMap: Map<Int, List<CommonTagsView.TagInfoBean>>)

        /**
         * In the shown presenter this is called only with a non-null review.
         */
        fun onGetEvaluateSuccess(infoBean: EvaluateInfoBean)

        fun onAddEvaluateSuccess()

        fun onDeleteEvaluateSuccess()
    }

    interface Model : BaseModel {
        /**
         * type selects the tag set: the presenter passes 1 for store or product tags and 2 for
         * rider tags.
         */
        fun listTags(type: Int): Observable<ResponseBody>
        fun getOrderEvaluate(orderNo: String): Observable<ResponseBody>
        /**
         * The Ss variants call a separate endpoint. The presenter handles their responses exactly
         * like the plain ones.
         */
        fun getSsOrderEvaluate(orderNo: String): Observable<ResponseBody>
        fun addOrderEvaluate(params: Map<String, Any>): Observable<ResponseBody>
        fun addSsOrderEvaluate(params: Map<String, Any>): Observable<ResponseBody>
        fun deleteOrderEvaluate(orderNo: String): Observable<ResponseBody>
    }

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {
        abstract fun getOrderEvaluate(orderNo: String)
        abstract fun getSsOrderEvaluate(orderNo: String)
        abstract fun addOrderEvaluate(params: Map<String, Any>)
        abstract fun addSsOrderEvaluate(params: Map<String, Any>)
        abstract fun deleteOrderEvaluate(orderNo: String)
        /**
         * In the shown presenter this loads only the rider tag set (type 2) and delivers it
         * through listDeliveryTagsResult.
         */
        abstract fun listAllTags()
        abstract fun listProductsTags()
    }
}
