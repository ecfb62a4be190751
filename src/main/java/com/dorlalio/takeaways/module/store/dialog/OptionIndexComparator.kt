/*
 * Orders option indices in plain ascending numeric order, so 2 comes before 5.
 */
package com.dorlalio.takeaways.module.store.dialog

class OptionIndexComparator<T : Int> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return a.compareTo(b)
    }
}
