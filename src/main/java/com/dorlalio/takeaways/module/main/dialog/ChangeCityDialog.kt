/*
 * Shows a dialog asking the user whether to move to the region of a given station or keep the
 * current region. Call initData and setCallBack before show, because fillData reads the stored
 * station when show runs. Each button reports ACTION_TO or ACTION_CONTINUE through the callback
 * and then closes the dialog.
 */
package com.dorlalio.takeaways.module.main.dialog

import android.content.Context
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.databinding.DialogChangeCityBinding
import com.dorlalio.takeaways.module.common.interfaces.ICommonCallBack
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.toResString

class ChangeCityDialog(context: Context) :
    DorlaLioBaseDialog2<DialogChangeCityBinding>(context) {

    private var stationInfoBean: StationInfoBean? = null
    private var iCommonCallBack: ICommonCallBack? = null

    override fun initViewBinding(): DialogChangeCityBinding {
        return DialogChangeCityBinding.inflate(layoutInflater)
    }

    override fun initWidthMargin(): Int {
        return 45f.dp
    }

    /**
     * Only stores the bean; the texts are refreshed on each show, so a later call takes effect the
     * next time the dialog is shown.
     */
    fun initData(stationInfoBean: StationInfoBean?) {
        this.stationInfoBean = stationInfoBean
    }

    fun setCallBack(callBack: ICommonCallBack?) {
        this.iCommonCallBack = callBack
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding?.changeCityTarget?.setOnClickListener {
            // The callback runs before dismiss, so the caller reacts while the dialog is still
            // showing.
            iCommonCallBack?.run(ACTION_TO)
            dismiss()
        }
        viewBinding?.changeCityContinue?.setOnClickListener {
            iCommonCallBack?.run(ACTION_CONTINUE)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show(), so each display shows the station stored at that moment.
        fillData()
    }

    private fun fillData() {
        val selectedCity = stationInfoBean?.region_name
        // The title and target button name the station's region, while the continue button names
        // the region DorlaLioUtils currently returns.
        val currentCity = DorlaLioUtils.getRegionName()

        viewBinding?.changeCityTitle
            ?.text = R.string.change_city_title.toResString(selectedCity)

        viewBinding?.changeCityTarget
            ?.text = R.string.change_city_target.toResString(selectedCity)

        viewBinding?.changeCityContinue
            ?.text = R.string.change_city_continue.toResString(currentCity)
    }

    override fun needTransparentBackground(): Boolean = true

    /**
     * With back-press and outside-touch cancelling both off, the two buttons are the only way the
     * user can close the dialog.
     */
    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    companion object {
        const val ACTION_TO = 1
        const val ACTION_CONTINUE = 2
    }
}
