/*
 * Holds four nullable review scores and exposes each one as display text through one shared
 * formatter.
 */
package com.dorlalio.takeaways.bean.store

class EvaluateScoreBean {


    /**
     * store_score : 4.3
     * store_score_taste : 4.3
     * store_score_package : 4.3
     * rider_score : 4.3
     */
    // 综合评分，保留一位小数
    var store_score: Float? = null

    // 口味评分，保留一位小数
    var store_score_taste: Float? = null

    // 包装评分，保留一位小数
    var store_score_package: Float? = null

    // 配送评分，保留一位小数
    var rider_score: Float? = null

    fun getStoreScoreValue(): String {
        return formatScore(store_score)
    }

    fun getStoreScoreTasteValue(): String {
        return formatScore(store_score_taste)
    }

    fun getStoreScorePackageValue(): String {
        return formatScore(store_score_package)
    }

    fun getRiderScoreValue(): String {
        return formatScore(rider_score)
    }

    /**
     * float 类型 0.0f 不为空
     */
    private fun formatScore(score: Float?): String {
        // A score of exactly 0.0 shows as --, because a zero float is not null. A non-null score
        // such as 4.3 shows as 4.3.
        return if (score == 0.0f) "--" else score.toString()
    }
}
