/*
 * Shared hub that passes cart events on to registered CartObserver instances. get() creates the
 * single instance on first use. notifyNum and notifyLeft call every observer in the order they
 * were added.
 */
package com.dorlalio.takeaways.module.cart.manage

import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent

class CartDataObservable : CartObservable {

    /**
     * Duplicates are kept, so an observer added twice gets each event twice. Removing it takes out
     * only one entry.
     */
    var observers = ArrayList<CartObserver>()

    companion object {
        private var instance: CartDataObservable? = null
            get() {
                if (field == null) {
                    field = CartDataObservable()
                }
                return field
            }

        @Synchronized
        fun get(): CartDataObservable {
            return instance!!
        }
    }

    override fun addObserver(cartObserver: CartObserver) {
        observers.add(cartObserver)
    }

    override fun deleteObserver(cartObserver: CartObserver) {
        observers.remove(cartObserver)
    }

    override fun notifyNum(number: CartProductNumEvent) {
        for (observer in observers) {
            observer.notifyNum(number)
        }
    }

    override fun notifyLeft(any: Any?) {
        for (observer in observers) {
            observer.notifyLeft(any)
        }
    }

}
