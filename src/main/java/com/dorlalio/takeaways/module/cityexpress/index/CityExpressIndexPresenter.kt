/*
 * Loads the four parts of the city express home screen as separate requests and reports each to
 * the view through requestDataResult under its own key. requestAllData starts all four without
 * waiting, so results may arrive in any order and a failure in one does not hold back the others.
 * Announcements and banners come from shared models, and categories and weights from this screen's
 * model. Every stream goes through bindEventAndSchedulersThread with the view.
 */
package com.dorlalio.takeaways.module.cityexpress.index

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.cityexpress.CityExpressCategoryBean
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.common.banner.BannerModel

/**
 * 城际快递首页：公告(1)、顶部 Banner(2)、物品分类(3)、重量列表(4)，各自请求，结果交给 requestDataResult。
 */
class CityExpressIndexPresenter(v: CityExpressIndexContract.View) :
    CityExpressIndexContract.Presenter(v, CityExpressIndexModel()) {

    /**
     * None of the observers below overrides onFail, so a key is sent only when its request
     * succeeds.
     */
    override fun requestAllData() {
        requestAnnouncement()
        requestBanner()
        requestCategory()
        requestWeightList()
    }

    private fun requestAnnouncement() {
        CommonModel().requestAnnouncementByType(
            AnnouncementBean.TYPE_ANNOUNCEMENT_STATION,
            AnnouncementBean.POSITION_ANNOUNCEMENT_CITY_EXPRESS
        ).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<AnnouncementBean>(false, false, mView) {
                override fun onSuccess(t: AnnouncementBean?) {
                    mView.requestDataResult(1, t)
                }
            })
    }

    private fun requestBanner() {
        BannerModel().requestBannerData(arrayOf(BannerBean.BANNER_EXPRESS_TOP))
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<HashMap<String, List<BannerBean>>>(false, false, mView) {
                override fun onSuccess(t: HashMap<String, List<BannerBean>>?) {
                    // Only the BANNER_EXPRESS_TOP list is taken from the map and copied; a null
                    // map or a missing key sends null under key 2.
                    mView.requestDataResult(2, t?.get(BannerBean.BANNER_EXPRESS_TOP)?.toMutableList())
                }
            })
    }

    private fun requestCategory() {
        mModel.requestCityExpressCategory(1)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<List<CityExpressCategoryBean>>(true, false, mView) {
                override fun onSuccess(t: List<CityExpressCategoryBean>?) {
                    // A null result is passed on as null, not as an empty list.
                    mView.requestDataResult(3, t?.toMutableList())
                }
            })
    }

    private fun requestWeightList() {
        mModel.requestCityExpressWeightList()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<MutableList<String>>(false, false, mView) {
                override fun onSuccess(t: MutableList<String>?) {
                    mView.requestDataResult(4, t)
                }
            })
    }
}
