/*
 * Offers the user a choice of installed map apps and opens the chosen one with navigation to a
 * given address. toLocalMap gets the list of local map names from MapLocalHelper. If the list is
 * empty it shows a toast; otherwise it shows a BottomTopDialog of those names. The click handler
 * matches the picked name by position against the local_map_list string array and calls the
 * matching MapLocalHelper opener with the address's lat, lng and title.
 */
package com.dorlalio.takeaways.module.area.location.navigation

import android.app.Activity
import android.app.Dialog

import com.dorlalio.takeaways.module.common.dialog.BottomTopDialog
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaway.libs.map.MapLocalHelper
import com.dorlalio.takeaways.utils.showToast

object NavigationHelper {
    fun toLocalMap(activity: Activity, addressInfo: AddressInfo?) {
        // A null address returns at once, so neither a dialog nor a toast appears.
        addressInfo ?: return
        MapLocalHelper.getLocalMapList().run {
            if (isEmpty()) {
                this@NavigationHelper.showToast(R.string.toast_install_map)
                // Because run is inline, this return leaves toLocalMap itself, so the trailing
                // show is never reached.
                return
            }
            // run yields this dialog from apply, and that dialog is what the trailing show call
            // displays.
            BottomTopDialog(activity, toTypedArray()).apply {
                setPositionClick(
                    object : BottomTopDialog.OnDialogClick {
                        override fun onClick(item: String, dialog: Dialog) {
                            dialog.dismiss()
                            // Entries 0 to 4 of local_map_list pick the opener, and the array is
                            // read again for each comparison; a name matching none of them only
                            // dismisses the dialog.
                            when (item) {
                                activity.resources.getStringArray(R.array.local_map_list)[0] -> MapLocalHelper.openGoogleMap(
                                    activity,0.0, 0.0, null, addressInfo.lat, addressInfo.lng, addressInfo.title
                                )
                                activity.resources.getStringArray(R.array.local_map_list)[1] -> MapLocalHelper.openBaiDuNavi(
                                    activity,0.0, 0.0, null, addressInfo.lat, addressInfo.lng, addressInfo.title
                                )
                                activity.resources.getStringArray(R.array.local_map_list)[2] -> MapLocalHelper.openTencentMap(
                                    activity,0.0, 0.0, null, addressInfo.lat, addressInfo.lng, addressInfo.title
                                )
                                activity.resources.getStringArray(R.array.local_map_list)[3] -> MapLocalHelper.openGaoDeNavi(
                                    activity,0.0, 0.0, null, addressInfo.lat, addressInfo.lng, addressInfo.title
                                )
                                activity.resources.getStringArray(R.array.local_map_list)[4] -> MapLocalHelper.openWazeMap(
                                    activity, 0.0,0.0, null,addressInfo.lat, addressInfo.lng, addressInfo.title
                                )
                            }
                        }
                    }
                )
            }
        }.show()
    }
}
