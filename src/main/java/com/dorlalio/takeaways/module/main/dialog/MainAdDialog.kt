/*
 * Shows a banner advertisement image in a dialog that wraps its content height. initData stores
 * the banner before show. Show then posts the image load and the click handler to the image view.
 * Tapping the image routes its link and closes the dialog, and the close button just dismisses it.
 */
package com.dorlalio.takeaways.module.main.dialog

import android.content.Context
import android.view.WindowManager
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.DialogMainAdBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load

class MainAdDialog(context: Context) : DorlaLioBaseDialog2<DialogMainAdBinding>(context) {

    override fun initHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT


    override fun initWidthMargin(): Int {
        return 40f.dp
    }

    override fun initViewBinding(): DialogMainAdBinding {
        return DialogMainAdBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding?.mainAdClose?.setOnClickListener {
            dismiss()
        }
    }

    fun initData(bean: BannerBean?) {
        this.bannerBean = bean
    }

    override fun show() {
        super.show()
        // Posting defers the update to the image view's message queue, so it runs after show has
        // returned.
        viewBinding?.mainAdImg?.post {
            upDateData()
        }
    }

    private fun upDateData() {
        val url = bannerBean?.itemIcon
        val itemLink = bannerBean?.itemLink
        viewBinding?.mainAdImg?.apply {

            // Loads the banner icon through formatCDN with a fixed size suffix.
            load(url.formatCDN("!602x820.jpg"))

            setOnClickListener {
                // The link is passed on as is, even when the banner or its link is null.
                BusinessHelper.dealRouteData(itemLink)
                dismiss()
            }
        }
    }

    /**
     * Read only by upDateData, so the last value given before show is the one displayed.
     */
    private var bannerBean: BannerBean? = null

    override fun needTransparentBackground(): Boolean = true
}
