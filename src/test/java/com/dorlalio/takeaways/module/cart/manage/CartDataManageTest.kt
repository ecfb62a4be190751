/*
 * Checks CartDataManage's sums on hand-built stores of one or more bags, all in store 101 and USD.
 * The manager is called directly, and the test reads the totals it writes back into the beans.
 */
package com.dorlalio.takeaways.module.cart.manage

import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.product.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cart's arithmetic (CartDataManage): totals, packing fees, promotion allowances shared across
 * bags, the limit check and removing lines and bags.
 */
@RunWith(RobolectricTestRunner::class)
class CartDataManageTest {

    /**
     * The shared manager instance; clean empties it after each test so no cart carries over.
     */
    private val cart = CartDataManage.get()

    @After
    fun clean() {
        cart.clearCartData(0)
    }

    /**
     * A cart line in store 101. A non-zero promotion puts it on promotion, with first_quantity
     * units at finalPrice and the rest at price.
     */
    private fun product(id: Int, price: Double, quantity: Int, packing: Double = 0.0, promotion: Int = 0,
                        finalPrice: Double = price, firstQuantity: Int = 0) = Product().apply {
        this.id = id
        this.price = price
        this.final_price = finalPrice
        this.quantity = quantity
        this.packing_fee = packing
        this.currency_code = "USD"
        this.store_id = 101
        if (promotion != 0) {
            is_in_promotion = 1
            promotion_id = promotion
            first_quantity = firstQuantity
        }
    }

    /**
     * Each list becomes one bag, in order, so bag 0 holds the first argument.
     */
    private fun store(vararg bags: List<Product>) = CartStoreBean().apply {
        store_id = 101
        currency_code = "USD"
        this.bags = ArrayList(bags.map { CartBagBean().apply { products = ArrayList(it) } })
    }

    @Test
    fun totalsChargeTheAllowanceAtThePromotionPriceAndTheRestAtThePrice() {
        // 3 on promotion (5.0 -> 3.0, 2 allowed) in bag 1, 2 at 4.0 in bag 2
        val bean = store(listOf(product(1, 5.0, 3, packing = 0.5, promotion = 7, finalPrice = 3.0, firstQuantity = 2)),
            listOf(product(2, 4.0, 2)))
        // Product 1 gives 2 x 3.0 + 1 x 5.0 = 11.0 and product 2 gives 2 x 4.0 = 8.0, 19.0 in all.
        // Packing is 3 x 0.5 = 1.5 and the quantity is 3 + 2 = 5.
        cart.getAllLocalPrice(bean, "USD")
        assertEquals(2 * 3.0 + 5.0, bean.bags!![0].products!![0].total_final_amount, 0.001)
        assertEquals(19.0, bean.total_final_amount, 0.001)
        assertEquals(1.5, bean.total_packing_fee, 0.001)
        assertEquals(5, bean.total_quantity)
    }

    @Test
    fun oneAllowanceIsSharedByTheBagsAndItsExcessIsFound() {
        val first = product(1, 5.0, 2, promotion = 7, finalPrice = 3.0, firstQuantity = 3)
        val second = product(3, 5.0, 2, promotion = 7, finalPrice = 3.0, firstQuantity = 3)
        val bean = store(listOf(first), listOf(second))
        // The bean is handed to the manager under store 101 before pricing.
        cart.upCartData(101, bean)
        cart.getAllLocalPrice(bean, "USD")
        // Promotion 7 allows 3 units over both bags: the first bag takes 2 and the second gets the
        // 1 left.
        assertEquals(listOf(2, 1), listOf(first.final_discount, second.final_discount))
        // 2 x 3.0 + (1 x 3.0 + 1 x 5.0)
        assertEquals(14.0, bean.total_final_amount, 0.001)
        // 4 units against an allowance of 3 exceed it; with the second line at 1, the 3 units fit.
        assertTrue(cart.haveExceedLimit(7, bean))
        second.quantity = 1
        cart.getAllLocalPrice(bean, "USD")
        assertFalse(cart.haveExceedLimit(7, bean))
    }

    @Test
    fun aLineAtZeroLeavesItsBagAndTheBagsAreNumberedAgain() {
        val gone = product(1, 3.5, 1)
        val kept = product(2, 4.5, 2)
        val bean = store(listOf(gone), listOf(kept))
        cart.upCartData(101, bean)
        gone.quantity = 0
        // Drops the zero line and its now empty bag, then numbers what is left from 1.
        cart.emptyArray(bean)
        assertEquals(1, bean.bags!!.size)
        // bid is the bag's new number, pid the product id and vid the variant, 0 when there is
        // none.
        assertEquals("bid_1_pid_2_vid_0", kept.serial)
        cart.getAllLocalPrice(bean, "USD")
        // Only the kept line counts: 2 x 4.5 = 9.0.
        assertEquals(9.0, bean.total_final_amount, 0.001)
    }

    @Test
    fun clearingABagKeepsTheOthersAndTheirTotal() {
        val bean = store(listOf(product(1, 3.5, 2, packing = 0.5)), listOf(product(2, 4.5, 1, packing = 1.0)))
        cart.upCartData(101, bean)
        // Bag 0 goes, and the totals come from the bag that is left: 1 x 4.5 and its 1.0 packing.
        cart.clearStoreCart(101, 0, "USD")
        assertEquals(1, bean.bags!!.size)
        assertEquals(4.5, bean.total_final_amount, 0.001)
        assertEquals(1.0, bean.total_packing_fee, 0.001)
    }

    @Test
    fun addingAndReducingChangeOnlyTheLineOfThatBagAndSerial() {
        // bag 1 holds the plain product and a variant of it, bag 2 the plain product again
        val plain = product(1, 5.0, 1)
        val variant = product(1, 6.0, 1).apply { variant_id = 9 }
        val later = product(1, 5.0, 2)
        val bean = store(listOf(plain, variant), listOf(later))
        cart.upCartData(101, bean)
        // Gives the lines their serials, which the add and reduce below match against.
        cart.emptyArray(bean)
        // One plain product 1 added to bag 0 lands on the plain line, not on the variant 9 line
        // and not on the same product in bag 1.
        cart.productLocalAdd("", 101, 0, product(1, 5.0, 1), productType = null)
        assertEquals(listOf(2, 1, 2), listOf(plain.quantity, variant.quantity, later.quantity))
        // Takes one from bag 1 only, so later goes from 2 to 1 while plain keeps its 2.
        cart.productLocalReduce("", 101, 1, product(1, 5.0, 2), null)
        assertEquals(listOf(2, 1, 1), listOf(plain.quantity, variant.quantity, later.quantity))
        // No getAllLocalPrice here, so add and reduce must update the totals themselves: 10.0 +
        // 6.0 + 5.0 = 21.0.
        assertEquals(2 * 5.0 + 6.0 + 5.0, bean.total_final_amount, 0.001)
    }
}
