package com.dorlalio.takeaways.bean.recommend

/** The food recommendation block of the takeaway page: title, "more" link and products. */
class TakeawayRecommendBean {
    var title: String? = null
    var link: String? = null
    /**
     * Null when the block has no products; check before iterating.
     */
    var data: List<RecommendProductBean>? = null
}
