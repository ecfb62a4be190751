/*
 * Defines the callback that DorlaLioRecyclerViewBuriedPoint invokes with the adapter, the position
 * and the view of each item it finds on screen.
 */
package com.dorlalio.takeaways.module.buried_point.impl

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewBuriedPointCallBack {
    abstract fun buriedPoint(
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        position: Int,
        view: View
    )
}
