/*
 * Contract for a category picker: load categories with optional preselection, register a selection
 * callback, and reset.
 */
package com.dorlalio.takeaways.module.store.list.view

import com.dorlalio.takeaways.bean.store.StoreCategory

interface StoreConditionAllBase {
    fun initData(
        dataList: List<StoreCategory>?,
        defaultSelectClassId: Int? = null
    )

    fun initCallback(method: (Int, List<StoreCategory>) -> Unit)

    fun reset()
}
