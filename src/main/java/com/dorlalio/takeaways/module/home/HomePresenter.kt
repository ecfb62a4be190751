/*
 * Feeds the home screen through HomeView.requestDataResult. fillCacheData sends cached data
 * flagged as coming from cache, and requestData starts the main home request plus two side
 * requests, for the discount amount and the search words, each reported under its own what code.
 * Language mode, checked with isZh, chooses between module data (code 2) and banner data (code 1).
 * The unread message count is not sent to the view; it is posted on the default EventBus.
 */
package com.dorlalio.takeaways.module.home

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.module.home.helper.HomeHelper
import com.dorlalio.takeaways.module.main.MainModel
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast
import org.greenrobot.eventbus.EventBus

class HomePresenter(v: HomeContract.HomeView) : HomeContract.Presenter(v, HomeModel()) {

    private val mainModel = MainModel()

    override fun fillCacheData() {
        if (isZh()) {
            HomeHelper.getCacheDataForZh()?.let {
                // The Chinese-mode cache is sent only when present, as a mutable copy flagged true
                // for cache.
                mView.requestDataResult(2, it.toMutableList(), true)
            }
        } else {
            // English mode always sends code 1, even when the banner cache is empty.
            mView.requestDataResult(1, HomeHelper.getCacheData(HomeHelper.getHomeAllKeys()), true)
        }
    }

    /**
     * 首页数据，之后是优惠金额（已登录）、搜索推荐词；首页数据结束（成功或失败）时结束刷新
     */
    override fun requestData(showViewLoading: Boolean) {
        if (showViewLoading) {
            (mView as? IActivityInterface)?.showLoadingDialog { }
        }
        val dataObservable = if (isZh()) {
            // Both branches map their data to a (code, data) pair, so one subscriber can report
            // either form.
            mModel.requestHomeDataForZh().map { Pair(2, it.toMutableList() as Any) }
        } else {
            mModel.requestHomeBannerData().map { Pair(1, it as Any) }
        }
        dataObservable
            .bindEventAndSchedulersThread(mView)
            .doFinally {
                if (showViewLoading) {
                    (mView as? IActivityInterface)?.hideLoadingDialog()
                }
                mView.requestDataResult(9, null, null)
            }
            .subscribe({
                mView.requestDataResult(it.first, it.second, false)
            }, {
                // On error the view gets no data callback; only the message, if there is one, is
                // shown as a toast.
                it.message?.let { message -> showToast(message) }
            })
        // These requests start right after the main request is subscribed and run alongside it, so
        // codes 3 and 4 can arrive before or after codes 1, 2 and 9.
        requestDiscountAmount()
        requestSearchAd()
    }

    private fun requestDiscountAmount() {
        if (!DorlaLioUtils.isHasLogin()) {
            // A logged-out user gets code 3 with null data at once, and no request is made.
            mView.requestDataResult(3, null, null)
            return
        }
        // Errors go to an empty handler, so a failed request leaves code 3 unsent.
        mainModel.requestDiscountTotalAmount()
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                mView.requestDataResult(3, it, null)
            }, {})
    }

    private fun requestSearchAd() {
        // Failures are ignored, so code 4 arrives only when the request succeeds.
        mainModel.requestSearchAd(1)
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                mView.requestDataResult(4, it, null)
            }, {})
    }

    /**
     * 结果通过 EventBus 发给各个标题栏
     */
    override fun requestUnReadMessageNum() {
        // When logged out, no request is made and no event is posted.
        if (!DorlaLioUtils.isHasLogin()) return
        mainModel.requestUnReadMessageNum()
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                EventBus.getDefault().post(it)
            }, {})
    }
}
