/*
 * Orders strings by the Int that toIntValue gives for each, rather than by their text.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.utils.toIntValue

class SkuStringComparator<T : String> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return (a.toIntValue()).compareTo(b.toIntValue())
    }
}
