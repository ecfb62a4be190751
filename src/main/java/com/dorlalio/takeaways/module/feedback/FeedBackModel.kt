/*
 * Talks to the feedback API. History and detail lookups pass straight through, while submit
 * gathers its arguments and the current region code into one map and sends it through
 * sendFeedback. Every call returns the raw response body for the presenter to handle.
 */
package com.dorlalio.takeaways.module.feedback

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.feedback.api.FeedbackApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.toRequestBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class FeedBackModel : FeedBackContract.FeedBackModel {

    private fun service() = DorlaLioHttpManager.createService(FeedbackApiService::class.java)

    /**
     * The service's QueryMap sends these entries as URL query parameters; the history screen
     * supplies page and page_size.
     */
    override fun listFeedbackHistory(params: HashMap<String, String>): Observable<ResponseBody> =
        service().listFeedbackHistory(params)

    /**
     * The id is sent as the id query parameter.
     */
    override fun getFeedbackInfo(id: String): Observable<ResponseBody> = service().getFeedbackInfo(id)

    /**
     * submit is a fixed-key wrapper over sendFeedback that sends type, region_code, order_no,
     * target_id, content, mobile and images. region_code is read at call time.
     */
    override fun submit(
        orderNo: String,
        targetId: Int,
        content: String,
        phone: String,
        imageUrl: ArrayList<String>,
        type: Int
    ): Observable<ResponseBody> = sendFeedback(
        hashMapOf(
            "type" to type,
            "region_code" to DorlaLioUtils.getRegionCode(),
            "order_no" to orderNo,
            "target_id" to targetId,
            "content" to content,
            "mobile" to phone,
            "images" to imageUrl
        )
    )

    override fun sendFeedback(params: HashMap<String, Any>): Observable<ResponseBody> =
        service().sendFeedback(params.toRequestBody())
}
