/*
 * Drives the review screen. Each public call picks a model request, binds it to the view with
 * bindEventAndSchedulersThread, and subscribes a DorlaLioCommonObserver2 typed to the expected
 * result, whose onSuccess calls the matching View callback. The plain and Ss variants of get and
 * add each share one private handler, so they differ only in the endpoint they use. Tag lists are
 * regrouped by star with groupByStar before they reach the view.
 */
package com.dorlalio.takeaways.module.evaluate

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.evaluate.EvaluateInfoBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.widget.CommonTagsView
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class EvaluatePresenter(v: EvaluateContract.View) : EvaluateContract.Presenter(v, EvaluateModel()) {

    companion object {
        // 标签类型：1 商家（商品）评价，2 骑手评价
        const val TAG_TYPE_STORE = 1
        const val TAG_TYPE_RIDER = 2

        /**
         * 标签按适用星级分组：一个标签可用于多个星级（star），例如 star [1, 2] 的标签在 1 星和 2 星下都出现
         */
        fun groupByStar(tags: List<ReasonBean>?): Map<Int, List<CommonTagsView.TagInfoBean>> {
            // LinkedHashMap keeps the stars in the order they first appear in the tag list, so the
            // view receives groups in server order rather than sorted.
            val map = LinkedHashMap<Int, MutableList<CommonTagsView.TagInfoBean>>()
            // A null list gives an empty map, and a tag whose star is null is skipped without an
            // error.
            tags?.forEach { tag ->
                tag.star?.forEach { star ->
                    val list = map.getOrPut(star) { mutableListOf() }
                    // The first argument is the tag's position within its star group, taken from
                    // the size before adding. For example, with tags A (star [1, 2]) and B (star
                    // [1]), group 1 gets A at 0 and B at 1, and group 2 gets A at 0. A null name
                    // becomes an empty string, and the last argument is always false.
                    list.add(CommonTagsView.TagInfoBean(list.size, tag.id.toString(), tag.name ?: "", false))
                }
            }
            return map
        }
    }

    override fun getOrderEvaluate(orderNo: String) {
        getEvaluate(mModel.getOrderEvaluate(orderNo))
    }

    override fun getSsOrderEvaluate(orderNo: String) {
        getEvaluate(mModel.getSsOrderEvaluate(orderNo))
    }

    private fun getEvaluate(observable: Observable<ResponseBody>) {
        observable.bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<EvaluateInfoBean>(true, true, mView) {
                override fun onSuccess(t: EvaluateInfoBean?) {
                    // A null result is dropped silently, so the view then gets no callback.
                    t?.let { mView.onGetEvaluateSuccess(it) }
                }
            })
    }

    override fun addOrderEvaluate(params: Map<String, Any>) {
        addEvaluate(mModel.addOrderEvaluate(params))
    }

    override fun addSsOrderEvaluate(params: Map<String, Any>) {
        addEvaluate(mModel.addSsOrderEvaluate(params))
    }

    private fun addEvaluate(observable: Observable<ResponseBody>) {
        observable.bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    // The response content is ignored; any success counts as the review having
                    // been added.
                    mView.onAddEvaluateSuccess()
                }
            })
    }

    override fun deleteOrderEvaluate(orderNo: String) {
        mModel.deleteOrderEvaluate(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    mView.onDeleteEvaluateSuccess()
                }
            })
    }

    override fun listAllTags() {
        // Only rider tags are loaded here; store and product tags come from listProductsTags.
        listTags(TAG_TYPE_RIDER) { mView.listDeliveryTagsResult(it) }
    }

    override fun listProductsTags() {
        listTags(TAG_TYPE_STORE) { mView.listProductsTagsResult(it) }
    }

    private fun listTags(type: Int, callback: (Map<Int, List<CommonTagsView.TagInfoBean>>) -> Unit) {
        mModel.listTags(type)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<ReasonBean>>(false, false, mView) {
                override fun onSuccess(t: List<ReasonBean>?) {
                    // A null list becomes an empty map, so the callback runs on every success.
                    callback.invoke(groupByStar(t))
                }
            }.setChangeUIAfterResult(false))
    }
}
