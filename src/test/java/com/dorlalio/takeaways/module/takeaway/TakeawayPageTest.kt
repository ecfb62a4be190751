package com.dorlalio.takeaways.module.takeaway

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.module.main.userInPhnomPenh
import com.dorlalio.takeaways.module.main.waitUntil
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.laidOut
import com.dorlalio.takeaways.module.store.list.StoreListActivity
import com.dorlalio.takeaways.module.store.viewWithText
import com.dorlalio.takeaways.module.store.texts
import com.dorlalio.takeaways.module.store.list.popup.StoreConditionPop
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.widget.TabLayoutStateView
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The takeaway tab: banners, categories, the station's announcement and the recommended stores
 * come from the backend stand-in; tapping a store opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class TakeawayPageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Runs after every test so the activities one test opened do not carry into the next test's
     * fragment lookups.
     */
    @After
    fun close() = AccountTest.closeAll()

    /** A user in Phnom Penh on a fresh backend reaches the main screen, its Takeaway page made. */
    private fun mainInPhnomPenh(): MainActivity {
        // The reset comes before the user is placed and the screen is opened, so every answer and
        // recorded request belongs to the test that called this.
        BackendStandIn.get().reset()
        userInPhnomPenh()
        val main = AccountTest.setUp(MainActivity::class.java)
        // The fragment is not there when setUp returns; waiting here lets callers look it up with
        // single() without racing its creation.
        waitUntil { main.supportFragmentManager.fragments.any { it is TakeawayFragment } }
        return main
    }

    @Test
    fun theTakeawayTabShowsBannersCategoriesAndStoresAndOpensAStore() {
        val main = mainInPhnomPenh()

        main.findViewById<View>(R.id.mainTabTakeawayView).performClick()

        // The manager can hold several tab fragments at once; the one not hidden belongs to the
        // tab just chosen, and single() fails the test if none or more than one match.
        val takeaway = main.supportFragmentManager.fragments.single { it is TakeawayFragment && !it.isHidden } as TakeawayFragment
        val root = takeaway.requireView()
        val banner = root.findViewById<View>(R.id.takeawayBannerLayout)
        waitUntil { banner.findViewById<BannerViewPager<*>>(R.id.takeawayBannerView)?.data?.size == 2 }
        assertEquals(View.VISIBLE, banner.visibility)
        // its pages show their pictures at the banner's height
        waitUntil { (banner.findViewById<View>(R.id.defaultBannerItemImage)?.height ?: 0) > 0 }
        waitUntil { (root.findViewById<BannerViewPager<*>>(R.id.takeawayCategoryContent)?.data?.size ?: 0) > 0 }
        // no order on its way: no delivery card; the Chinese page's blocks (filled only in zh) take no room
        for (empty in listOf(R.id.takeawayDelivery, R.id.takeawayActivity, R.id.takeawayCategoryLayout2, R.id.takeawaySearchTag)) {
            // The resource entry name is the assertion message, so a failure names the block that
            // took room.
            assertEquals(main.resources.getResourceEntryName(empty), View.GONE, root.findViewById<View>(empty).visibility)
        }
        // the station's announcement (type 3) shows above the page
        val notice = root.findViewById<View>(R.id.takeawayNoticeView)
        waitUntil { notice.visibility == View.VISIBLE }
        // Only the start of the text is compared, so the check holds whatever follows the heading.
        assertTrue(notice.findViewById<TextView>(R.id.tvNotice).text.startsWith("Heavy rain in Phnom Penh"))

        // the recommended stores: the first page of the store pager
        waitUntil { takeaway.fragmentList.firstOrNull()?.view != null }
        val list = takeaway.fragmentList[0].requireView().findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        // The first lambda builds the failure message from the shown count and the number of store
        // requests, which tells a request that was never sent from an answer that was never bound.
        waitUntil({ "stores shown: ${list.adapter?.itemCount}, store list requests: ${BackendStandIn.get().requests("/1.0/store/store").size}" }) {
            (list.adapter?.itemCount ?: 0) >= 2
        }
        // at the start's screen size the header leaves the first store on screen, above the tab bar
        waitUntil { list.childCount > 0 && !list.isLayoutRequested }
        // Index 1 of the location array is the y coordinate; the wait above ensures children exist
        // and no layout is pending, so the positions are settled.
        val store = IntArray(2).also { list.getChildAt(0).getLocationInWindow(it) }[1]
        val tabBar = IntArray(2).also { main.findViewById<View>(R.id.mainTabTakeawayView).getLocationInWindow(it) }[1]
        // A smaller y is higher in the window, so the first store sits above the tab bar and is
        // not hidden under it.
        assertTrue("first store at y=$store, tab bar at y=$tabBar", store < tabBar)
        // The list is measured and laid out at a fixed 1080 by up to 4000 pixels so that position
        // 0 has a bound view holder; without one, findViewHolderForAdapterPosition returns null
        // and the !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.commonStoreItem).performClick()

        // Robolectric records the started activity instead of launching it; nextStartedActivity
        // takes that intent off the queue.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, opened.component!!.className)
        assertEquals(101, opened.getIntExtra("storeId", 0))
    }

    @Test
    fun theStoreTabStripSwipedReportsScrollingBeforeItRests() {
        val main = mainInPhnomPenh()
        main.findViewById<View>(R.id.mainTabTakeawayView).performClick()
        val strip = main.findViewById<TabLayoutStateView>(R.id.takeawayStoreFilterTab)
        // The strip needs more than one tab and a measured width, otherwise there is nothing to
        // scroll and the touch coordinates land outside it.
        waitUntil { strip.tabCount > 1 && strip.width > 0 }
        val states = mutableListOf<Int>()
        // The listener is registered before the swipe, so every state of the gesture is recorded
        // in order.
        strip.setTabLayoutStateOnChangeListener(object : TabLayoutStateView.TabLayoutStateOnChangeListener {
            override fun onScrollState(state: Int) { states += state }
        })
        // a finger swipes the tab strip to the left and lifts
        val y = IntArray(2).also { strip.getLocationInWindow(it) }[1] + strip.height / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 1000f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 600f)
            .forEachIndexed { i, (action, x) ->
                val event = MotionEvent.obtain(time, time + i * 10, action, x, y, 0)
                // Dispatching at the root sends the events through the usual hit testing to reach
                // the strip.
                strip.rootView.dispatchTouchEvent(event)
                event.recycle()
            }
        assertTrue(strip.scrollX > 0)
        // Movement can go on after ACTION_UP, so the test waits until the last reported state is
        // idle, then checks that a scrolling state came before it.
        waitUntil({ "states $states" }) { states.lastOrNull() == TabLayoutStateView.SCROLL_STATE_IDLE }
        assertTrue("states $states", TabLayoutStateView.SCROLL_STATE_SCROLLING in states)
    }

    @Test
    fun aCategoryTileOpensTheStoreListOfItsCategory() {
        val main = mainInPhnomPenh()
        fingerTap(main.findViewById(R.id.mainTabTakeawayView))
        val takeaway = main.supportFragmentManager.fragments.single { it is TakeawayFragment && !it.isHidden } as TakeawayFragment
        val root = takeaway.requireView()
        // the categories are tiles on one page, all in sight at once
        val titles = listOf("Food", "Chinese", "Salad", "Drinks")
        // True only when a view with the title exists, is shown and has some part on screen; the
        // trailing == true turns a missing view into false.
        fun inSight(title: String) = viewWithText(root, title)?.run { isShown && getGlobalVisibleRect(android.graphics.Rect()) } == true
        waitUntil({ "tiles in sight: " + titles.filter(::inSight) }) { titles.all(::inSight) }
        // Salad opens the store list of its category, which asks and lists the stores of that category
        fingerTap(viewWithText(root, "Salad")!!)
        val app = RuntimeEnvironment.getApplication()
        // This intent is read from the application's shadow, not the activity's as for the store
        // tap above.
        val opened = shadowOf(app).nextStartedActivity
        // resolveActivity matches the intent against the manifest, so the check holds whether or
        // not the intent names its class directly.
        assertEquals(StoreListActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        // Robolectric only records the intent, so the store list is started by hand with it.
        val list = AccountTest.setUp(StoreListActivity::class.java, opened)
        waitUntil({ "store requests: " + BackendStandIn.get().requests("/1.0/store/store").map { it.query } }) {
            BackendStandIn.get().requests("/1.0/store/store").any { it.query.contains("category_id=12") }
        }
        waitUntil({ "the list: " + texts(list.window.decorView) }) { viewWithText(list.window.decorView, "Green Bowl Salads") != null }
        // A store from another category must be absent, which shows the list was filtered and not
        // merely filled.
        assertEquals(null, viewWithText(list.window.decorView, "Sichuan Kitchen"))
    }

    @Test
    fun sortFilterAndAllCategoryOpenTheirPanelsAndChangeTheStoreRequest() {
        val main = mainInPhnomPenh()
        main.findViewById<View>(R.id.mainTabTakeawayView).performClick()
        val takeaway = main.supportFragmentManager.fragments.single { it is TakeawayFragment && !it.isHidden } as TakeawayFragment
        waitUntil { takeaway.fragmentList.firstOrNull()?.view != null }
        val stores = takeaway.fragmentList[0].requireView()
        waitUntil { (stores.findViewById<RecyclerView>(R.id.storeListCommonRecycler).adapter?.itemCount ?: 0) >= 2 }
        val backend = BackendStandIn.get()
        val app = main.application
        // each tab above the store list collapses the page's app bar, then its panel opens; the
        // choice made there asks the stand-in for the stores again
        fun choose(tab: Int, pick: (View) -> Unit): String {
            // Requests are counted before the tap, so the wait further down reacts to a new
            // request rather than an earlier one.
            val asked = backend.requests("/1.0/store/store").size
            stores.findViewById<View>(tab).performClick()
            // The panel is a popup window, found through the application shadow's latest popup;
            // the message names the tab whose panel never appeared.
            waitUntil({ "no panel for ${main.resources.getResourceEntryName(tab)}" }) {
                (shadowOf(app).latestPopupWindow as? StoreConditionPop)?.isShowing == true
            }
            val pop = shadowOf(app).latestPopupWindow as StoreConditionPop
            pick(pop.contentView)
            waitUntil { backend.requests("/1.0/store/store").size > asked }
            // the panel hides with an animation that only runs when drawn: close it
            pop.close()
            // Returns the newest store request's query, or an empty string when it has none, to be
            // both the subject and the message of the assertions.
            return backend.requests("/1.0/store/store").last().query ?: ""
        }
        val sorted = choose(R.id.storeListConditionSort) {
            // Child 1 is the second sort option, matched below against STORE_SORT[1].
            it.findViewById<RecyclerView>(R.id.storeConditionLayoutSort).laidOut().getChildAt(1).performClick()
        }
        assertTrue(sorted, sorted.contains("sort=" + DorlaLioConstant.STORE_SORT[1]))
        val filtered = choose(R.id.storeListConditionFilter) {
            val groups = it.findViewById<RecyclerView>(R.id.storeConditionLayoutFilter).laidOut()
            // Picks the first option of the first filter group; the confirm button then sends the
            // request that must carry the first filter key.
            groups.getChildAt(0).findViewById<RecyclerView>(R.id.storeConditionFilterItemContent).laidOut()
                .getChildAt(0).findViewById<View>(R.id.storeConditionFilterItemName).performClick()
            it.findViewById<View>(R.id.storeConditionFilterConfirm).performClick()
        }
        assertTrue(filtered, filtered.contains(DorlaLioConstant.STORE_FILTER_KEYS[0] + "="))
        // "Drinks" (id 2), a category without children, is picked by its title
        val drinks = choose(R.id.storeListConditionAll) {
            it.findViewById<RecyclerView>(R.id.storeConditionLayoutAllLeft).laidOut()
                .getChildAt(1).findViewById<View>(R.id.storeConditionAllItemTitle).performClick()
            it.findViewById<View>(R.id.storeConditionLayoutAllLeftConfirm).performClick()
        }
        assertTrue(drinks, drinks.contains("category_id=2"))
        // and the list holds the stores of that category only
        val list = stores.findViewById<RecyclerView>(R.id.storeListCommonRecycler)
        // Exactly one store is left once the category with no children is chosen.
        waitUntil({ "stores shown: ${list.adapter?.itemCount}" }) { list.adapter?.itemCount == 1 }
        assertTrue(texts(list.laidOut()).contains("Lucky Mart"))
    }
}
