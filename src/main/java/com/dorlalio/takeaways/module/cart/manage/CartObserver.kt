/*
 * Callback pair that a CartObservable calls on each registered listener.
 */
package com.dorlalio.takeaways.module.cart.manage

import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent

interface CartObserver {
    fun notifyNum(number: CartProductNumEvent)
    fun notifyLeft(any: Any?)
}
