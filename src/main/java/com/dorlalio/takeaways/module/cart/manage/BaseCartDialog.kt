/*
 * Dialog whose normal dismiss only fires a callback, so myDismiss is the call that actually closes
 * it.
 */
package com.dorlalio.takeaways.module.cart.manage

import android.app.Dialog
import android.content.Context

class BaseCartDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {
    var iBeforeDismiss: IBeforeDismiss? = null

    interface IBeforeDismiss {
        fun onBeforeDismiss()
    }

    /**
     * Throws a NullPointerException if no IBeforeDismiss was set.
     */
    override fun dismiss() {
        iBeforeDismiss!!.onBeforeDismiss()
    }

    fun myDismiss() {
        super.dismiss()
    }

    fun setBeforeDismiss(iBeforeDismiss: IBeforeDismiss?) {
        this.iBeforeDismiss = iBeforeDismiss
    }
}
