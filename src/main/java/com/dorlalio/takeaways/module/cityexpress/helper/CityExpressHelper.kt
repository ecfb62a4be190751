/*
 * Collects city-express helpers: the weight label text, a station bean carrying the current
 * station id, the agreement sentence with a tappable link, and the per-user key for storing
 * agreement consent. The agreement text is built by appending two resource strings and styling
 * only the second one.
 */
package com.dorlalio.takeaways.module.cityexpress.helper

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.toResString

object CityExpressHelper {

    /**
     * Null or empty input gives an empty string. The first entry is passed through the
     * format_weight resource, and any other entry gets a "(kg)" suffix, so "5" becomes "5(kg)".
     */
    fun getCityExpressWeightCompany(weight: String?, isFirst: Boolean = false): String {
        if (weight.isNullOrEmpty()) return ""

        if (isFirst) {
            return R.string.format_weight.toResString(weight)
        }

        return "${weight}(kg)"
    }

    /**
     * Only station_id is set; every other field keeps StationInfoBean's defaults.
     */
    fun buildDefaultCityExpressStation(): StationInfoBean {
        return StationInfoBean().apply {
            station_id = DorlaLioUtils.getStationId()
        }
    }

    fun buildCityExpressAgreementStr(context: Context): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val beforeStr = context.getString(R.string.city_express_read)
        val beforeStrStart = 0
        // The offsets are tracked so the spans cover just the link text; e.g. a 6-character lead
        // and a 4-character link give the range 6 to 10.
        val beforeStrEnd = beforeStrStart + beforeStr.length
        ssb.append(beforeStr)

        val linkStr = context.getString(R.string.city_express_agreement)
        val linkStrEnd = beforeStrEnd + linkStr.length
        ssb.append(linkStr)

        // 设置以上超链接部分 字符的前景色
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.themeColor))
            , beforeStrEnd, linkStrEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // 给以上超链接部分 设置点击事件
        ssb.setSpan(object : ClickableSpan() {
            // Uses the context captured when the text was built. The span only receives clicks if
            // the TextView has a movement method such as LinkMovementMethod.
            override fun onClick(widget: View) {
                // 跳转webview页面
                WebViewActivity.start(context, BusinessHelper.getCityExpressAgreementUrl()
                    , R.string.city_express_agreement.toResString())
            }

            // Not calling super skips the default link color and underline, so the
            // ForegroundColorSpan's theme color is what shows.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //拿掉下划线
            }
        }, beforeStrEnd, linkStrEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return ssb
    }

    /**
     * 获取勾选了 阅读并同意使用条款的sp key
     */
    fun buildCityExpressAgreementSpKey(): String {
        // The key varies by user id, so consent given under one account does not carry over to
        // another.
        return "agree_city_express_" + DorlaLioUtils.getUid()
    }
}
