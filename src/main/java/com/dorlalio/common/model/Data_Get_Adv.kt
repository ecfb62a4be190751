/*
 * Holds an ad list, each item with an id, link, two times, image and title.
 */
package com.dorlalio.common.model

class Data_Get_Adv {
    var items: List<ItemsEntity?>? = null

    class ItemsEntity {
        var adv_id: String? = null
        var link: String? = null
        var ltime: Long = 0
        var stime: Long = 0
        var thumb: String? = null
        var title: String? = null
    }
}
