/*
 * Holds a shared cart's bags, members and totals.
 */
package com.dorlalio.takeaways.bean.together

import com.dorlalio.takeaways.bean.cart.CartBagBean

class TogetherBean {
    var type = 0
    var status: Int? = -1
    var cart: List<CartBagBean>? = null
    var members: List<TogetherMemberBean>? = null

    var total_final_amount: Double? = null
    var currency_code: String? = null

    fun getFinalAmount(): Double? {
        var packFeeTotal = 0.0
        cart?.let {
            it.forEach {
                packFeeTotal += it.packing_fee
            }
        }
        // The server total wins when it is present. Otherwise the result is the sum of every bag's
        // packing_fee: for example, 1.5 and 2.0 give 3.5, and no cart gives 0.0.
        return total_final_amount ?: packFeeTotal
    }

}
