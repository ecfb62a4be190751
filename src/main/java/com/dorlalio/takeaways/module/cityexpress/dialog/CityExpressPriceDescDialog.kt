/*
 * Shows a price breakdown for a city express order: the amount paid, the start, super-heavy and
 * peak-hour prices, and a red packet deduction. Callers pass the data through initData and then
 * call show, which fills the views. All amounts use the order's currency code, or the current
 * city's when there is no order bean, except the red packet, which uses its own code.
 */
package com.dorlalio.takeaways.module.cityexpress.dialog

import android.content.Context
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.bean.cityexpress.CityExpressSubmitOrderBean
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.DialogCityExpressPriceDescBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.getCurrentCityCurrencyCode
import com.dorlalio.takeaways.utils.visible

class CityExpressPriceDescDialog(context: Context) :
    DorlaLioBaseDialog2<DialogCityExpressPriceDescBinding>(context) {

    /**
     * These three fields stay null until initData is called, and updateUI reads them on every
     * show.
     */
    private var cityExpressSubmitOrderBean: CityExpressSubmitOrderBean? = null
    private var redPacketBean:RedPacketBean? = null
    private var totalPrice: Double? = null

    override fun initViewBinding(): DialogCityExpressPriceDescBinding {
        return DialogCityExpressPriceDescBinding.inflate(layoutInflater)
    }

    override fun needTransparentBackground(): Boolean = true

    override fun initWidthMargin(): Int = 40f.dp()

    /**
     * Both the close icon and the confirm button only dismiss the dialog.
     */
    override fun initLogic() {
        super.initLogic()
        viewBinding?.cityExpressPriceDescClose?.setOnClickListener { dismiss() }
        viewBinding?.cityExpressPriceDescKnow?.setOnClickListener { dismiss() }
    }

    /**
     * Stores the values without touching views, so it must run before show for them to appear.
     */
    fun initData(
        cityExpressSubmitOrderBean: CityExpressSubmitOrderBean?,
        redPacketBean: RedPacketBean?,
        totalPrice: Double?
    ) {
        this.cityExpressSubmitOrderBean = cityExpressSubmitOrderBean
        this.redPacketBean = redPacketBean
        this.totalPrice = totalPrice
    }

    /**
     * updateUI runs after super.show, so the views are already laid out, and each show uses the
     * latest initData values.
     */
    override fun show() {
        super.show()
        updateUI()
    }

    /**
     * Falls back to the current city's currency when the bean or its currency_code is null.
     */
    private fun getPriceCurrencyCode() = cityExpressSubmitOrderBean?.currency_code ?: getCurrentCityCurrencyCode()

    private fun updateUI() {
        viewBinding?.cityExpressPriceDescActuallyPayPrice?.text = this.totalPrice.formatRateSymbolValue(getPriceCurrencyCode())
        // With no order bean only the total stays; the four breakdown rows are hidden.
        if (cityExpressSubmitOrderBean == null) {
            viewBinding?.llStartPrice?.visible(false)
            viewBinding?.llPeakHourPrice?.visible(false)
            viewBinding?.llSuperHeavyPrice?.visible(false)
            viewBinding?.llRedPacket?.visible(false)
            return
        }

        viewBinding?.cityExpressPriceDescStartPrice?.text = this.cityExpressSubmitOrderBean?.price_info?.starting_price.formatRateSymbolValue(getPriceCurrencyCode())
        viewBinding?.cityExpressPriceDescSuperHeavyPrice?.text = this.cityExpressSubmitOrderBean?.price_info?.super_heavy_price.formatRateSymbolValue(getPriceCurrencyCode())
        viewBinding?.cityExpressPriceDescPeakHourPrice?.text = this.cityExpressSubmitOrderBean?.price_info?.peak_hour_price.formatRateSymbolValue(getPriceCurrencyCode())

        // redPacketBean?.apply returns the bean, so the elvis branch runs only when it is null;
        // then a zero amount in the order currency is shown.
        var redPacketPrice: String? = null
        redPacketBean?.apply {
            redPacketPrice = amount.formatRateSymbolValue(currency_code)
        } ?: apply {
            redPacketPrice = 0.0.formatRateSymbolValue(getPriceCurrencyCode())
        }
        // The "-" prefix shows the amount as a deduction, such as "-" followed by the formatted
        // zero when there is no packet.
        viewBinding?.cityExpressPriceDescRedPacket?.text = "-$redPacketPrice"

    }
}
