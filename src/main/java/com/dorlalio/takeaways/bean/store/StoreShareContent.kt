package com.dorlalio.takeaways.bean.store

import com.dorlalio.takeaways.bean.common.MultiStringBean

/** The share text of a store or product; content may hold the "{{store_name}}" placeholder. */
class StoreShareContent {
    var id: String? = null
    /**
     * The text may still hold "{{store_name}}"; fill it before showing.
     */
    var content: MultiStringBean? = null
}
