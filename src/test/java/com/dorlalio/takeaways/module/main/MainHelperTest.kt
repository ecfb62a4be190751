/*
 * Checks MainHelper's choices against two stored inputs: the region config saved through
 * DorlaLioUtils and the language saved in EGetSSPUtils. Each test writes these, or a null config,
 * and then reads the home mode, the default tab or the restart type. The config's per-language
 * switches choose between HOME and TAKEAWAY, and with no config the takeaway tab is the default.
 */
package com.dorlalio.takeaways.module.main

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.common.ConfigRegionBean
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home mode and the default tab follow the city's configuration for the current language.
 */
@RunWith(RobolectricTestRunner::class)
class MainHelperTest {

    /**
     * Saves a region config in which only the two per-language home switches are set; every other
     * field keeps ConfigRegionBean's defaults.
     */
    private fun config(en: Int, zh: Int) = DorlaLioUtils.saveRegionConfig(ConfigRegionBean().apply {
        open_en_home = en
        open_zh_home = zh
    })

    @Test
    fun homeModeFollowsTheCurrentLanguagesSwitch() {
        // The English switch is on and the Chinese one off. With en_us, home mode is on and HOME
        // is the default tab. Changing only the stored language to zh_cn, with the same config,
        // turns home mode off and makes TAKEAWAY the default.
        config(en = 1, zh = 0)
        EGetSSPUtils.put("language", "en_us")
        assertTrue(MainHelper.isHomeModel())
        assertEquals(MainTabItem.HOME, MainHelper.getDefaultTabId())

        EGetSSPUtils.put("language", "zh_cn")
        assertFalse(MainHelper.isHomeModel())
        assertEquals(MainTabItem.TAKEAWAY, MainHelper.getDefaultTabId())
    }

    @Test
    fun withoutCityConfigTheTakeawayTabIsTheDefault() {
        // With a null config the helper falls back to TAKEAWAY; defaultTabId reads the same value
        // as getDefaultTabId, in property form.
        DorlaLioUtils.saveRegionConfig(null)
        assertFalse(MainHelper.isHomeModel())
        assertEquals(MainTabItem.TAKEAWAY, MainHelper.defaultTabId)
    }

    @Test
    fun onlyTheLanguageRestartHasARestartType() {
        // Only the exact string update_language maps to FROM_UPDATE_LANGUAGE; null and an intent
        // action both give null. isFirstEnter is true for FROM_DEFAULT and false after a language
        // restart.
        assertEquals(BaseMainActivity.FROM_UPDATE_LANGUAGE, MainHelper.getRestartType("update_language"))
        assertNull(MainHelper.getRestartType(null))
        assertNull(MainHelper.getRestartType("android.intent.action.VIEW"))
        assertTrue(MainHelper.isFirstEnter(BaseMainActivity.FROM_DEFAULT))
        assertFalse(MainHelper.isFirstEnter(BaseMainActivity.FROM_UPDATE_LANGUAGE))
    }
}
