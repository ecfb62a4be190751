/*
 * Carries a cart item count, zero unless given through the secondary constructor.
 */
package com.dorlalio.takeaways.bean.cart

class CartNumBean() {
    var quantity: Int? = 0
    constructor(quantity: Int) : this() {
        this.quantity = quantity
    }
}
