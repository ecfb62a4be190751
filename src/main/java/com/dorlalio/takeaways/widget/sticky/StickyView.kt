/*
 * Declares checks for whether a view is a sticky tab, and the sticky title type.
 */
package com.dorlalio.takeaways.widget.sticky

import android.view.View

interface StickyView {

    /**
     * 是否有 tab
     */
    fun isStickyView(view: View?): Boolean

    /**
     * 标题类型
     */
    fun getStickViewType(): Int
}
