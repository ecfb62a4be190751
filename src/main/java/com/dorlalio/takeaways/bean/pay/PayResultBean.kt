/*
 * Holds the server's reply to a payment request. submit_form_data is a JSON string whose keys
 * depend on the channel. Each build method parses it again into what one channel's launcher takes:
 * a PayReq, a mode/tn map, a deep-link Uri or a return URL string. A pay_status of 1 means paid.
 */
package com.dorlalio.takeaways.bean.pay

import android.net.Uri
import com.tencent.mm.opensdk.modelpay.PayReq
import org.json.JSONException
import org.json.JSONObject

class PayResultBean {

    var submit_form_data: String? = null
    var id: String? = null
    var trade_no: String? = null
    var pay_status: Int? = 0

    /**
     * Malformed JSON throws JSONException. A missing key becomes "" through optString, so the
     * request is still built but incomplete.
     */
    fun buildWeChatPayReq(): PayReq? {
        val payParams = PayReq()
        val jsonObject = JSONObject(submit_form_data)

        payParams.appId = jsonObject.optString("appid")
        payParams.nonceStr = jsonObject.optString("noncestr")
        payParams.packageValue = jsonObject.optString("package")
        payParams.partnerId = jsonObject.optString("partnerid")
        payParams.prepayId = jsonObject.optString("prepayid")
        payParams.sign = jsonObject.optString("sign")
        payParams.timeStamp = jsonObject.optString("timestamp")

        return payParams
    }

    /**
     * Returns null when there is no form data. Otherwise both keys are always present, set to ""
     * when the JSON lacks them.
     */
    fun buildUnionPay(): HashMap<String, String>? {
        val paryParams = HashMap<String, String>()

        if (submit_form_data == null || submit_form_data!!.isEmpty()) {
            return null
        }

        val jsonObject = JSONObject(submit_form_data)

        val mode = jsonObject.optString("mode")
        paryParams["mode"] = mode

        val tn = jsonObject.optString("tn")
        paryParams["tn"] = tn

        return paryParams
    }

    /**
     * The try guards only Uri.parse, so a JSONException from parsing submit_form_data reaches the
     * caller. A missing abapay_deeplink key parses as an empty Uri.
     */
    fun buildABAPayParams(): Uri? {
        val jsonObject = JSONObject(submit_form_data)
        val uriStr = jsonObject.optString("abapay_deeplink")
        return try {
            Uri.parse(uriStr)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun buildUPayParams(): Uri? {
        val jsonObject = JSONObject(submit_form_data)
        val uriStr = jsonObject.optString("upayDeeplink")
        return try {
            Uri.parse(uriStr)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun buildOnePayParams(): Uri? {
        val jsonObject = JSONObject(submit_form_data)
        val uriStr = jsonObject.optString("one_click_pay")
        return try {
            Uri.parse(uriStr)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The annotation makes Java callers handle the parse error; a missing return_url yields "".
     */
    @Throws(JSONException::class)
    fun buildWingPayParams(): String {
        val jsonObject = JSONObject(submit_form_data)
        return jsonObject.optString("return_url")
    }

    fun buildAcledaPayParams(): Uri? {
        val jsonObject = JSONObject(submit_form_data)
        val uriStr = jsonObject.optString("deep_link")
        return try {
            Uri.parse(uriStr)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Another JVM getter name avoids a signature clash with the isPaySuccess() function.
     */
    val isPaySuccess: Boolean
        @JvmName("isPaySuccessValue") get() = isPaySuccess()

    fun isPaySuccess(): Boolean {
        return pay_status == 1
    }
}
