/*
 * Returns the store activity to its common home mode when invoked.
 */
package com.dorlalio.takeaways.module.store

internal class ShowTogetherOutDialogAction(private val activity: StoreActivity) : () -> Unit {
    override fun invoke() {
        activity.openStoreHomeCommomMode()
    }
}
