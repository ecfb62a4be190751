/*
 * Contract for a cart event source that registers CartObserver listeners and pushes notifyNum and
 * notifyLeft events to them.
 */
package com.dorlalio.takeaways.module.cart.manage

import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent

interface CartObservable {
    fun addObserver(cartObserver: CartObserver)
    fun deleteObserver(cartObserver: CartObserver)
    fun notifyNum(number: CartProductNumEvent)
    fun notifyLeft(any: Any?)
}
