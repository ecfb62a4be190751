/*
 * Declares one no-argument entry point; calling it posts no event.
 */
package com.dorlalio.takeaways.module.buried_point

object LanguageBuriedPointHelper {

    // 在首页点击语言
    fun languageClickInHome(){
    }
}
