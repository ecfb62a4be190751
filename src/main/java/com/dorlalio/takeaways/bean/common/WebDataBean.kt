package com.dorlalio.takeaways.bean.common

/** The data a web page hands to the app (through WeChat's launch message): the link to open. */
class WebDataBean {
    /**
     * null when the message carries no link.
     */
    var url: String? = null
}
