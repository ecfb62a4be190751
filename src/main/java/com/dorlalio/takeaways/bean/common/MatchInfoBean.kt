package com.dorlalio.takeaways.bean.common

/** A matched part of a place's main text: where it starts and how long it is. */
class MatchInfoBean {
    /**
     * Both default to 0, so a missing match spans nothing.
     */
    var offset: Int = 0
    var length: Int = 0
}
