/*
 * Event carrying a cart action type; the companion defines select and default_add values.
 */
package com.dorlalio.takeaways.bean.cart

class CartSuperEvent {
    var type: String? = null

    companion object {
        val type_select = "select"
        val type_add = "default_add"
    }
}
