/*
 * Shows a bottom dialog listing the map labels from MapLocalHelper.getLocalMapList, then opens
 * navigation to the given point in whichever app the user taps. The tapped label is matched back
 * to an opener by comparing it with the same local_map_list entries, so labels and indices must
 * stay in step between both files.
 */
package com.dorlalio.takeaway.libs.map

import android.app.Activity
import android.app.Dialog
import com.dorlalio.takeaway.libs.R
import com.dorlalio.takeaways.module.common.dialog.BottomTopDialog
import com.dorlalio.takeaway.libs.utils.showToast

object NavigationHelper {
    /**
     * 调用本地的地图,调起地图选择框进行导航
     */
    fun toLocalMap(activity: Activity, lat: Double, lng: Double, address: String?) {
        // With an empty list, a toast asks the user to install a map instead of showing the
        // dialog.
        val localMapList = MapLocalHelper.getLocalMapList()
        if (localMapList.isNotEmpty()) {
            BottomTopDialog(activity, localMapList.toTypedArray()).apply {
                setPositionClick(object : BottomTopDialog.OnDialogClick {
                    override fun onClick(item: String, dialog: Dialog) {
                        dialog.dismiss()
                        // Each opener gets 0.0 as start latitude, which the openers treat as no
                        // origin, and lat/lng as the destination. The dialog is dismissed before
                        // launching, and an item matching none of the five labels opens nothing.
                        if (item == activity.resources.getStringArray(R.array.local_map_list)[0]) {
                            MapLocalHelper.openGoogleMap(activity, 0.0, 0.0, null, lat, lng, address)
                        } else if (item == activity.resources.getStringArray(R.array.local_map_list)[1]) {
                            MapLocalHelper.openBaiDuNavi(activity, 0.0, 0.0, null, lat, lng, address)
                        } else if (item == activity.resources.getStringArray(R.array.local_map_list)[2]) {
                            MapLocalHelper.openTencentMap(activity, 0.0, 0.0, null, lat, lng, address)
                        } else if (item == activity.resources.getStringArray(R.array.local_map_list)[3]) {
                            MapLocalHelper.openGaoDeNavi(activity, 0.0, 0.0, null, lat, lng, address)
                        } else if (item == activity.resources.getStringArray(R.array.local_map_list)[4]) {
                            MapLocalHelper.openWazeMap(activity, 0.0, 0.0, null, lat, lng, address)
                        }
                    }
                })
                show()
            }
        } else {
            showToast(R.string.toast_install_map)
        }
    }
}
