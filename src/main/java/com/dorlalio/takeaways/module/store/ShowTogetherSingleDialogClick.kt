/*
 * Click handler that reopens the store home in common mode, doing nothing when the captured status
 * equals 3.
 */
package com.dorlalio.takeaways.module.store

import android.view.View

internal class ShowTogetherSingleDialogClick(
    private val status: Int,
    private val activity: StoreActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (status != 3) {
            activity.openStoreHomeCommomMode()
        }
    }
}
