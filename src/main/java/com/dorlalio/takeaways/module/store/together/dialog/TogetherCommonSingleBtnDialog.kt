/*
 * Shows the shared confirm dialog with its cancel button removed, leaving only the confirm button.
 * The outSide flag is what both canceledOnTouchOutside() and cancelable() return, so it turns both
 * cancel paths on or off together.
 */
package com.dorlalio.takeaways.module.store.together.dialog

import android.content.Context
import android.view.View
import com.dorlalio.takeaways.databinding.DialogTogetherConfirmBinding

open class TogetherCommonSingleBtnDialog: TogetherConfirmDialog {
    var outSide: Boolean = true
    constructor(context: Context) : super(context)
    constructor(context: Context, outSide: Boolean = true) : super(context) {
        this.outSide = outSide
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.commonConfirmCancel.visibility = View.GONE
    }

    override fun canceledOnTouchOutside(): Boolean {
        return outSide
    }

    override fun cancelable(): Boolean {
        return outSide
    }
}
