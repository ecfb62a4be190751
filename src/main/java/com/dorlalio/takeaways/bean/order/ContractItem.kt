/*
 * Holds a contact entry's title and an icon of any type, filled by the secondary constructor or
 * setIcon.
 */
package com.dorlalio.takeaways.bean.order

/**
 * @Description: 常用电话
 */
class ContractItem () {
    var title :String? = null
    var icon: Any? = null

    constructor(title: String?, icon: Any?) : this() {
        this.title = title
        this.icon = icon
    }

    fun setIcon(icon: Int){
        this.icon = icon
    }
}
