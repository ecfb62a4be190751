/*
 * Orders Numbers by their toInt values, so fractions are truncated first.
 */
package com.dorlalio.takeaways.module.store.dialog

internal class OptionIdComparator<T> : Comparator<Number> {

    override fun compare(o: Number, o1: Number): Int {
        return compareValues(o.toInt(), o1.toInt())
    }

}
