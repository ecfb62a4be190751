package com.dorlalio.takeaways.bean.common

/** The phone area codes the app offers, e.g. ["855", "86"] (see ExtAreaCodeUtils). */
class AreaCodeBean {
    /**
     * null when the answer lacks it; it is not replaced by an empty list.
     */
    var data: List<String>? = null
}
