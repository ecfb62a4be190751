/*
 * Registers this device's push ids with the server, then emits the locally stored push info. A
 * missing device UUID or missing push ids return an empty PushInfoBean with no network call;
 * otherwise "push_init" may be saved before DorlaLioUtils.getPushInfo() is emitted.
 */
package com.dorlalio.takeaways.module.push

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.push.PushInfoBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.utils.DorlaLioUtils

import io.reactivex.rxjava3.core.Observable

class PushModel {

    fun initPushInfo(): Observable<PushInfoBean> {
        val deviceUUID = DorlaLioUtils.getDeviceUUID()
        // Without a device UUID nothing is sent, and subscribers get a blank bean.
        if (deviceUUID.isNullOrEmpty()) return Observable.just(PushInfoBean())
        val jPushId = DorlaLioUtils.getPushId(1)
        // The TPNS token is never looked up here, so it is always sent empty
        val tpsnToken: String? = null
        if (jPushId.isNullOrEmpty() && tpsnToken.isNullOrEmpty()) return Observable.just(
            PushInfoBean()
        )
        // The response value is never read, and flatMap runs only after the call emits, so a
        // failed request never sets "push_init".
        return DorlaLioHttpManager.createService(PushApiService::class.java)
            .initPushInfo(
                "Android",
                ParamsBuilder().add("jpush_id", jPushId).add("tpns_id", tpsnToken).build()
            ).flatMap {
                if (jPushId.isNullOrEmpty().not() && tpsnToken.isNullOrEmpty().not()) {
                    EGetSSPUtils.put("push_init", true)
                    Observable.just(DorlaLioUtils.getPushInfo())
                } else {
                    // Each id sets the flag only when its matching channel check also passes.
                    if (jPushId.isNullOrEmpty().not() && DorlaLioUtils.isJPush()) {
                        EGetSSPUtils.put("push_init", true)
                    }
                    if (tpsnToken.isNullOrEmpty().not() && DorlaLioUtils.isTpns()) {
                        EGetSSPUtils.put("push_init", true)
                    }
                    Observable.just(DorlaLioUtils.getPushInfo())
                }
            }
    }
}
