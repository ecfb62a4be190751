/*
 * Contract for the takeaway channel. The view gets every result through one callback keyed by
 * what, and supplies the store list parameters. The model returns Observables. The abstract
 * presenter ties a view to a model through BasePresenter.
 */
package com.dorlalio.takeaways.module.takeaway

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.cart.CartNumBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.bean.recommend.TakeawayRecommendBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import io.reactivex.rxjava3.core.Observable

/**
 * 外卖频道
 */
interface TakeawayContract {
    interface TakeawayView : BaseView {
        /**
         * what: 1 顶部轮播图 2 营销位 3 营销位2 4 服务入口 5 分类 7 门店列表（obj 为是否加载更多）
         * 8 门店分类 9 购物车数量 10 美食推荐 11 中文版模块 12 搜索推荐词
         */
        fun requestDataResult(what: Int, `object`: Any?, obj: Any?)

        /**
         * 当前门店列表的请求参数（分页、排序、筛选）
         */
        fun getRequestStoreDataParams(isLoadMore: Boolean): HashMap<String, String>
    }

    interface TakeawayModel : BaseModel {
        fun requestTakeawayDataForZh(): Observable<List<ModuleInfoBean>>
        fun requestRecommend(): Observable<TakeawayRecommendBean>
        fun requestStoreList(params: HashMap<String, String>): Observable<List<Store>>
        fun requestStoreCategory(): Observable<List<StoreCategory>>
    }

    /**
     * Holds the view and the model through BasePresenter's two type parameters.
     */
    abstract class Presenter(v: TakeawayView, m: TakeawayModel) :
        BasePresenter<TakeawayView, TakeawayModel>(v, m) {
        //先显示缓存数据
        abstract fun fillCacheData()

        //频道所有数据：轮播图/模块、推荐、分类、门店第一页、搜索推荐词、购物车数量
        abstract fun requestAllData(showLoading: Boolean)

        /**
         * isLoadMore tells a first-page load apart from appending the next page.
         */
        abstract fun requestStoreData(showLoading: Boolean, isLoadMore: Boolean)

        abstract fun requestUnReadMessageNum()

        //storeId 为 null 时查询全部门店的购物车数量
        abstract fun requestCartNum(storeId: Int?, callback: (CartNumBean) -> Unit)
    }
}
