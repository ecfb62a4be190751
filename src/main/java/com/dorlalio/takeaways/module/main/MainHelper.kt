/*
 * Decides the main screen's mode from the saved region config and the app language. Home mode
 * defaults to the home tab, and any other case defaults to the takeaway tab. It also maps launch
 * sources and restart actions to the from values BaseMainActivity uses.
 */
package com.dorlalio.takeaways.module.main

import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.isZh

/**
 * 首页模式与默认tab：当前城市配置开启了当前语言的首页时，为首页模式（显示主页tab，默认选中主页），
 * 否则默认选中外卖tab
 */
object MainHelper {

    /**
     * 当前城市、当前语言是否开启首页
     */
    fun isHomeModel(): Boolean {
        // Without a saved region config there is no home mode.
        val regionConfig = DorlaLioUtils.getRegionConfig() ?: return false
        // Only Chinese uses open_zh_home. Every other language reads open_en_home.
        return if (isZh()) regionConfig.open_zh_home == 1 else regionConfig.open_en_home == 1
    }

    /**
     * The answer is worked out again on each call, so it follows changes to the region or the
     * language.
     */
    fun getDefaultTabId(): Int = if (isHomeModel()) MainTabItem.HOME else MainTabItem.TAKEAWAY

    /**
     * Renames the property getter on the JVM, because it would otherwise be getDefaultTabId and
     * clash with the function above.
     */
    @get:JvmName("defaultTabIdValue")
    val defaultTabId: Int
        get() = getDefaultTabId()

    /**
     * 从启动页进入（没有 from 参数）才算首次进入
     */
    fun isFirstEnter(from: Int): Boolean = from == BaseMainActivity.FROM_DEFAULT

    /**
     * MainActivity.reStart 的 action 对应的 from 值；其它 action 返回 null
     */
    fun getRestartType(action: String?): Int? {
        // Only the update-language action maps to a from value. Any other action, or null, gives
        // null.
        return when (action) {
            DorlaLioConstant.INTENT_ACTION_UPDATE_LANGUAGE -> BaseMainActivity.FROM_UPDATE_LANGUAGE
            else -> null
        }
    }

    /**
     * 活动红包在当前模式的默认tab上弹出：首页模式由首页请求，外卖模式由外卖页请求
     */
    fun showActivityRedPacketInCurrentModel(): Boolean = !isHomeModel()
}
