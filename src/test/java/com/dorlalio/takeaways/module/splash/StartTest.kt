package com.dorlalio.takeaways.module.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.address.rows
import com.dorlalio.takeaways.module.area.AreaSelectActivity
import com.dorlalio.takeaways.module.area.default_area.SelectDefaultAreaActivity
import com.dorlalio.takeaways.module.home.HomeFragment
import com.dorlalio.takeaways.module.common.privacy.PrivacyPolicyDialog
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.dialog.LocationTipsFirstEnterDialog
import com.dorlalio.takeaways.module.main.freshInstall
import com.dorlalio.takeaways.module.main.startFacebookSdk
import com.dorlalio.takeaways.module.main.userInPhnomPenh
import com.dorlalio.takeaways.module.main.waitUntil
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.list.StoreListActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.CommonTagsView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The start: the launcher opens the splash; on first start the privacy policy asks for consent,
 * then the main screen opens with its tabs and, with no city yet, asks for one, whose config gives
 * the tabs (a later change from the toolbar keeps them). A later start goes
 * straight on; a splash banner counts down and can be skipped; a link handed to the splash opens
 * the screen it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.get().reset()
        freshInstall()
        startFacebookSdk()
    }

    @After
    fun close() = AccountTest.closeAll()

    /**
     * getLaunchIntentForPackage resolves the manifest's launcher entry, so the splash is started
     * the way the launcher starts it; the !! fails the test if no launcher activity is declared.
     */
    private fun launchIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /**
     * setup() takes the activity through create, start and resume, so the splash is on screen
     * before the test inspects it.
     */
    private fun startSplash(intent: Intent = launchIntent()): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    private fun mainStartedBy(splash: SplashActivity): Intent {
        // Peeking leaves the intent queued so the next line can take it; the wait is needed
        // because the splash moves on only after its asynchronous work.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // A finishing splash is not left behind the main screen.
        assertTrue(splash.isFinishing)
        return next
    }

    @Test
    fun firstStartAsksForConsentThenOpensMainWithTheChosenCitysTabs() {
        // what no subscriber takes (a removed page's late result) goes to the app's RxJava handler, which only prints it
        val errors = mutableListOf<Throwable>()
        val printing = RxJavaPlugins.getErrorHandler()
        // Errors are recorded and then passed on to the handler that was set before, if any, so
        // printing still happens; the last assert fails with every stack trace collected.
        RxJavaPlugins.setErrorHandler { errors += it; printing?.accept(it) }
        val splash = startSplash()
        waitUntil { ShadowDialog.getLatestDialog() is PrivacyPolicyDialog }

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmConfirm).performClick()

        val next = mainStartedBy(splash)
        // Consent is stored and the device request is sent only after confirming; the refusal test
        // checks that neither happens.
        assertTrue(EGetSSPUtils.getBoolean("privacy_policy"))
        assertTrue(BackendStandIn.get().requests("/1.1/user/devices").isNotEmpty())
        val main = AccountTest.setUp(MainActivity::class.java, next)
        // Before a city is chosen, three tabs are visible and Home is gone.
        listOf(R.id.mainTabTakeawayView, R.id.mainTabOrderView, R.id.mainTabMineView).forEach {
            assertEquals(View.VISIBLE, main.findViewById<View>(it).visibility)
        }
        assertEquals(View.GONE, main.findViewById<View>(R.id.mainTabHomeView).visibility)
        // no city yet: the main screen asks to choose one; the city chosen goes on with the start:
        // its config (takeaway.json) opens the home page, so the tabs are built again with Home
        val cityDialog = ShadowDialog.getShownDialogs().filterIsInstance<LocationTipsFirstEnterDialog>().single()
        // single() fails if the city dialog was shown zero times or more than once.
        assertTrue(cityDialog.isShowing)
        val choose = cityDialog.findViewById<TextView>(R.id.locationTipsFirstEnterChooseCity)
        assertEquals("Choose a city", choose.text.toString())
        choose.performClick()
        val cities = AccountTest.started(SelectDefaultAreaActivity::class.java)
        // Clicks the first row of the city list.
        rows(cities.findViewById(R.id.selectDefaultAreaList), 3).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { main.findViewById<View>(R.id.homeHeaderTakeaway)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mainTabHomeView).visibility)
        // single { !it.isHidden } requires exactly one visible fragment; that it is a HomeFragment
        // shows Home became the current page.
        val home = main.supportFragmentManager.fragments.single { !it.isHidden }
        assertTrue(home is HomeFragment)
        // the Takeaway page is built for the chosen city
        main.findViewById<View>(R.id.mainTabTakeawayView).performClick()
        val region = "region_code=" + DorlaLioUtils.getRegionCode()
        // The wait passes only once a store request carries the chosen city's region code in its
        // query.
        waitUntil { BackendStandIn.get().requests("/1.0/store/store").any { it.query.contains(region) } }
        main.findViewById<View>(R.id.mainTabHomeView).performClick()

        // a later change from the home toolbar keeps the tabs and their pages (the flow ends with the data)
        val dataLoads = { BackendStandIn.get().requests("/1.0/marketing/banner").count { it.query.contains("app_launch") } }
        // The count is taken before the change so that the wait below sees a new load caused by
        // the change, not earlier ones.
        val loaded = dataLoads()
        main.findViewById<View>(R.id.homeToolbarArea).performClick()
        val area = AccountTest.started(AreaSelectActivity::class.java)
        rows(area.findViewById(R.id.recyclerView), 2).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<CommonTagsView>(R.id.cityTag).getChildAt(1).performClick() // Siem Reap
        waitUntil { dataLoads() > loaded }
        // The region code is expected to change to 855002 after the second city tag is picked.
        assertEquals(855002L, DorlaLioUtils.getRegionCode())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mainTabHomeView).visibility)
        // The identity check (===) requires the same fragment instance, so the change kept the
        // existing pages instead of rebuilding them.
        assertTrue(main.supportFragmentManager.fragments.single { !it.isHidden } === home)
        // Fails with every collected stack trace if any error reached the RxJava handler during
        // the flow.
        assertTrue(errors.joinToString { it.stackTraceToString() }, errors.isEmpty())
    }

    @Test
    fun aSecondStartDoesNotAskAgain() {
        // Storing consent beforehand lets the splash go straight on without the dialog.
        EGetSSPUtils.put("privacy_policy", true)
        val splash = startSplash()

        mainStartedBy(splash)
        assertFalse(ShadowDialog.getLatestDialog() is PrivacyPolicyDialog)
    }

    @Test
    fun refusingTheConsentClosesTheApp() {
        val splash = startSplash()
        waitUntil { ShadowDialog.getLatestDialog() is PrivacyPolicyDialog }

        // Cancelling the dialog refuses consent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmCancel).performClick()

        assertTrue(splash.isFinishing)
        // Nothing is started, consent stays unset and no device request is sent.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(EGetSSPUtils.getBoolean("privacy_policy"))
        assertTrue(BackendStandIn.get().requests("/1.1/user/devices").isEmpty())
    }

    @Test
    fun theSplashBannerCountsDownAndSkipOpensMainOnce() {
        EGetSSPUtils.put("privacy_policy", true)
        // the banner the last start fetched (BannerPresenter.requestSplashBannerData)
        BusinessHelper.saveSplashBanner(listOf(BannerBean("https://img.takeaway.example/banner/launch.png")))
        // The splash banner was saved above, so this start shows it.
        val splash = startSplash()

        val skip = splash.findViewById<TextView>(R.id.splashSkip)
        // The skip button shows only once the banner is up.
        waitUntil { skip.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splashBannerLayout).visibility)
        // The skip button's text is the skip string followed by the remaining seconds, starting at
        // 5.
        assertEquals(getSkipText(splash) + "5S", skip.text.toString())
        skip.performClick()

        mainStartedBy(splash)
        // After the skip, real time passes and the looper is drained; a null next intent shows the
        // countdown did not start MainActivity a second time.
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    private fun getSkipText(splash: SplashActivity) = splash.getString(R.string.skip)

    @Test
    fun aLinkHandedToTheSplashOpensTheStoreItNames() {
        userInPhnomPenh()
        // The link uses one scheme and the main screen is expected to forward it under another
        // scheme, as the asserts below check.
        val link = Uri.parse("egetsapp://redirect/shopdetail?shopid=102")
        val splash = startSplash(Intent(Intent.ACTION_VIEW, link))

        val next = mainStartedBy(splash)
        // The splash hands the link to MainActivity unchanged, as the intent's data.
        assertEquals(link, next.data)
        val main = AccountTest.setUp(MainActivity::class.java, next)

        val opened = shadowOf(main).nextStartedActivity
        assertEquals("egetstakeaways://redirect/shopdetail?shopid=102", opened.dataString)
        // Resolving through the manifest's intent filters shows that the forwarded link lands on
        // StoreActivity.
        val target = main.packageManager.resolveActivity(opened, 0)!!.activityInfo.name
        assertEquals(StoreActivity::class.java.name, target)
        val store = AccountTest.setUp(StoreActivity::class.java, opened)
        waitUntil { store.storeInfor != null }
        // The store shown is the one named by the link's shopid.
        assertEquals(102, store.storeInfor!!.store_id)
    }

    @Test
    fun aStoreListLinkOpensTheListOfItsCategory() {
        userInPhnomPenh()
        val app = RuntimeEnvironment.getApplication()
        // The route is handled directly from a host here, without going through the splash.
        BusinessHelper.dealRouteData(AccountTest.host(), "egetsapp://redirect/storelist?cateid=2")

        val opened = shadowOf(app).nextStartedActivity
        // The safe calls let an unresolved intent fail the assertEquals with null instead of
        // throwing.
        val target = app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name
        assertEquals(StoreListActivity::class.java.name, target)
        AccountTest.setUp(StoreListActivity::class.java, opened)
        waitUntil { BackendStandIn.get().requests("/1.0/marketing/banner").any { it.query.contains("category_id=2") } }
        // its first store request carries the category (Drinks), as the bar shows it
        waitUntil { BackendStandIn.get().requests("/1.0/store/store").isNotEmpty() }
        // The first store request, not only a later one, must carry the link's category.
        assertTrue(BackendStandIn.get().requests("/1.0/store/store")[0].query.contains("category_id=2"))
    }
}
