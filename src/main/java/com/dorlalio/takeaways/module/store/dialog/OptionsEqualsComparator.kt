/*
 * Orders values by their integer form, so 2.9 and 2 compare equal. Inputs that are not a Number
 * throw ClassCastException.
 */
package com.dorlalio.takeaways.module.store.dialog

import java.util.Comparator

import kotlin.comparisons.compareValues

class OptionsEqualsComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues((o1 as Number).toInt(), (o2 as Number).toInt())
}
