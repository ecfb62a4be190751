/*
 * Drives the cart page, the store page's cart sheet and packing bags with Robolectric, signed in,
 * against BackendStandIn. Its cart shows as three cards: store 101, store 102, and an invalid
 * product of store 102. Screens are built from the intents the app starts, and lists are laid out
 * before their rows are read. Each change is checked both in the body the app sent to
 * /1.0/user/cart and in what the pages show after reading the cart again. After a quantity tap,
 * the main looper is idled for a second before the request is looked for.
 */
package com.dorlalio.takeaways.module.cart

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.bag.MultiBagActivity
import com.dorlalio.takeaways.module.cart.activity.CartActivity
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.view.ProductAdderView
import com.dorlalio.takeaways.module.cart.view.StoreCartItemView
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.product.view.ProductItemView
import com.dorlalio.takeaways.module.store.view.StoreRightToolbar
import com.dorlalio.takeaways.module.store.waitUntil
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.module.store.starter
import com.dorlalio.takeaways.module.store.viewsOf
import com.dorlalio.takeaways.module.cart.view.CartBagInsertView
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.submit_order.SubmitOrderActivity
import com.dorlalio.takeaways.module.store.texts
import com.dorlalio.takeaways.module.store.laidOut
import com.dorlalio.takeaways.module.store.laidOutView
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The cart part's jobs as a signed-in user does them, the backend stand-in behind (routes-cart.txt:
 * store 101 with two bags, store 102 under its minimum with an invalid product; the stand-in keeps
 * the lines the app writes, so the next read shows them).
 */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    /**
     * Started once for the class and reset after each test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    @Before
    fun signIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "cart-token" })
    }

    /**
     * Logs out, empties the cart the app holds, and resets the backend after each test, since the
     * backend keeps the lines a test writes.
     */
    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        CartDataManage.get().clearCartData(0)
        backend.reset()
    }


    /**
     * Collects every view of the given type under view, depth first in child order; the children
     * of a matching view are not searched.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> listOf()
    }

    /**
     * Returns the n-th match in that order, or null when there are fewer matches.
     */
    private fun <T : View> find(view: View, type: Class<T>, n: Int = 0): T? = all(view, type).getOrNull(n)

    /** The cart page as TakeawayStoreCartView's cart button opens it, its store cards laid out. */
    private fun openCart(cards: Int = 3): RecyclerView {
        val activity = Robolectric.buildActivity(CartActivity::class.java, Intent(app, CartActivity::class.java))
            .setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // Waits for the adapter to hold the expected number of cards: 3 by default, for stores 101
        // and 102 and the invalid-product card.
        waitUntil { recycler.adapter?.itemCount == cards }
        return recycler.laidOut()
    }

    /**
     * findViewByPosition only returns views that are laid out, so this is called on a laidOut list
     * and throws for a position that has no view.
     */
    private fun RecyclerView.card(position: Int): View = layoutManager!!.findViewByPosition(position)!!

    /**
     * Taps confirm on the most recent dialog; the delete and clear requests below are only waited
     * for after it.
     */
    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmConfirm).performClick()
    }

    @Test
    fun cartPageShowsTotalsMinimumAndInvalidAndRemovesAndClears() {
        val recycler = openCart()
        val first = recycler.card(0)
        // store 101: 2 x 3.5 + 4.5 in bag 1, 3 x 3.5 in bag 2 = 22.0, packing 6 x 0.5 = 3.0
        assertEquals(app.getString(R.string.format_total, 25.0.formatRateSymbolValue("USD")),
            first.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        // A selected order button means the store's total meets its minimum.
        assertTrue(first.findViewById<TextView>(R.id.tvPlaceOrder).isSelected)
        assertTrue(texts(first).containsAll(listOf(
            String.format(R.string.cart_in_bag_s.toResString(), 1),
            String.format(R.string.cart_in_bag_s.toResString(), 2))))
        // store 102: 12.0 + 1.0 against a minimum of 30.0: 17.0 short, no order
        val second = recycler.card(1)
        val placeOrder = second.findViewById<TextView>(R.id.tvPlaceOrder)
        // 17.0 is 30.0 − 13.0, and the button shows it in place of an order label.
        assertFalse(placeOrder.isSelected)
        assertEquals(R.string.poor_price_s.toResString(17.0.addCurrencySymbol()), placeOrder.text.toString())
        // A click on the unselected button starts no activity.
        placeOrder.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        // store 102's product no longer sold: its own card, under the tip, with no order button
        val invalid = recycler.card(2)
        assertEquals(View.VISIBLE, invalid.findViewById<View>(R.id.invalidLayoutTips).visibility)
        assertEquals(View.GONE, invalid.findViewById<View>(R.id.tvPlaceOrder).visibility)

        // remove store 101's cart
        first.findViewById<View>(R.id.ivDelete).performClick()
        confirm()
        waitUntil { backend.requests("/1.0/user/cart").any { it.method == "DELETE" } }
        // The DELETE body names the store whose cart is removed.
        assertEquals(101, JSONObject(backend.requests("/1.0/user/cart").last().body).getInt("store_id"))
        // the page reads the cart again: store 102 and its invalid product are left
        waitUntil { recycler.adapter?.itemCount == 2 }
        assertFalse(texts(recycler.laidOut()).contains("Mapo Tofu"))

        // clear the whole cart: the product no longer sold stays, under its own card
        (recycler.rootView.findViewById<View>(R.id.tvRemove)).performClick()
        confirm()
        waitUntil { recycler.adapter?.itemCount == 1 }
        // Clearing the whole cart sends store_id 0 instead of a store.
        assertEquals(0, JSONObject(backend.requests("/1.0/user/cart").last().body).getInt("store_id"))
        // and removed with its card's delete
        recycler.laidOut().card(0).findViewById<View>(R.id.ivDelete).performClick()
        confirm()
        waitUntil { recycler.adapter?.itemCount == 0 }
        // The invalid product's card is removed through its own route, which is called once.
        assertEquals(1, backend.requests("/1.0/user/cart/invalid/store/102").size)
    }

    @Test
    fun storeCartSheetChangesCountsAndRemovesALine() {
        // Order on a card that meets its minimum opens the store page, whose cart sheet is then
        // found open.
        openCart().card(0).findViewById<View>(R.id.tvPlaceOrder).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, intent.component!!.className)
        val store = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        val help = store.cartDialogHelp
        waitUntil { help.getDialogStatus() }
        val content = help.bind.storeCartContent
        assertTrue(texts(content.laidOutView()).containsAll(listOf(
            String.format(R.string.pack_in_bag_s.toResString(), 1),
            String.format(R.string.pack_in_bag_s.toResString(), 2))))
        val total = help.bind.cartBottomDialog.bind!!.tvTotal
        // 25.0 is the goods, 22.0, plus packing, 3.0, the same total as on the cart page.
        assertTrue(total.text.contains(25.0.addCurrencySymbol()))

        // each sheet line reads across: its - count + adder on the line of its own name, after it
        val sheetLines = viewsOf(content.laidOutView(), StoreCartItemView::class.java)
        assertTrue(sheetLines.isNotEmpty())
        // Each line's adder must start right of its name and span the name's vertical middle, so
        // the two sit on one row.
        sheetLines.forEach { row ->
            val name = row.bind.tvProductName
            val adder = row.bind.productAdder
            // This is the vertical middle of the name, which must fall within the adder's height.
            val middle = (name.top + name.bottom) / 2
            assertTrue("${name.text}: name ${name.left}..${name.right} x $middle, adder ${adder.left}..${adder.right} x ${adder.top}..${adder.bottom}",
                adder.left >= name.right && middle in adder.top..adder.bottom)
        }

        // + on bag 1's mapo tofu: 2 -> 3, sent once the taps settle
        find(content, ProductAdderView::class.java)!!.bind.ivAddition.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { backend.requests("/1.0/user/cart").any { it.method == "POST" } }
        val line = JSONObject(backend.requests("/1.0/user/cart").first { it.method == "POST" }.body)
        // The first adder in the sheet is bag 1's mapo tofu; its POST carries the whole line with
        // the new quantity 3, not a step of one.
        assertEquals(listOf(101, 1, 1001, 3),
            listOf(line.getInt("store_id"), line.getInt("bag_id"), line.getInt("product_id"), line.getInt("quantity")))
        // 29.0 is 25.0 plus one more 3.5 tofu and its 0.5 packing.
        assertTrue(total.text.contains(29.0.addCurrencySymbol()))

        // - on bag 1's dan dan noodles (1 left): the line is taken out of the cart
        find(content.laidOutView(), ProductAdderView::class.java, 1)!!.bind.ivReduce.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { backend.requests("/1.0/user/cart").any { it.method == "DELETE" } }
        // The second adder was bag 1's noodles at count 1; reducing it sends a DELETE naming
        // store, bag and product instead of a POST with 0.
        val removed = JSONObject(backend.requests("/1.0/user/cart").first { it.method == "DELETE" }.body)
        assertEquals(listOf(101, 1, 1003),
            listOf(removed.getInt("store_id"), removed.getInt("bag_id"), removed.getInt("product_id")))
        waitUntil { !texts(content.laidOutView()).contains("Dan Dan Noodles") }
        // 3 x 3.5 in bag 1, 3 x 3.5 in bag 2, packing 6 x 0.5
        assertTrue(total.text.contains(24.0.addCurrencySymbol()))

        // - on bag 2's mapo tofu: 3 -> 2, sent for bag 2
        find(content.laidOutView(), ProductAdderView::class.java, 1)!!.bind.ivReduce.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Two POSTs in all: the earlier + and this -.
        waitUntil { backend.requests("/1.0/user/cart").count { it.method == "POST" } == 2 }
        // With the noodles gone, the second adder belonged to bag 2's mapo tofu.
        val reduced = JSONObject(backend.requests("/1.0/user/cart").last { it.method == "POST" }.body)
        assertEquals(listOf(2, 1001, 2),
            listOf(reduced.getInt("bag_id"), reduced.getInt("product_id"), reduced.getInt("quantity")))

        // the cart page reads back what was sent: 3 mapo tofu in bag 1, 2 in bag 2, no noodles
        val cart = openCart()
        val lines = texts(cart.card(0))
        // Only the quantity labels start with "x ", in card order: bag 1, then bag 2.
        assertEquals(listOf("x 3", "x 2"), lines.filter { it.startsWith("x ") })
        assertFalse(lines.contains("Dan Dan Noodles"))
        // and its total: 5 x 3.5 + packing 5 x 0.5
        assertEquals(app.getString(R.string.format_total, 20.0.formatRateSymbolValue("USD")),
            cart.card(0).findViewById<TextView>(R.id.tvTotalPrice).text.toString())
    }

    /** The store page as the app opens it (BusinessHelper.toStoreDetail). */
    private fun openStore(storeId: Int): StoreActivity {
        // The store page is started from the activity starter() returns, and the intent it
        // recorded is built into StoreActivity.
        BusinessHelper.toStoreDetail(starter(), storeId)
        val store = Robolectric.buildActivity(StoreActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits until the store's details have loaded into storeInfor.
        waitUntil { store.storeInfor != null }
        return store
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun storePageOpensPackingBags() {
        val store = openStore(101)
        fingerTap(store.findViewById<StoreRightToolbar>(R.id.rightToolbar).bind.tvMultiBag)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MultiBagActivity::class.java.name, intent.component!!.className)
        val bags = Robolectric.buildActivity(MultiBagActivity::class.java, intent).setup().get()
        val recycler = bags.findViewById<RecyclerView>(R.id.recycler)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(recycler.laidOut()).contains("1号打包带"))
        // Each tvInsertBag tap adds one bag, so two taps give three rows.
        bags.findViewById<View>(R.id.tvInsertBag).performClick()
        bags.findViewById<View>(R.id.tvInsertBag).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, recycler.adapter!!.itemCount)
        // The new bags are numbered on from the first, 2 and 3.
        assertTrue(texts(recycler.laidOut()).containsAll(listOf("2号打包带", "3号打包带", "添加商品")))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun storePagesCartButtonOpensTheCartAndItsOrderGoesToCheckout() {
        // The cart button of store 102's page opens the full cart page, with all three cards.
        openStore(102).getTopView()!!.businessCartView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CartActivity::class.java.name, intent.component!!.className)
        val cart = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        val recycler = cart.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { recycler.adapter?.itemCount == 3 }
        // Order on store 101's card: the store page with its cart sheet open; its Order checks out
        recycler.laidOut().card(0).findViewById<View>(R.id.tvPlaceOrder).performClick()
        val store = Robolectric.buildActivity(StoreActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { store.cartDialogHelp.getDialogStatus() }
        // Zeroes the private static lastClickTime by reflection before the checkout tap, so the
        // times of this test's earlier clicks are not carried into it.
        DorlaLioUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        fingerTap(store.cartDialogHelp.bind.cartBottomDialog.bind!!.tvAccount)
        // peek leaves the intent in place for the check on the next line.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SubmitOrderActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The first draft request is for store 101, the card whose Order was tapped.
        assertEquals(101, JSONObject(backend.requests("/1.0/order/draft")[0].body).getInt("store_id"))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun aNewBagInTheCartSheetTakesTheNextProduct() {
        // store 101's cart holds two bags: the sheet's last row opens bag 3, and the menu's + fills it
        val store = openStore(101)
        val help = store.cartDialogHelp
        // Waits for the store's cart to reach cartStore before the sheet is opened.
        waitUntil { help.cartStore != null }
        fingerTap(store.findViewById<View>(R.id.cartView))
        waitUntil { help.getDialogStatus() }
        // With two bags in the cart, the single insert row offers bag 3.
        val newBag = viewsOf(help.bind.storeCartContent.laidOutView(), CartBagInsertView::class.java).single()
        assertEquals(String.format(R.string.pack_in_bag_s.toResString(), 3), newBag.bind.tvBagNum.text.toString())
        // Choosing bag 3 and inserting it closes the sheet; the menu's next + then goes into that
        // bag.
        newBag.performClick()
        newBag.bind.tvInsert.performClick()
        waitUntil { !help.getDialogStatus() }
        val menu = store.findViewById<RecyclerView>(R.id.rightRecycler)
        fingerTap(viewsOf(menu, ProductAdderView::class.java)[0].bind.ivAddition)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { backend.requests("/1.0/user/cart").any { it.method == "POST" } }
        val line = JSONObject(backend.requests("/1.0/user/cart").first { it.method == "POST" }.body)
        assertEquals(listOf(3, 1001, 1), listOf(line.getInt("bag_id"), line.getInt("product_id"), line.getInt("quantity")))

        // and pork: the store opened again shows one of each in the sheet, and the cart page their names and prices
        viewsOf(menu.laidOut(), ProductItemView::class.java).single { it.bind?.tvProductName?.text == "回锅肉 Twice-cooked Pork" }
            .bind!!.productAdder.bind.ivAddition.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { backend.requests("/1.0/user/cart").count { it.method == "POST" } == 2 }
        // The store opened again reads its cart from the backend.
        val again = openStore(101)
        waitUntil { again.cartDialogHelp.cartStore != null }
        again.findViewById<View>(R.id.cartView).performClick()
        waitUntil { again.cartDialogHelp.getDialogStatus() }
        val rows = viewsOf(again.cartDialogHelp.bind.storeCartContent.laidOutView(), StoreCartItemView::class.java)
            .map { it.bind.tvProductName.text.toString() to it.bind.productAdder.bind.tvNum.text.toString() }
        // Both new lines are read back into the sheet, each at 1.
        assertTrue(rows.toString(), rows.containsAll(listOf("麻婆豆腐 Mapo Tofu" to "1", "回锅肉 Twice-cooked Pork" to "1")))
        val cart = openCart()
        // tvSeeAll on store 101's card makes the pork line and its 4.0 price show in the card's
        // texts.
        cart.card(0).findViewById<View>(R.id.tvSeeAll).performClick()
        val card = texts(cart.laidOut().card(0))
        assertTrue(card.toString(), card.containsAll(listOf("回锅肉 Twice-cooked Pork", 4.0.formatRateSymbolValue("USD"))))
    }
}
