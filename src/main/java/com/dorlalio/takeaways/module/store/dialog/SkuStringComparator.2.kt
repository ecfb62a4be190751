/*
 * Orders strings by the integer values toIntValue derives from them.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.utils.toIntValue

internal class SkuStringComparator<T> : Comparator<String> {

    override fun compare(o: String, o1: String): Int {
        return compareValues(toIntValue(o), toIntValue(o1))
    }

}
