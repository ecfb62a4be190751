/*
 * Holds a list of stations together with a time value.
 */
package com.dorlalio.takeaways.bean.ranking

import com.dorlalio.takeaways.bean.area.StationInfoBean

class RankingStationBean {

    var list: List<StationInfoBean>? = null
    var time: Long? = 0L

}
