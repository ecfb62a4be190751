/*
 * Describes an operation: a list of URLs, a type taken from the companion constants, and a
 * show_loading value.
 */
package com.dorlalio.takeaways.bean.web

class WebOperation {
    var urls: List<String>? = null
    var type: Int? = OPERATION_TYPE_DEFAULT
    var show_loading: Int? = 0 // 1：显示

    fun isShowLoading() : Boolean{
        // A null value or any value other than 1 means no loading is shown.
        return show_loading != null && show_loading == 1
    }
    companion object {
        const val OPERATION_TYPE_DEFAULT = 0
        const val OPERATION_TYPE_SAVE_IMAGE = 1
    }
}
