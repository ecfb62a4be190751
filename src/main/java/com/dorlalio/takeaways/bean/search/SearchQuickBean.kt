package com.dorlalio.takeaways.bean.search

/** A quick suggestion shown while the user types a search. */
class SearchQuickBean {
    /**
     * The suggestion text; null if the entry carries none.
     */
    var name: String? = null
}
