/*
 * Builds the dialog's view binding by calling the generated static inflate(LayoutInflater) through
 * reflection, then sets its root as the dialog content, so the caller gets an attached binding.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorlalio.takeaways.databinding.DialogProductSuperAttrBinding

internal class ProductSuperAttrBindingInflater(
    private val dialog: Dialog
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val inflater = dialog.layoutInflater
        // The receiver passed to invoke is null because inflate is static.
        return (DialogProductSuperAttrBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as DialogProductSuperAttrBinding)
            .apply { dialog.setContentView(root) }
    }

}
