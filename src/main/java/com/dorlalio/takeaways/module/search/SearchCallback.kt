package com.dorlalio.takeaways.module.search

/**
 * Implemented by the activity so child pages can start a search in it.
 */
interface SearchCallback {

    /**
     * 开始搜索
     * @param s : 搜索关键词
     * @param from : 从哪里搜索的埋点
     */
    fun onStartSearch(s: String, position: Int? = -1, from: Int)

}
