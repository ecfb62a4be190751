package com.dorlalio.takeaways.module.mine

import android.os.Looper
import android.widget.TextView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Mine tab fetches the signed-in user and shows the name; logged out it says so. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun mineTabName(): TextView {
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app, tab = MainTabItem.MINE)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return main.findViewById(R.id.tvCustomersName)
    }

    @Test
    fun theMineTabShowsTheUser() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "account-token-1001" })
        val name = mineTabName()
        val end = System.currentTimeMillis() + 10_000
        while (name.text.toString() != "Lina" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Lina", name.text.toString())
    }

    @Test
    fun loggedOutTheMineTabSaysSo() {
        val name = mineTabName()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mine_not_login), name.text.toString())
    }
}
