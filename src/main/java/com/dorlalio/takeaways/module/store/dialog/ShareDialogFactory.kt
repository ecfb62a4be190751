/*
 * Creates a new ShareDialog for the held Context on every call, so no instance is reused between
 * calls.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.content.Context
import com.dorlalio.takeaways.module.share.ShareDialog

class ShareDialogFactory(private val context: Context) : () -> ShareDialog {
    override fun invoke(): ShareDialog {
        return ShareDialog(context)
    }
}
