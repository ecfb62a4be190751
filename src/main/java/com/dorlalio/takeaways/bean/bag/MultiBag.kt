/*
 * Bag list entry whose adapter item type is the constructor value, empty by default.
 */
package com.dorlalio.takeaways.bean.bag

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultiBag(type: Int = type_empty) : MultiItemEntity {
    companion object {
        const val type_empty = 0
        const val type_content = 1
    }

    override val itemType: Int = type
}
