/*
 * Contract for a category picker: load data with a default selection, register a selection
 * callback, read the current selection, and reset.
 */
package com.dorlalio.takeaways.home2.store.view

import com.dorlalio.common.model.SortModel

interface StoreConditionAllBase {

    fun initData(dataList: List<SortModel>?, defaultSelectClassId: String?)

    fun initCallback(method: (List<SortModel>) -> Unit)

    fun getSelectCategory(): List<SortModel>

    // 恢复到初始状态, 不调用方法
    fun reset()
}
