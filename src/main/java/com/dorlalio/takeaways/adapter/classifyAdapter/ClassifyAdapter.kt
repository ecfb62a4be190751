/*
 * Adapter over SortModel items with a layout supplied by the caller. convert binds nothing, so
 * each row shows only what the layout itself defines.
 */
package com.dorlalio.takeaways.adapter.classifyAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.model.SortModel

class ClassifyAdapter(layoutResId: Int, data: MutableList<SortModel>):
    BaseQuickAdapter<SortModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SortModel) {

    }
}
