/*
 * Dialog whose layout comes from ActivityFiltrateDialogBinding, inflated with the dialog's own
 * layoutInflater; it adds no behaviour of its own, and onCreate only defers to the base dialog.
 */
package com.dorlalio.takeaways.module.walletandwelfare.dailog

import android.content.Context
import android.os.Bundle
import com.dorlalio.takeaways.app.DorlaLioBaseDialog
import com.dorlalio.takeaways.databinding.ActivityFiltrateDialogBinding

class FiltrateDialog(context: Context) :
    DorlaLioBaseDialog<ActivityFiltrateDialogBinding>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViewBinding(): ActivityFiltrateDialogBinding {
        return ActivityFiltrateDialogBinding.inflate(layoutInflater)
    }
}
