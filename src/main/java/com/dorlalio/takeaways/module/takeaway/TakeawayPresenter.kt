/*
 * Loads the takeaway channel for the view in two steps. fillCacheData first pushes whatever
 * TakeawayHelper holds, and requestAllData then fires the network requests whose results follow
 * it. Every result goes through mView.requestDataResult with an integer code: 7 carries stores, 8
 * store categories, 1 to 4 banners and 5 category entries. The isZh check decides between the
 * homepage modules (code 11) and separate banner, category and recommendation requests (codes 1 to
 * 5 and 10). Errors are ignored except on the store list, which shows a toast.
 */
package com.dorlalio.takeaways.module.takeaway

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.cart.CartNumBean
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.cart.CartModel
import com.dorlalio.takeaways.module.common.banner.BannerModel
import com.dorlalio.takeaways.module.main.MainModel
import com.dorlalio.takeaways.module.takeaway.helper.TakeawayHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast
import org.greenrobot.eventbus.EventBus

class TakeawayPresenter(v: TakeawayContract.TakeawayView) :
    TakeawayContract.Presenter(v, TakeawayModel()) {

    private val takeawayModel = TakeawayModel()
    private val mainModel = MainModel()

    /**
     * The third argument is true for cached results except code 7, where it is the load-more flag
     * and stays false. Null cache entries are skipped, but in the non-Chinese branch the category
     * entries (code 5) are sent without a null check.
     */
    override fun fillCacheData() {
        if (isZh()) {
            TakeawayHelper.getCacheDataForZh()?.let {
                mView.requestDataResult(11, it.toMutableList(), true)
            }
        } else {
            val cacheBanner = TakeawayHelper.getCacheBanner()
            // Follows the insertion order of BANNER_CODES and sends each cached banner list under
            // its mapped code.
            BANNER_CODES.forEach { (key, what) ->
                cacheBanner[key]?.let {
                    mView.requestDataResult(what, it.toMutableList(), true)
                }
            }
            mView.requestDataResult(5, TakeawayHelper.getCategoryData().toMutableList(), true)
        }
        TakeawayHelper.getStoreCategoryData()?.let {
            mView.requestDataResult(8, it.toMutableList(), true)
        }
        TakeawayHelper.getStoreData()?.let {
            mView.requestDataResult(7, it.toMutableList(), false)
        }
    }

    override fun requestAllData(showLoading: Boolean) {
        if (isZh()) {
            takeawayModel.requestTakeawayDataForZh()
                .bindEventAndSchedulersThread(mView)
                .subscribe({
                    mView.requestDataResult(11, it.toMutableList(), false)
                }, {})
        } else {
            requestBanner()
            takeawayModel.requestRecommend()
                .bindEventAndSchedulersThread(mView)
                .subscribe({
                    mView.requestDataResult(10, it, false)
                }, {})
        }
        takeawayModel.requestStoreCategory()
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                mView.requestDataResult(8, it.toMutableList(), false)
            }, {})
        // The search ad (argument 2), the cart count and the store data are requested in both
        // locales. The cart callback passes null as the third argument.
        mainModel.requestSearchAd(2)
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                mView.requestDataResult(12, it, false)
            }, {})
        requestCartNum(null) {
            mView.requestDataResult(9, it, null)
        }
        // Loads the first store page, because isLoadMore is false here.
        requestStoreData(showLoading, false)
    }

    /**
     * 轮播图（顶部、营销位、服务）和分类入口，成功后缓存
     */
    private fun requestBanner() {
        // The same keys drive the request and the dispatch, so each of codes 1 to 4 is sent once,
        // with an empty list when the response lacks that key. doOnNext caches only on a
        // successful response.
        BannerModel().requestBannerData(BANNER_CODES.keys.toTypedArray())
            .doOnNext { TakeawayHelper.saveCacheBanner(it) }
            .bindEventAndSchedulersThread(mView)
            .subscribe({ data ->
                BANNER_CODES.forEach { (key, what) ->
                    mView.requestDataResult(what, data[key]?.toMutableList() ?: mutableListOf<BannerBean>(), false)
                }
            }, {})
        // A missing category key gives an empty list, which is still cached and still sent as code
        // 5.
        BannerModel().requestCategoryData(arrayOf(BannerBean.BANNER_TAKEAWAY_CATEGORY))
            .map { it[BannerBean.BANNER_TAKEAWAY_CATEGORY] ?: emptyList() }
            .doOnNext { TakeawayHelper.saveCategoryData(it) }
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                mView.requestDataResult(5, it.toMutableList(), false)
            }, {})
    }

    /**
     * 结果 what 7，obj 为是否加载更多；结束后结束刷新
     */
    override fun requestStoreData(showLoading: Boolean, isLoadMore: Boolean) {
        // The dialog, its dismissal and finishRefresh all depend on the view implementing
        // IActivityInterface.
        if (showLoading) {
            (mView as? IActivityInterface)?.showLoadingDialog { }
        }
        takeawayModel.requestStoreList(mView.getRequestStoreDataParams(isLoadMore))
            .bindEventAndSchedulersThread(mView)
            .doFinally {
                if (showLoading) {
                    (mView as? IActivityInterface)?.hideLoadingDialog()
                }
                (mView as? IActivityInterface)?.finishRefresh()
            }
            .subscribe({
                mView.requestDataResult(7, it.toMutableList(), isLoadMore)
            }, {
                // An error without a message shows no toast.
                it.message?.let { message -> showToast(message) }
            })
    }

    override fun requestUnReadMessageNum() {
        // When there is no login the request is skipped. The result is posted to the default
        // EventBus, not to the view.
        if (!DorlaLioUtils.isHasLogin()) return
        mainModel.requestUnReadMessageNum()
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                EventBus.getDefault().post(it)
            }, {})
    }

    /**
     * 未登录时数量为 0
     */
    override fun requestCartNum(storeId: Int?, callback: (CartNumBean) -> Unit) {
        // Without login the callback runs at once with a count of 0, and no request is made.
        if (!DorlaLioUtils.isHasLogin()) {
            callback(CartNumBean(0))
            return
        }
        CartModel().getCartNum(storeId)
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                callback(it)
            }, {})
    }

    /**
     * A linked map keeps the order top, middle, recommend, service, so both the request keys and
     * the callbacks for codes 1 to 4 follow that order.
     */
    companion object {
        /**
         * 轮播图位置与结果 what 的对应
         */
        private val BANNER_CODES = linkedMapOf(
            BannerBean.BANNER_TAKEAWAY_TOP to 1,
            BannerBean.BANNER_TAKEAWAY_MIDDLE to 2,
            BannerBean.BANNER_TAKEAWAY_RECOMMEND to 3,
            BannerBean.BANNER_TAKEAWAY_SERVICE to 4
        )
    }
}
