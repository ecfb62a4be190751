/*
 * Shows a non-cancelable first-entry location prompt and reports the user's choice through one
 * lambda. Choose-city sends 1 and open sends 2; any other dismissal sends 3. A flag that each
 * button clears keeps the dismiss listener from also sending 3.
 */
package com.dorlalio.takeaways.module.main.dialog

import android.content.Context
import android.view.LayoutInflater
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.databinding.DialogLocationTipsFirstEnterBinding
import com.dorlalio.takeaways.utils.dp

class LocationTipsFirstEnterDialog(context: Context) :
    DorlaLioBaseDialog2<DialogLocationTipsFirstEnterBinding>(context) {

    /**
     * Receives action 1, 2 or 3; obj is always null here.
     */
    private var callBack: ((action: Int?, obj: Any?) -> Unit)? = null

    // Stays true unless one of the buttons closed the dialog
    private var dismissByTouch = true

    override fun initViewBinding(): DialogLocationTipsFirstEnterBinding {
        return DialogLocationTipsFirstEnterBinding.inflate(LayoutInflater.from(context))
    }

    override fun initWidthMargin(): Int {
        return 40f.dp
    }

    fun setCallBack(method: ((action: Int?, obj: Any?) -> Unit)?) {
        this.callBack = method
    }

    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    override fun needTransparentBackground(): Boolean = true

    override fun initLogic() {
        super.initLogic()
        viewBinding?.locationTipsFirstEnterChooseCity?.setOnClickListener {
            // Cleared before dismiss() because dismiss triggers the dismiss listener, which would
            // otherwise also send 3.
            dismissByTouch = false
            dismiss()
            // Invoked after dismiss, so the dialog is already closing when the caller handles
            // action 1.
            callBack?.invoke(1, null)
        }
        viewBinding?.locationTipsFirstEnterOpen?.setOnClickListener {
            dismissByTouch = false
            dismiss()
            callBack?.invoke(2, null)
        }
        // Cancelling is turned off, so 3 reaches the callback only when some other code dismisses
        // the dialog.
        setOnDismissListener {
            if (dismissByTouch) {
                callBack?.invoke(3, null)
            }
        }
    }
}
