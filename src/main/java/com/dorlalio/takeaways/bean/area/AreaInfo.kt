package com.dorlalio.takeaways.bean.area

/** An open (served) area: a city with its region code, grouped by country in the area list. */
class AreaInfo {
    /**
     * Nullable: a field missing from the answer stays null, not 0.
     */
    var region_code: Long? = null
    var region_name: String? = null
    var country_name: String? = null
}
