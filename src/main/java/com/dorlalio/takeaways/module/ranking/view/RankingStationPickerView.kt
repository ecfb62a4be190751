/*
 * Shows the ranking station's name, or an empty text when no station or name is given; setStation
 * is its only way in.
 */
package com.dorlalio.takeaways.module.ranking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.databinding.ViewRankingStationPickerBinding

/**
 * 排行榜的站点：显示当前站点的名称（过长时跑马灯）。
 */
class RankingStationPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the station layout becomes its child.
     */
    private val bind: ViewRankingStationPickerBinding =
        ViewRankingStationPickerBinding.inflate(LayoutInflater.from(context), this)

    fun setStation(station: StationInfoBean?) {
        bind.rankingPickerStationText.text = station?.station_name ?: ""
    }
}
