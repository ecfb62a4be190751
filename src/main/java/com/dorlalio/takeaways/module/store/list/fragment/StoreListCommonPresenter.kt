/*
 * Runs one of three store-list requests (plain, search or collected stores) through a shared path
 * that optionally shows a loading dialog, subscribes, and hands the list to the view. The view
 * receives code 1 for plain and search results and 2 for collections, together with isLoadMore,
 * which was also used to build the request params.
 */
package com.dorlalio.takeaways.module.store.list.fragment

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import io.reactivex.rxjava3.core.Observable

class StoreListCommonPresenter(v: StoreListCommonContract.StoreListCommonView) :
    StoreListCommonContract.Presenter(v, StoreListCommonModel()) {

    private fun model() = mModel

    override fun requestStoreList(showLoading: Boolean, isLoadMore: Boolean) {
        request(showLoading, 1, isLoadMore, model().requestStoreList(mView.getRequestStoreListParams(isLoadMore)))
    }

    override fun requestSearchStoreList(showLoading: Boolean, isLoadMore: Boolean) {
        request(showLoading, 1, isLoadMore, model().requestSearchStoreList(mView.getRequestStoreListParams(isLoadMore)))
    }

    override fun requestCollectionStoreList(showLoading: Boolean, isLoadMore: Boolean) {
        request(showLoading, 2, isLoadMore, model().requestCollectionStoreList(mView.getRequestStoreListParams(isLoadMore)))
    }

    /**
     * Generic over the item type so all three model calls fit; each emitted list is copied into a
     * new mutable list before it reaches the view, and errors and completion go to the shared
     * default handlers.
     */
    private fun <T> request(showLoading: Boolean, what: Int, isLoadMore: Boolean, observable: Observable<List<T>>) {
        if (showLoading) (mView as? IActivityInterface)?.showLoadingDialog {}
        observable.bindEventAndSchedulersThread(mView)
            .subscribe(
                { mView.requestDataResult(what, it.toMutableList(), isLoadMore) },
                DefaultErrorConsumer(mView),
                DefaultOnCompleteAction(mView)
            )
    }
}
