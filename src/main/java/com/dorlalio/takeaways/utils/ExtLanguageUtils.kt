package com.dorlalio.takeaways.utils

import com.dorlalio.takeaways.app.DorlaLioConstant

/**
 * The app's language as the code asks for it: `isZh()`, `isZh` (a property), `isZh(this)`.
 */

/** Whether the app shows Chinese (its language setting, see DorlaLioLanguageUtils). */
fun Any?.isZh(): Boolean = DorlaLioLanguageUtils.getLanguage() == DorlaLioConstant.LANGUAGE_CN

val Any?.isZh: Boolean
    /**
     * The JVM name differs from the function isZh(), since both would compile to the same static
     * method.
     */
    @JvmName("isZhValue") get() = isZh()

fun Any?.isEn(): Boolean = DorlaLioLanguageUtils.getLanguage() == DorlaLioConstant.LANGUAGE_EN

val Any?.isEn: Boolean
    @JvmName("isEnValue") get() = isEn()

/**
 * This name keeps the plain form from clashing with the extension isZh(), which takes the same
 * Object argument on the JVM.
 */
@JvmName("isZhOf")
fun isZh(any: Any?): Boolean = any.isZh()

@JvmName("isEnOf")
fun isEn(any: Any?): Boolean = any.isEn()
