/*
 * Drives the app's store screens under Robolectric the way a user would. It covers the store list,
 * the store page, the option dialogs, store info, search, product details, the map, favourites,
 * reviews, group order, and the supermarket and e-commerce layouts, all against the backend that
 * BackendStandIn starts once for the class. Before each test, signIn saves a login. After each
 * test, clean clears that login and resets the backend, so request indexes such as
 * requests(...)[0] count only the current test's calls. Screens are reached either through the
 * app's own starters, with the activity then built from shadowOf(app).nextStartedActivity, or by
 * building the activity directly. Each test then waits on a loaded state before asserting on
 * laid-out texts and on the requests the backend recorded.
 */
package com.dorlalio.takeaways.module.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.module.collection.CollectionActivity
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.store.dialog.ProductAttrDialog
import com.dorlalio.takeaways.module.store.info.StoreInfoActivity
import com.dorlalio.takeaways.module.store.list.StoreListActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.module.product.ProductDetailsActivity
import com.dorlalio.takeaways.module.store.map.StoreMapActivity
import com.dorlalio.takeaways.module.store.search.StoreSearchActivity
import android.widget.EditText
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

/**
 * The store part's jobs as a user does them, the backend stand-in behind (routes-store.txt: stores
 * 101 and 102, supermarket 103 and e-commerce shop 104 in the store list, store 101's menu with "Dan Dan Noodles" (spicy x size, large+hot sold out, extras),
 * favourites, reviews).
 */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * This is a getter, not a stored value, so each test reads the Application that Robolectric
     * builds for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is read through a getter on every use, so every call goes to the backend that
     * startBackend started.
     */
    private val backend get() = BackendStandIn.get()

    @Before
    fun signIn() {
        // The login is saved before every test, so each screen under test runs with a saved token.
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "store-token" })
    }

    @After
    fun clean() {
        // This undoes signIn, so the next test starts from the same saved state and signs in
        // again.
        DorlaLioUtils.clearLoginInfo(false)
        // Resetting clears the requests recorded in this test, so later tests can index
        // requests(path) from zero.
        backend.reset()
    }



    /** The store page as the app opens it (BusinessHelper.toStoreDetail). */
    private fun openStore(storeId: Int): StoreActivity {
        // The store page is reached through the app's own starter, so the intent carries the
        // extras the app really puts there. Robolectric records the started intent but does not
        // launch it, so the test takes it with nextStartedActivity and builds the activity itself.
        BusinessHelper.toStoreDetail(starter(), storeId)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        // storeInfor turning non-null marks the store detail as loaded. Callers rely on this when
        // they dereference it with !!.
        waitUntil { activity.storeInfor != null }
        return activity
    }

    /** The store page as a tap on its row of the store list opens it. */
    private fun openFromList(name: String): StoreActivity {
        // The list is built directly with a plain intent. The same path is used when a test needs
        // the store opened from its row rather than from BusinessHelper.
        val list = Robolectric.buildActivity(StoreListActivity::class.java,
            Intent(app, StoreListActivity::class.java)).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        // The wait is for all four stores of the list, so the named row is bound before it is
        // searched for.
        waitUntil { recycler.adapter?.itemCount == 4 }
        // The view showing the name may not take clicks itself. The walk goes up through the
        // parents to the first view with a click listener, which is the row, and taps it. first
        // throws if no ancestor is clickable.
        generateSequence(viewWithText(recycler.laidOut(), name) as View?) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The row's tap starts StoreActivity without launching it. The intent it recorded is built
        // into the page here.
        val activity = Robolectric.buildActivity(StoreActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { activity.storeInfor != null }
        return activity
    }

    @Test
    fun storeListShowsTheStores() {
        val activity = Robolectric.buildActivity(StoreListActivity::class.java,
            Intent(app, StoreListActivity::class.java)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        // The wait is for all four stores before any text is read. If the count differs, waitUntil
        // is the step that stops the test.
        waitUntil { recycler.adapter?.itemCount == 4 }
        assertTrue(texts(recycler.laidOut()).containsAll(listOf("川味小馆 Sichuan Kitchen", "Green Bowl Salads", "Lucky Mart", "E-Shop Direct")))
        // the list asks page 1 from where the user is
        val query = backend.requests("/1.0/store/store")[0].query
        // Only the presence of page=1 and of a lat= parameter is checked, not the coordinate's
        // value.
        assertTrue(query.contains("page=1") && query.contains("lat="))
    }

    @Test
    fun aStoreWithoutAVatRateIsListedWithoutTheVatLabel() {
        // The store_list.json fixture is loaded with vat removed from every store object. It is
        // then put as the list response before the activity asks for it.
        val stores = JsonParser.parseString(CheckoutTestSupport.data("store_list.json")).asJsonArray
        stores.forEach { it.asJsonObject.remove("vat") }
        backend.put("/1.0/store/store", stores.toString())
        val activity = Robolectric.buildActivity(StoreListActivity::class.java,
            Intent(app, StoreListActivity::class.java)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        waitUntil { recycler.adapter?.itemCount == 4 }
        assertTrue(texts(recycler.laidOut()).contains("Green Bowl Salads"))
        // The VAT label is found by its id in every bound row, not only in rows whose text
        // matched.
        val vat = viewsOf(recycler, View::class.java).filter { it.id == R.id.shopItemVat }
        // size == 4 makes sure each of the four rows was bound. The label must then be GONE in all
        // of them, not just INVISIBLE.
        assertTrue(vat.size == 4 && vat.all { it.visibility == View.GONE })
    }

    @Test
    fun storePageShowsTheMenuByCategory() {
        val activity = openStore(101)
        // outside Chinese the categories are the tabs over the list
        val categories = listOf("热销 Hot", "主食 Mains", "饮品 Drinks")
        // The whole decor view is searched because the category tabs lie outside the right-hand
        // product recycler.
        waitUntil { texts(activity.window.decorView).containsAll(categories) }
        val right = activity.findViewById<RecyclerView>(R.id.rightRecycler).laidOut()
        assertTrue(texts(right).contains("麻婆豆腐 Mapo Tofu"))
        // each store its own menu: Green Bowl Salads, opened from the list, shows its salads
        val salads = openFromList("Green Bowl Salads").findViewById<RecyclerView>(R.id.rightRecycler)
        waitUntil { texts(salads.laidOut()).contains("希腊沙拉 Greek Salad") }
    }

    @Test
    fun specDialogChoosesOptionsAndAddsToTheCart() {
        val activity = openStore(101)
        // Product 1003 is parsed fresh from its fixture and given the loaded store's currency_code
        // before the dialog reads it.
        val noodles = activity.storeInfor!!.let { store ->
            product1003().also { it.currency_code = store.currency_code }
        }
        val dialog = ProductAttrDialog(activity, 0, 101, 1, noodles, activity.storeInfor)
        // Without the page's cart presenter, the dialog's add button would have no presenter wired
        // to it.
        dialog.setCartPresenter(activity.getCartPresenter())
        dialog.show()
        // Idling the main looper runs the work that show() posted, so the first in-stock variant
        // is chosen before the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the first variant in stock is chosen: mild + small
        assertEquals(5001, dialog.currentVariantsData?.id)
        // large + hot is sold out: choosing "hot" leaves "large" unavailable
        val large = noodles.options!![1].value!![1]
        // Value id 2 of the first option is selected directly on the beans. The adapter is then
        // told to rebind, so the dialog recomputes what is available.
        noodles.options!![0].value!!.forEach { it.haveSelect = it.id == 2 }
        dialog.adapter!!.notifyDataSetChanged()
        // A key of "2_4" matches the ids 4 and 2 in either order, so the match goes by the set of
        // option ids.
        dialog.optionsEquals("2_4", listOf(4, 2)).let { assertTrue(it) }
        // The backend is reset just before the tap, so the first /1.0/user/cart request below is
        // the add itself and not one of the page's loads.
        backend.reset()
        dialog.viewBinding.tvProductSelectEn.performClick()
        waitUntil { backend.requests("/1.0/user/cart").any { it.method == "POST" } }
        assertTrue(backend.requests("/1.0/user/cart")[0].body.contains("1003"))
        // After hot is chosen, large must not stay selected, because large + hot has no stock.
        assertFalse(large.haveSelect)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun optionsDialogsAddShowsAtOnceInTheBarTheRowAndTheSheet() {
        val activity = openStore(101)
        // help.cartStore is the store's cart as the page loaded it. The bar's starting count of 6
        // comes from that cart.
        val help = activity.cartDialogHelp
        waitUntil { help.cartStore != null }
        val menu = activity.findViewById<RecyclerView>(R.id.rightRecycler)
        // The lookup is a function, not a value, because the recycler can rebind. Each call looks
        // up the Dan Dan Noodles row afresh.
        fun noodles() = viewsOf(menu, com.dorlalio.takeaways.module.store.product.view.ProductItemView::class.java)
            .firstOrNull { it.bind?.tvProductName?.text == "担担面 Dan Dan Noodles" }
        fun bar() = texts(activity.findViewById(R.id.cartView))
        waitUntil { noodles() != null }
        assertTrue(bar().toString(), bar().contains(app.getString(R.string.cart_product_total, "6")))
        // Select opens the options on mild + small; large, a fried egg, + makes 2, Add to cart sends them
        fingerTap(noodles()!!.bind!!.tvProductSelect)
        // The dialog opened by the Select tap is taken as the latest dialog Robolectric recorded.
        val dialog = ShadowDialog.getLatestDialog() as ProductAttrDialog
        // The text "大份 Large" is found inside the dialog. The walk goes up to the first ancestor
        // that holds an ivSelect, so that option row's own selector is tapped.
        fingerTap(generateSequence(viewWithText(dialog.viewBinding.recycler, "大份 Large") as View?) { it.parent as? View }
            .first { it.findViewById<View>(R.id.ivSelect) != null }.findViewById(R.id.ivSelect))
        // Among the condiment adders, the one whose parent shows "煎蛋 Fried egg" gets its + tapped
        // once.
        fingerTap(viewsOf(dialog.viewBinding.condimentsRecycler, com.dorlalio.takeaways.module.cart.view.ProductAdderView::class.java)
            .first { texts(it.parent as View).contains("煎蛋 Fried egg") }.bind.ivAddition)
        // This raises the quantity from 1 to 2. The following tap adds both units.
        fingerTap(dialog.viewBinding.ivAdd)
        fingerTap(dialog.viewBinding.tvProductSelectEn)
        // The dialog closing is what shows that the add was accepted.
        waitUntil { !dialog.isShowing }
        // the bar and the dish's count follow at once: 6 + 2 items, 1 + 2 noodles
        waitUntil { bar().contains(app.getString(R.string.cart_product_total, "8")) }
        // The row had 1 noodles and 2 were added, so its count reads 3.
        assertEquals("3", noodles()!!.bind!!.tvProductNum.text.toString())
        // and the sheet holds the new line
        fingerTap(activity.findViewById(R.id.cartView))
        // The cart sheet opens from a tap on the bar. getDialogStatus() turning true means it is
        // showing.
        waitUntil { help.getDialogStatus() }
        val rows = viewsOf(help.bind.storeCartContent.laidOutView(), com.dorlalio.takeaways.module.cart.view.StoreCartItemView::class.java)
            .map { it.bind.tvProductName.text.toString() to it.bind.productAdder.bind.tvNum.text.toString() }
        // The sheet must hold a Dan Dan line with a count of 2. The rows are printed in the
        // failure message.
        assertTrue(rows.toString(), rows.any { it.first.contains("Dan Dan") && it.second == "2" })
        // the store reopened reads the line back as it was sent: mild/large + egg, (5.50 + 0.50) x 2
        val again = openStore(101)
        waitUntil { again.cartDialogHelp.cartStore != null }
        fingerTap(again.findViewById(R.id.cartView))
        waitUntil { again.cartDialogHelp.getDialogStatus() }
        val line = viewsOf(again.cartDialogHelp.bind.storeCartContent.laidOutView(), com.dorlalio.takeaways.module.cart.view.StoreCartItemView::class.java)
            .map { texts(it) }.first { it.contains("微辣 Mild/大份 Large/煎蛋 Fried eggx1") }
        // The line total is (5.50 + 0.50) x 2 = 12.00.
        assertTrue(line.toString(), line.contains("12.00"))
    }

    @Test
    fun addingMoreThanTheStockIsRefused() {
        val activity = openStore(101)
        // The relative path resolves against the process's working directory, so the test must run
        // from the directory that holds stubs.
        val product = com.google.gson.Gson().fromJson(
            java.io.File("stubs/com/dorlalio/backend/data/product_1001.json").readText(),
            com.dorlalio.takeaways.bean.product.Product::class.java
        ).apply { inventory = 1 }
        val dialog = ProductAttrDialog(activity, 0, 101, 1, product, activity.storeInfor)
        dialog.show()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A second unit would go over the stock. The + is refused with the inventory toast, and
        // the count stays at "1".
        dialog.viewBinding.ivAdd.performClick()
        assertEquals(app.getString(R.string.cart_product_inventory), ShadowToast.getTextOfLatestToast())
        assertEquals("1", dialog.viewBinding.tvNumEn.text.toString())
    }

    @Test
    fun superOptionsDialogShowsTheProduct() {
        val product = product1003()
        // The super dialog is built for store 104 with a plain starter context, without any store
        // page.
        val dialog = com.dorlalio.takeaways.module.store.dialog.ProductSuperAttrDialog(starter(), 0, 104, 1, product)
        dialog.show()
        // Idling runs the work that show() posted, so the title is bound before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(product.title, dialog.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun superOptionsDialogOpensOnAVariantWithoutAStockCount() {
        // The first variant's inventory is cleared to null, so the dialog must handle a missing
        // stock count and not treat it as zero.
        val product = product1003().apply { variants!![0].inventory = null }
        val dialog = com.dorlalio.takeaways.module.store.dialog.ProductSuperAttrDialog(starter(), 0, 104, 1, product)
        dialog.show()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(5001, dialog.currentVariantsData?.id)
        // Tapping + in the dialog's adder writes the line straight into CartDataManage for store
        // 104.
        fingerTap(dialog.bind.productAdderView.bind.ivAddition)
        // This walks the store's first bag to its first product. If any link in the chain is
        // missing, the value is null and assertEquals fails rather than throwing.
        assertEquals(5001, com.dorlalio.takeaways.module.cart.manage.CartDataManage.get().getCartDataByStoreId(104)
            ?.bags?.get(0)?.products?.get(0)?.variant_id)
    }

    @Test
    fun superOptionsDialogMatchesAVariantByItsWholeOptionIds() {
        val product = product1003()
        val dialog = com.dorlalio.takeaways.module.store.dialog.ProductSuperAttrDialog(starter(), 0, 104, 1, product)
        // "12_34" and [234, 1] share the same digits but not the same ids, so they must not match.
        // "1_234" holds exactly the ids 1 and 234 and does match.
        assertFalse(dialog.optionsEquals("12_34", listOf(234, 1)))
        assertTrue(dialog.optionsEquals("1_234", listOf(234, 1)))
    }

    @Test
    fun storeInfoShowsTheStore() {
        // The store is parsed from the same store_101.json fixture the backend serves and handed
        // to the starter as a bean.
        val store = com.google.gson.Gson().fromJson(
            java.io.File("stubs/com/dorlalio/backend/data/store_101.json").readText(), Store::class.java)
        StoreInfoActivity.start(starter(), store)
        val activity = Robolectric.buildActivity(StoreInfoActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        // The name is compared as CharSequence equality, so the wait ends only once the exact
        // store name is bound.
        waitUntil { activity.findViewById<TextView>(R.id.tvStoreName)?.text == store.name }
        assertEquals(store.mobile, activity.findViewById<TextView>(R.id.tvMobile).text.toString())
        // store 101 has no header images, so a tap on the header opens nothing
        activity.findViewById<View>(R.id.ivHeader).performClick()
        // A null next started activity means the header tap started nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun collectAndUncollectAStoreAndListTheFavourites() {
        // store 101 is one of my favourites (the stand-in's list): uncollected, then collected again
        val activity = openStore(101)
        // Store 101 starts as collected (1). Each requestFavorite call flips it, and the wait
        // follows the state the page keeps.
        assertEquals(1, activity.storeInfor!!.is_favorite)
        activity.requestFavorite()
        waitUntil { activity.storeInfor!!.is_favorite == 0 }
        // Each toggle is one POST to /1.0/user/favorite. That makes one POST after uncollecting
        // and two after collecting again.
        assertEquals(1, backend.requests("/1.0/user/favorite").count { it.method == "POST" })
        activity.requestFavorite()
        waitUntil { activity.storeInfor!!.is_favorite == 1 }
        assertEquals(2, backend.requests("/1.0/user/favorite").count { it.method == "POST" })
        // opened again, its heart reads the collected state
        assertEquals(1, openStore(101).storeInfor!!.is_favorite)

        val list = Robolectric.buildActivity(CollectionActivity::class.java,
            Intent(app, CollectionActivity::class.java)).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        // The collection list uses the same recycler id as the store list and waits for its two
        // favourite stores.
        waitUntil { recycler.adapter?.itemCount == 2 }
        // The last favourites request asks with last_id=0, which is where the list starts before
        // any paging.
        assertTrue(backend.requests("/1.0/user/favorite").last().query.contains("last_id=0"))
    }

    /** Where a view lies in its window. */
    private fun inWindow(view: View): android.graphics.Rect = IntArray(2).let {
        // getLocationInWindow fills the array with the view's left and top in window pixels.
        view.getLocationInWindow(it)
        // The size is added to the position. A view at (40, 100) that is 120 x 48 gives Rect(40,
        // 100, 160, 148).
        android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height)
    }

    /**
     * The fixture is parsed afresh on each call, so a test that changes the bean does not affect
     * another test.
     */
    private fun store101(): Store = com.google.gson.Gson().fromJson(
        java.io.File("stubs/com/dorlalio/backend/data/store_101.json").readText(), Store::class.java)

    /**
     * This returns a new Product each call. Tests change options, variants or currency on their
     * own copy.
     */
    private fun product1003(): com.dorlalio.takeaways.bean.product.Product = com.google.gson.Gson().fromJson(
        java.io.File("stubs/com/dorlalio/backend/data/product_1003.json").readText(),
        com.dorlalio.takeaways.bean.product.Product::class.java)

    @Test
    fun searchInAStoreFindsItsProducts() {
        // The search is started for store 101, the same fixture the backend menu belongs to.
        StoreSearchActivity.start(starter(), store101(), 1, false)
        val activity = Robolectric.buildActivity(StoreSearchActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        activity.findViewById<EditText>(R.id.edSearch).setText("noodles")
        // The toolbar search button sends the text typed into edSearch.
        activity.findViewById<View>(R.id.tvToolbarSearch).performClick()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
        assertTrue(texts(recycler.laidOut()).any { it.contains("Dan Dan Noodles") })
        // The first storeproduct search request must carry both the typed keyword and the store's
        // id 101.
        val query = backend.requests("/1.0/search/search/store/storeproduct")[0].query
        assertTrue(query.contains("noodles") && query.contains("101"))
    }

    @Test
    fun productDetailsShowTheProduct() {
        val product = product1003()
        // Product details get the product and the store bean directly, with no store page in
        // between.
        ProductDetailsActivity.start(starter(), product, 1, 101, store101(), 0)
        val activity = Robolectric.buildActivity(ProductDetailsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        // Idling runs the posted binding, so the title appears before the decor view's texts are
        // collected.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(texts(activity.window.decorView).any { it.contains("Dan Dan Noodles") })
    }

    @Test
    fun storeMapOpensAtTheStore() {
        val store = store101()
        val address = store.store_address!!
        // The starter takes longitude before latitude, then the address text.
        StoreMapActivity.start(starter(), address.lng, address.lat, address.address)
        val activity = Robolectric.buildActivity(StoreMapActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // no Google services here: the Mapbox map, given the store's place
        val map = activity.supportFragmentManager.findFragmentById(R.id.storeMapContentLayout)!!
        // The class is compared by its simple name as a string.
        assertEquals("StoreMapBoxFragment", map.javaClass.simpleName)
        // The latitude comes back as a double from the arguments, so it is compared with a 1e-9
        // tolerance, not exactly.
        assertEquals(address.lat!!, map.requireArguments().getDouble("lat"), 1e-9)
        assertEquals(address.address, map.requireArguments().getString("data"))
    }

    /**
     * Store 101's group order as a user starts it (the city's config as the start loads it,
     * takeaway.json, turns group order on), its sheet showing everyone's bags; then [check].
     */
    private fun inGroupOrder(check: (StoreActivity) -> Unit) {
        // The together_guide preference is stored as true before the store page opens.
        EGetSSPUtils.put("together_guide", true)
        try {
            // blockingFirst waits for the region config request to finish, so the store page opens
            // with the config that turns group order on.
            com.dorlalio.takeaways.module.common.CommonModel().requestConfigInfoByRegionCode().blockingFirst()
            val activity = openStore(101)
            // The together button only appears once the page has read that config. Tapping it
            // before then would hit a hidden view.
            waitUntil { activity.getTogetherText()!!.isShown }
            activity.getTogetherText()!!.performClick()
            waitUntil { activity.haveStoreTogetherFragmentVisible() }
            // At least two bags are needed before check runs, so the group sheet shows more than
            // one member.
            waitUntil { activity.storeTogetherFragment.listAdapter.itemCount >= 2 }
            check(activity)
        } finally {
            // The finally block restores English and clears the region config even when check
            // fails, so later tests start from those defaults.
            EGetSSPUtils.put(DorlaLioConstant.SP_KEY_LANGUAGE, DorlaLioConstant.LANGUAGE_EN)
            DorlaLioUtils.saveRegionConfig(null)
        }
    }

    @Test
    fun groupOrderIsCreatedAndShowsEveryonesItems() = inGroupOrder { activity ->
        assertEquals("T-101", activity.getTogetherToken())
        val shown = texts(activity.storeTogetherFragment.requireView().findViewById<RecyclerView>(R.id.recycler).laidOut())
        assertTrue(shown.containsAll(listOf("Me", "Lan")))
        // a line added with the group's token joins my bag, and the total: 22.00 + 2 x 0.50 + the bags' packing 3.00 + 2 x 0.50
        var added = false
        // A bare product, id 1004 in store 101 with quantity 2, is inserted through the page's
        // cart presenter. The callback sets added once the insert has finished.
        val rice = com.dorlalio.takeaways.bean.product.Product().apply { id = 1004; store_id = 101; quantity = 2 }
        activity.getCartPresenter()!!.insertProduct(101, null, rice, false, false) { added = true }
        waitUntil { added }
        // This asks for the group cart again, so the sheet picks up the inserted line.
        activity.storeTogetherFragment.getTogetherCart()
        val sheet = activity.storeTogetherFragment.requireView()
        waitUntil { texts(sheet.findViewById<RecyclerView>(R.id.recycler).laidOut()).contains("米饭 Rice") }
        // The total is 22.00 + 2 x 0.50 + 3.00 + 2 x 0.50 = 27.00. The total's text is the failure
        // message.
        assertTrue(sheet.findViewById<TextView>(R.id.tvTotal).text.toString(), sheet.findViewById<TextView>(R.id.tvTotal).text.endsWith("27.00"))
        // query is null-safe here. A detail request with no query string counts as not matching.
        assertTrue(backend.requests("/1.1/cart/cartpool/101/detail").any { it.query?.contains("T-101") == true })
        // the sheet polls the open store
        assertTrue(backend.requests(null).none { it.path.startsWith("/1.1/cart/cartpool/0/") })
    }

    @Test
    fun groupSheetEmptiesWhenItsLastBagIsGone() = inGroupOrder { activity ->
        val detail = JsonParser.parseString(
            java.io.File("stubs/com/dorlalio/backend/data/together_detail_101.json").readText()).asJsonObject
        // cart is replaced by an empty array and put as store 101's detail response before the
        // refetch.
        detail.add("cart", com.google.gson.JsonArray())
        backend.put("/1.1/cart/cartpool/101/detail", detail.toString())
        activity.storeTogetherFragment.getTogetherCart()
        // The sheet's list must drop to zero rows. cartBagList being null or empty confirms that
        // no bags were kept from before.
        waitUntil { activity.storeTogetherFragment.listAdapter.itemCount == 0 }
        assertTrue(activity.storeTogetherFragment.cartBagList.isNullOrEmpty())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun groupSheetsBackArrowAsksBeforeLeavingAndQuits() = inGroupOrder { activity ->
        // the sheet's back arrow asks, as the phone's back does, and leaves the store page open
        val toolbar = activity.storeTogetherFragment.requireView().findViewById<ViewGroup>(R.id.base_toolbar)
        // The back arrow is the toolbar's ImageButton child. first throws if the toolbar has none.
        fingerTap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton })
        val ask = ShadowDialog.getLatestDialog()
        // The arrow must open a TogetherConfirmDialog that is showing, not finish the page.
        assertTrue(ask is com.dorlalio.takeaways.module.store.together.dialog.TogetherConfirmDialog && ask.isShowing)
        assertTrue(texts(ask.window!!.decorView).contains(app.getString(R.string.dialog_together_out)))
        // The page is still open while the question waits for an answer.
        assertFalse(activity.isFinishing)
        // confirming sends the quit
        fingerTap(ask.findViewById(R.id.commonConfirmConfirm))
        // Confirming sends a quit for store 101's group.
        waitUntil { backend.requests("/1.1/cart/cartpool/101/quit").isNotEmpty() }
    }

    @Test
    fun storeListIsSortedAndFiltered() {
        val activity = Robolectric.buildActivity(StoreListActivity::class.java,
            Intent(app, StoreListActivity::class.java)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        // All four stores must load before the sort and filter panels are used.
        waitUntil { recycler.adapter?.itemCount == 4 }
        // sort: the tab opens the sort panel; "nearby" asks page 1 again, sorted
        activity.findViewById<View>(R.id.storeListConditionSort).performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val panel = shadowOf(app).latestPopupWindow.contentView
        val sorts = panel.findViewById<RecyclerView>(R.id.storeConditionLayoutSort).laidOut()
        // The second sort entry is tapped, and it must match DorlaLioConstant.STORE_SORT[1].
        sorts.getChildAt(1).performClick()
        // The second store-list request is the one the sort causes.
        waitUntil { backend.requests("/1.0/store/store").size == 2 }
        assertTrue(backend.requests("/1.0/store/store")[1].query.contains("sort=" + DorlaLioConstant.STORE_SORT[1]))
        // filter: two items of the first group, confirmed, go as one comma list
        activity.findViewById<View>(R.id.storeListConditionFilter).performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val groups = shadowOf(app).latestPopupWindow.contentView
            .findViewById<RecyclerView>(R.id.storeConditionLayoutFilter).laidOut()
        val items = groups.getChildAt(0).findViewById<RecyclerView>(R.id.storeConditionFilterItemContent).laidOut()
        // The first two items of the first filter group are selected by tapping their names.
        items.getChildAt(0).findViewById<View>(R.id.storeConditionFilterItemName).performClick()
        items.getChildAt(1).findViewById<View>(R.id.storeConditionFilterItemName).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.storeConditionFilterConfirm).performClick()
        // The confirm sends a third store-list request, which carries the first filter key.
        waitUntil { backend.requests("/1.0/store/store").size == 3 }
        assertTrue(backend.requests("/1.0/store/store")[2].query.contains(DorlaLioConstant.STORE_FILTER_KEYS[0] + "="))
        // the panel hides with an animation that only runs when drawn: close it, or it lays itself
        // out in a later test class after this one's Application is gone
        (shadowOf(app).latestPopupWindow as com.dorlalio.takeaways.module.store.list.popup.StoreConditionPop).close()
        // close() hides the panel right away, without waiting for the animation.
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
    }

    @Test
    fun groupOrderIsJoinedByItsLinkAndShowsTheOthersItems() {
        // the creator (Lan) shared the link; I am a member who is not the creator
        val detail = com.google.gson.JsonParser.parseString(
            java.io.File("stubs/com/dorlalio/backend/data/together_detail_101.json").readText()).asJsonObject
        // is_my is flipped for every member (1 - 1 = 0, 1 - 0 = 1), so the member marked as the
        // user becomes someone else. The user joins as a member who is not the creator.
        detail.getAsJsonArray("members").forEach {
            val m = it.asJsonObject
            m.addProperty("is_my", 1 - m.get("is_my").asInt)
        }
        backend.put("/1.1/cart/cartpool/101/detail", detail.toString())
        try {
            // The page is opened from a link that carries shopid=101 and the group token in c_t,
            // as a shared link would carry them.
            val intent = Intent(app, StoreActivity::class.java)
                .setData(android.net.Uri.parse("https://m.example.com/store?shopid=101&c_t=T-101"))
            val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
            // mTogetherType turning 1 means the page has taken the link's group.
            waitUntil { activity.mTogetherType == 1 }
            // The members' sheet is opened from the together bar's details text.
            activity.getTogetherView()!!.bind.tvTogetherDetails.performClick()
            waitUntil { activity.haveStoreTogetherFragmentVisible() }
            val fragment = activity.storeTogetherFragment
            waitUntil { fragment.listAdapter.itemCount >= 2 }
            // every member's bag with its lines: Lan's 3 mapo tofu too
            val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
            // The sheet must show both members' bags, including the creator's three Mapo Tofu.
            waitUntil { texts(recycler.laidOut()).containsAll(listOf("Me", "Lan", "Mapo Tofu", "x3")) }
        } finally {
            // English is restored here in case the page's load changed the language preference.
            EGetSSPUtils.put(DorlaLioConstant.SP_KEY_LANGUAGE, DorlaLioConstant.LANGUAGE_EN)
        }
    }

    @Test
    fun storeReviewsShowOnTheChinesePagesSecondTab() {
        // Switching to Chinese gives the store page its ViewPager layout, in which reviews are a
        // separate tab.
        EGetSSPUtils.put(DorlaLioConstant.SP_KEY_LANGUAGE, DorlaLioConstant.LANGUAGE_CN)
        try {
            val activity = openStore(101)
            val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.businessViewPager)
            // Moving to page 1, the second tab, makes the reviews fragment live under
            // storeZhFragment.
            pager.currentItem = 1
            val evaluate = activity.storeZhFragment.childFragmentManager.fragments
                .filterIsInstance<com.dorlalio.takeaways.module.store.evaluate.StoreEvaluateFragment>().single()
            val recycler = evaluate.requireView().findViewById<RecyclerView>(R.id.recycler)
            waitUntil { texts(recycler.laidOut()).containsAll(listOf("Very tasty", "A bit slow")) }
            // The first review request for store 101 asks with type=1.
            assertTrue(backend.requests("/1.0/comment/comment/101/list")[0].query.contains("type=1"))
        } finally {
            EGetSSPUtils.put(DorlaLioConstant.SP_KEY_LANGUAGE, DorlaLioConstant.LANGUAGE_EN)
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun supermarketStoreShowsItsCategoriesAndAddsToTheCart() {
        // store 103 is a supermarket (type 2): the store page with its categories paged, promotions first
        val activity = openFromList("Lucky Mart")
        // The supermarket page has haveSuper false, unlike the e-commerce shop in
        // eCommerceStoreShowsItsHomeAndOpensACategory.
        assertFalse(activity.haveSuper)
        waitUntil { texts(activity.window.decorView).containsAll(listOf("Fruit", "Drinks")) }
        val right = activity.findViewById<RecyclerView>(R.id.rightRecycler).laidOut()
        assertTrue(texts(right).containsAll(listOf("Apples 1kg", "Bananas 1kg", "Water 1.5L")))
        // The supermarket products request names store 103.
        assertTrue(backend.requests("/1.0/product/products/supermarket")[0].query.contains("store_id=103"))
        // A layout is forced and awaited, so the adder's bounds are real before it is tapped.
        right.requestLayout()
        waitUntil { !right.isLayoutRequested }
        val adder = viewsOf(right, com.dorlalio.takeaways.module.cart.view.ProductAdderView::class.java)[0]
        fingerTap(adder.bind.ivAddition)
        // The main looper runs for a second of virtual time, so work posted with a delay after the
        // tap takes place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        waitUntil { backend.requests("/1.0/user/cart").any { it.method == "POST" } }
        val line = org.json.JSONObject(backend.requests("/1.0/user/cart").first { it.method == "POST" }.body)
        // The POST body is checked field by field: store 103, product 3101, quantity 1.
        assertEquals(listOf(103, 3101, 1), listOf(line.getInt("store_id"), line.getInt("product_id"), line.getInt("quantity")))
        // opened with an empty cart, the store's bar shows once a dish is added: its count and total
        val bar = activity.findViewById<View>(R.id.cartViewLayout)
        // The bar appears only once the cart has a line. It must then be shown and read one item.
        waitUntil { bar.isShown && texts(bar).contains(app.getString(R.string.cart_product_total, "1")) }
        assertTrue(texts(bar).toString(), texts(bar).any { it.endsWith("2.00") })
        // the dish's adder lies on its own row, in the window, beside its name and on its price line
        waitUntil { adder.bind.tvNum.isShown && !right.isLayoutRequested }
        // The walk goes up from the adder to the product row that holds it, and the cast names the
        // row type for its bindings.
        val row = generateSequence(adder.parent as View) { it.parent as? View }
            .first { it is com.dorlalio.takeaways.module.store.product.view.ProductItemView }
            as com.dorlalio.takeaways.module.store.product.view.ProductItemView
        // This gives the window rectangles of the adder, its row, the product name and the price,
        // in that order.
        val (box, rowBox, name, price) = listOf(adder, row, row.bind!!.tvProductName, row.bind!!.tvPrice).map { inWindow(it) }
        assertTrue("adder $box in window ${adder.rootView.width}x${adder.rootView.height}",
            box.left >= 0 && box.top >= 0 && box.right <= adder.rootView.width && box.bottom <= adder.rootView.height)
        assertTrue("adder $box within its row $rowBox", box.top >= rowBox.top && box.bottom <= rowBox.bottom)
        // The adder must start right of the name's left edge and right of the price's end, and
        // below the name. Its vertical span must overlap the price line.
        assertTrue("adder $box beside the name $name and price $price",
            box.left >= name.left && box.left >= price.right && box.top >= name.bottom && box.top < price.bottom && box.bottom > price.top)
        // the + shows a picture and sits beside the count: - count + in one row
        val (minus, count, plus) = listOf(adder.bind.ivReduce, adder.bind.tvNum, adder.bind.ivAddition).map { inWindow(it) }
        // Both buttons must have a drawable set, so they are not empty views.
        assertTrue(adder.bind.ivAddition.drawable != null && adder.bind.ivReduce.drawable != null)
        assertEquals("1", adder.bind.tvNum.text.toString())
        // The row must read -, count, + from left to right without overlap. The + must share the
        // count's vertical span.
        assertTrue("- $minus, count $count, + $plus in one row",
            minus.right <= count.left && count.right <= plus.left && plus.top < count.bottom && plus.bottom > count.top)
    }

    @Test
    fun eCommerceHomeLeavesTheCartObserversWithItsStore() {
        // Store 104 is opened through the app's starter, and the controller is kept so the
        // lifecycle can be driven to the end.
        BusinessHelper.toStoreDetail(starter(), 104)
        val controller = Robolectric.buildActivity(StoreActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil { controller.get().storeSuperHomeFragment?.view != null }
        val home = controller.get().storeSuperHomeFragment!!
        // While the page is open, its e-commerce home fragment is registered on
        // CartDataObservable.
        assertTrue(com.dorlalio.takeaways.module.cart.manage.CartDataObservable.get().observers.contains(home))
        controller.pause().stop().destroy()
        // After pause, stop and destroy, the fragment must no longer be among the observers.
        assertFalse(com.dorlalio.takeaways.module.cart.manage.CartDataObservable.get().observers.contains(home))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun eCommerceStoreShowsItsHomeAndOpensACategory() {
        // store 104 is an e-commerce shop (type 99): its home (banners, category grid, waterfall)
        val activity = openFromList("E-Shop Direct")
        // The e-commerce shop sets haveSuper, so the page shows the home fragment in place of the
        // category menu.
        assertTrue(activity.haveSuper)
        val home = activity.storeSuperHomeFragment!!.requireView().findViewById<RecyclerView>(R.id.productRecycler)
        // on the page as laid out: the products below the header of banners and categories
        waitUntil { texts(activity.window.decorView).containsAll(listOf("Snacks", "Potato Chips", "Cola 330ml")) }
        // one tap adds a product without options
        fingerTap(home.findViewById<View>(R.id.tvAdd))
        waitUntil { backend.requests("/1.0/user/cart").any { it.method == "POST" } }
        // The cart POST body must name product 4101.
        assertTrue(backend.requests("/1.0/user/cart")[0].body.contains("4101"))
        // a category of the grid opens its page: the store page at that category
        waitUntil { viewWithText(home.laidOut(), "Snacks") != null }
        // A tap on the Snacks category cell is made through its clickable ancestor, as in
        // openFromList.
        generateSequence(viewWithText(home, "Snacks") as View?) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The started intent must resolve to StoreActivity through the package manager.
        assertEquals(StoreActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // The intent is copied with an explicit class so Robolectric can build the activity from
        // it.
        val category = Robolectric.buildActivity(StoreActivity::class.java, Intent(intent).setClass(app, StoreActivity::class.java))
            .setup().get()
        waitUntil { category.storeInfor != null }
        // The category page opened this way has haveSHowSuper set.
        assertTrue(category.haveSHowSuper)
        val right = category.findViewById<RecyclerView>(R.id.rightRecycler)
        waitUntil { texts(right.laidOut()).containsAll(listOf("Potato Chips", "Chocolate Bar")) }
        // The category's products come from the bargain_product request with collection_id=41.
        assertTrue(backend.requests("/1.1/product/products/info/bargain_product")[0].query.contains("collection_id=41"))
    }
}
