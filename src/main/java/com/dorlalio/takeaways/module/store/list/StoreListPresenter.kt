/*
 * Loads the store-list screen by running the banner, optional category and first-page store
 * requests together and pushing each result to the view through requestDataResult with a code: 1
 * top banners, 2 recommended banners, 3 stores with their page index, 4 categories. The requests
 * are merged so each reaches the view as soon as it answers, while requestStoreList re-fetches a
 * single page on its own.
 */
package com.dorlalio.takeaways.module.store.list

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.module.common.rx.DefaultOnNextConsumer
import io.reactivex.rxjava3.core.Observable

class StoreListPresenter(v: StoreListContract.StoreListView) :
    StoreListContract.Presenter(v, StoreListModel()) {

    override fun requestData(showLoading: Boolean, needCategory: Boolean) {
        // The loading dialog only appears when the view also implements IActivityInterface; other
        // views get no dialog.
        if (showLoading) (mView as? IActivityInterface)?.showLoadingDialog {}
        val banner = model().requestBannerData(mView.getSelectFatherCategoryId())
            .schedulersThread()
            .doOnNext {
                // A missing banner key hands the view null for that slot rather than an empty
                // list.
                mView.requestDataResult(1, it[BannerBean.BANNER_STORE_LIST_TOP]?.toMutableList(), null)
                mView.requestDataResult(2, it[BannerBean.BANNER_STORE_LIST_RECOMMEND]?.toMutableList(), null)
            }
        val observables = mutableListOf<Observable<out Any>>(banner)
        // defer postpones building the request, and reading the view's list params, until
        // subscription, which is what lets the concatenated form see the category selection.
        var storeList: Observable<out Any> = Observable.defer { buildStoreListObservable(1) }
        if (needCategory) {
            // The store list is asked once the categories have answered, so it reads their selection.
            storeList = Observable.concatArrayDelayError(model().requestStoreCategory()
                .schedulersThread()
                .doOnNext { mView.requestDataResult(4, it.toMutableList(), null) }, storeList)
        }
        observables.add(storeList)
        // Each request delivers its own result; an error arrives once all have finished.
        Observable.mergeDelayError(observables)
            .bindEventAndSchedulersThread(mView)
            .subscribe(DefaultOnNextConsumer<Any>(), DefaultErrorConsumer(mView), DefaultOnCompleteAction(mView))
    }

    override fun requestStoreList(showLoading: Boolean, pageIndex: Int) {
        if (showLoading) (mView as? IActivityInterface)?.showLoadingDialog {}
        buildStoreListObservable(pageIndex)
            .bindEventAndSchedulersThread(mView)
            .subscribe(DefaultOnNextConsumer<Any>(), DefaultErrorConsumer(mView), DefaultOnCompleteAction(mView))
    }

    private fun model() = mModel

    private fun buildStoreListObservable(pageIndex: Int) =
        model().requestStoreList(mView.getRequestStoreListParams(pageIndex))
            .schedulersThread()
            .doOnNext { mView.requestDataResult(3, it.toMutableList(), pageIndex) }
}
