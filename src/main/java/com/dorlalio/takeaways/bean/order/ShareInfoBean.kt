package com.dorlalio.takeaways.bean.order

/** What an order's red packet share shows: title, text, link and banner image. */
class ShareInfoBean {
    /**
     * All four stay null until set; a share may lack any of them.
     */
    var title: String? = null
    var desc: String? = null
    var share_url: String? = null
    var banner: String? = null
}
