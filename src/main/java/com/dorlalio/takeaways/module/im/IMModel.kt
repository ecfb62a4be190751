/*
 * Supplies the IM network calls by forwarding each one to an IMApiService created lazily on first
 * use. Only the takeaway order query reshapes its input before the call.
 */
package com.dorlalio.takeaways.module.im

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.im.api.IMApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class IMModel : IMContract.Model {

    private val api by lazy { DorlaLioHttpManager.createService(IMApiService::class.java) }

    override fun getTalkorToken(): Observable<ResponseBody> = api.getTalkorToken()

    /**
     * Orders of the chat partners: talkor_uuids in params holds their uuids, comma separated.
     */
    override fun getOrderListForIm(lastId: String, params: Map<String, String>?): Observable<ResponseBody> {
        // For talkor_uuids "a, ,b" the keys become ["a","b"]; a missing entry or null params gives
        // null, while an empty string gives an empty array.
        val keys = params?.get("talkor_uuids")
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.toTypedArray()
        return api.getTakeawayOrderListForIM(lastId, keys)
    }

    override fun getExpressOrderListForIm(lastId: String, params: Map<String, String>): Observable<ResponseBody> =
        api.getExpressOrderListForIM(lastId, params)
}
