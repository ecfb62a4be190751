/*
 * Carries a store ranking response and turns its ranking type ids into category objects.
 */
package com.dorlalio.takeaways.bean.ranking

import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory

class RankingStoreBean {

    //list_types:  [1,2,3] 全部，1涨幅，2好评，3回头率
    var list_types: List<Int>? = null
    var hit_list_type: Int? = null
    var categories: List<StoreCategory>? = null
    var data: List<Store>? = null

    /**
     * Builds one category per entry, in order; a null entry or an unknown id becomes biggest
     * gainer, so [2, 9] gives positive review, then biggest gainer.
     */
    fun buildRankingCategoryList(): List<RankingCategoryBean>{
        val categoryList = arrayListOf<RankingCategoryBean>()
        val size = list_types?.size ?: 0
        for(index in 0 until size){
            list_types?.get(index)?.let {
                categoryList.add(RankingCategoryBean.buildRankingById(it))
            } ?: kotlin.run {
                categoryList.add(RankingCategoryBean.buildRankingById(RankingCategoryBean.RANKING_BIGGEST_GAINER))
            }
        }
        return categoryList
    }

}
