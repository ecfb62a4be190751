package com.dorlalio.takeaways.bean.evaluate

/** An evaluation tag ("tasty", "on time") with its id, in the app's language. */
class TagItemBean {
    /**
     * name is already in the app's language; there is no per-language text.
     */
    var id: Int? = null
    var name: String? = null
}
