package com.dorlalio.takeaway.libs.widget

/**
 * CommonTagsView2 的标签项：显示 toString()，checked 为选中状态。
 */
open class TagItemBean {
    /**
     * Starts false, so new tags show unselected.
     */
    var checked: Boolean = false
}
