/*
 * One guide entry: an id plus a multi-language image, title and content.
 */
package com.dorlalio.takeaways.bean.tickets

import com.dorlalio.takeaways.bean.common.MultiStringBean

class TicketsGuideBean {
    var id: Int = 0
    var img: MultiStringBean? = null
    var title: MultiStringBean? = null
    var content: MultiStringBean? = null
}
