/*
 * Groups MultiStringBean texts, two TicketsLuggageBean entries (portable and consignment) and a
 * list of guide entries.
 */
package com.dorlalio.takeaways.bean.tickets

import com.dorlalio.takeaways.bean.common.MultiStringBean

class TicketsLinkBean {
    var baggage_allowance: MultiStringBean? = null
    var portable: TicketsLuggageBean? = null
    var consignment: TicketsLuggageBean? = null
    var proposal: MultiStringBean? = null
    var flight_guide: MultiStringBean? = null
    var info: List<TicketsGuideBean>? = null
}
