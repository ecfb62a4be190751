/*
 * Defines the home screen's MVP contract. Every result, from cache or network, reaches the view
 * through the single requestDataResult callback, tagged by a what code. The model offers one home
 * data source per language mode, and the presenter shows cached data first, then loads fresh data
 * and the unread message count.
 */
package com.dorlalio.takeaways.module.home

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import io.reactivex.rxjava3.core.Observable

/**
 * 首页
 */
interface HomeContract {
    interface HomeView : BaseView {
        /**
         * what: 1 英文版轮播图数据 2 中文版模块数据 3 优惠金额 4 搜索推荐词 9 结束刷新；obj2 为是否来自缓存
         */
        fun requestDataResult(what: Int, obj: Any?, obj2: Any?)
    }

    interface HomeModel : BaseModel {
        //英文版：首页各个位置的轮播图
        fun requestHomeBannerData(): Observable<HashMap<String, List<BannerBean>>>

        //中文版：首页模块
        fun requestHomeDataForZh(): Observable<List<ModuleInfoBean>>
    }

    abstract class Presenter(v: HomeView, m: HomeModel) : BasePresenter<HomeView, HomeModel>(v, m) {
        //先显示缓存数据
        abstract fun fillCacheData()

        /**
         * showViewLoading decides whether a loading dialog is shown around the request.
         */
        abstract fun requestData(showViewLoading: Boolean)

        //未读消息数
        abstract fun requestUnReadMessageNum()
    }
}
