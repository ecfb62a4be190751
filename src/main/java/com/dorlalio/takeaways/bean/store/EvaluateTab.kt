package com.dorlalio.takeaways.bean.store

/**
 * 筛选类型
 **/
data class EvaluateTab(var content: String, var num: Int)
