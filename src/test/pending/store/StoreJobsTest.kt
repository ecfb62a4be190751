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
import com.dorlalio.takeaways.module.waitUntil
import com.dorlalio.takeaways.utils.DorlaLioUtils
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
 * 101 and 102, store 101's menu with "Dan Dan Noodles" (spicy x size, large+hot sold out, extras),
 * favourites, reviews).
 * Pending (written before the app core compiled, not yet run): move to
 * src/test/java/com/dorlalio/takeaways/module/store/ once StoreActivity and StoreListActivity build.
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

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    @Before
    fun signIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "store-token" })
    }

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        backend.reset()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else listOf()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /** The store page as the app opens it (BusinessHelper.toStoreDetail). */
    private fun openStore(storeId: Int): StoreActivity {
        BusinessHelper.toStoreDetail(app, storeId)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        waitUntil { activity.storeInfor != null }
        return activity
    }

    @Test
    fun storeListShowsTheStores() {
        val activity = Robolectric.buildActivity(StoreListActivity::class.java,
            Intent(app, StoreListActivity::class.java)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        waitUntil { recycler.adapter?.itemCount == 2 }
        assertTrue(texts(recycler.laidOut()).containsAll(listOf("川味小馆 Sichuan Kitchen", "Green Bowl Salads")))
        // the list asks page 1 from where the user is
        val query = backend.requests("/1.0/store/store")[0].query
        assertTrue(query.contains("page=1") && query.contains("lat="))
    }

    @Test
    fun storePageShowsTheMenuByCategoryAndOpensAProduct() {
        val activity = openStore(101)
        val left = activity.findViewById<RecyclerView>(R.id.leftRecycler)
        waitUntil { left.adapter?.itemCount == 3 }
        assertTrue(texts(left.laidOut()).containsAll(listOf("热销 Hot", "主食 Mains", "饮品 Drinks")))
        val right = activity.findViewById<RecyclerView>(R.id.rightRecycler).laidOut()
        assertTrue(texts(right).contains("麻婆豆腐 Mapo Tofu"))
    }

    @Test
    fun specDialogChoosesOptionsAndAddsToTheCart() {
        val activity = openStore(101)
        val noodles = activity.storeInfor!!.let { store ->
            com.google.gson.Gson().fromJson(
                java.io.File("stubs/com/dorlalio/backend/data/product_1003.json").readText(),
                com.dorlalio.takeaways.bean.product.Product::class.java
            ).also { it.currency_code = store.currency_code }
        }
        val dialog = ProductAttrDialog(activity, 0, 101, 1, noodles, activity.storeInfor)
        dialog.setCartPresenter(activity.getCartPresenter())
        dialog.show()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the first variant in stock is chosen: mild + small
        assertEquals(5001, dialog.currentVariantsData?.id)
        // large + hot is sold out: choosing "hot" leaves "large" unavailable
        val large = noodles.options!![1].value!![1]
        noodles.options!![0].value!!.forEach { it.haveSelect = it.id == 2 }
        dialog.adapter!!.notifyDataSetChanged()
        dialog.optionsEquals("2_4", listOf(4, 2)).let { assertTrue(it) }
        backend.reset()
        dialog.viewBinding.tvProductSelectEn.performClick()
        waitUntil { backend.requests("/1.0/user/cart").any { it.method == "POST" } }
        assertTrue(backend.requests("/1.0/user/cart")[0].body.contains("1003"))
        assertFalse(large.haveSelect)
    }

    @Test
    fun addingMoreThanTheStockIsRefused() {
        val activity = openStore(101)
        val product = com.google.gson.Gson().fromJson(
            java.io.File("stubs/com/dorlalio/backend/data/product_1001.json").readText(),
            com.dorlalio.takeaways.bean.product.Product::class.java
        ).apply { inventory = 1 }
        val dialog = ProductAttrDialog(activity, 0, 101, 1, product, activity.storeInfor)
        dialog.show()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        dialog.viewBinding.ivAdd.performClick()
        assertEquals(app.getString(R.string.cart_product_inventory), ShadowToast.getTextOfLatestToast())
        assertEquals("1", dialog.viewBinding.tvNumEn.text.toString())
    }

    @Test
    fun storeInfoShowsTheStore() {
        val store = com.google.gson.Gson().fromJson(
            java.io.File("stubs/com/dorlalio/backend/data/store_101.json").readText(), Store::class.java)
        StoreInfoActivity.start(app, store)
        val activity = Robolectric.buildActivity(StoreInfoActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        waitUntil { activity.findViewById<TextView>(R.id.tvStoreName)?.text == store.name }
        assertEquals(store.mobile, activity.findViewById<TextView>(R.id.tvMobile).text.toString())
    }

    @Test
    fun collectAndUncollectAStoreAndListTheFavourites() {
        val activity = openStore(101)
        activity.requestFavorite()
        waitUntil { backend.requests("/1.0/user/favorite").any { it.method == "POST" } }
        assertEquals(1, activity.storeInfor!!.is_favorite)
        activity.requestFavorite()
        waitUntil { backend.requests("/1.0/user/favorite").count { it.method == "POST" } == 2 }
        assertEquals(0, activity.storeInfor!!.is_favorite)

        val list = Robolectric.buildActivity(CollectionActivity::class.java,
            Intent(app, CollectionActivity::class.java)).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        waitUntil { recycler.adapter?.itemCount == 2 }
        assertTrue(backend.requests("/1.0/user/favorite").last().query.contains("last_id=0"))
    }
}
