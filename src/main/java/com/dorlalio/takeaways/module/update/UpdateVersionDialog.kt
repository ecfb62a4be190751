/*
 * Fills the dialog from the UpdateBean once it is set up. isForceUpdate decides three things:
 * whether cancel shows, whether confirm closes the dialog, and whether back cancels it. Taps
 * outside never close it.
 */
package com.dorlalio.takeaways.module.update

import android.content.Context
import android.view.View
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.bean.update.UpdateBean
import com.dorlalio.takeaways.databinding.DialogUpdateVersionBinding
import com.dorlalio.takeaways.module.update.helper.UpdateHelper

/**
 * The update dialog (dialog_update_version): the new version and what it brings; "update" installs
 * a package already downloaded or opens the app store. A forced update can't be closed.
 */
class UpdateVersionDialog(context: Context, private val updateBean: UpdateBean) :
    DorlaLioBaseDialog2<DialogUpdateVersionBinding>(context) {

    override fun initViewBinding(): DialogUpdateVersionBinding {
        return DialogUpdateVersionBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        viewBinding.tvVersion.text = updateBean.version
        viewBinding.updateVersionMsg.text = updateBean.upgrade
        viewBinding.updateVersionCancel.visibility = if (updateBean.isForceUpdate()) View.GONE else View.VISIBLE
        viewBinding.updateVersionCancel.setOnClickListener { dismiss() }
        viewBinding.updateVersionConfirm.setOnClickListener {
            // A false result from startInstallByLocale falls back to the store, so confirm always
            // tries one of the two.
            if (!UpdateHelper.startInstallByLocale(context, updateBean)) {
                UpdateHelper.openMarket(context)
            }
            // A forced update stays open after confirm. With cancel hidden and back disabled, this
            // dialog offers no way to close it.
            if (!updateBean.isForceUpdate()) {
                dismiss()
            }
        }
    }

    /**
     * Back cancels only an optional update.
     */
    override fun cancelable(): Boolean = !updateBean.isForceUpdate()

    override fun canceledOnTouchOutside(): Boolean = false
}
