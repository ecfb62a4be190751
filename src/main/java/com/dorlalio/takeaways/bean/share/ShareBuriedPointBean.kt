package com.dorlalio.takeaways.bean.share

/** What a share is reported with: where it comes from (1 store ...), the store or item id, the link. */
class ShareBuriedPointBean {
    /**
     * 0 until set; 1 means a store share.
     */
    var from: Int = 0
    var id: Int? = null
    var url: String? = null
}
