/*
 * Describes one announcement, whose type says who issued it, with constants for the screens it may
 * appear on.
 */
package com.dorlalio.takeaways.bean.common

class AnnouncementBean {
    //1=平台公告，2=商家公告，3=驿站公告列表
    var type = 3
    var content: String? = null
    var link: String? = null
    var create_time: Long = 0
    var contentType = 1

    companion object {
        const val TYPE_ANNOUNCEMENT_PLATFORM = 1
        const val TYPE_ANNOUNCEMENT_BUSINESS = 2
        const val TYPE_ANNOUNCEMENT_STATION = 3

        /**
         * Each position is a distinct power of two (1, 2, 4, 8, 16), so several can be combined
         * into one mask and tested with a bitwise and.
         */
        const val POSITION_ANNOUNCEMENT_TAKEAWAY = 1
        const val POSITION_ANNOUNCEMENT_SUBMIT_ORDER = 2
        const val POSITION_ANNOUNCEMENT_ADDRESS = 4
        const val POSITION_ANNOUNCEMENT_STORE = 8

        const val POSITION_ANNOUNCEMENT_CITY_EXPRESS = 16
    }

}
