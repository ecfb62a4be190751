/*
 * Carries an operation code, refresh (0) or tabChange (1), which defaults to refresh.
 */
package com.dorlalio.takeaways.bean.tickets.order

class OrderTicketsEvent {

    var operation:Int? =0

    companion object{

        const val refresh =0
        const val tabChange =1
    }

    override fun toString(): String {
        return "OrderTicketsEvent(operation=$operation)"
    }


}
