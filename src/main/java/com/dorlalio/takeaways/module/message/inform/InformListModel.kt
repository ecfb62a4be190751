/*
 * Passes each contract call straight to MessageApi, created on first use through
 * DorlaLioHttpManager. Only delete builds its own request body; the others hand their arguments on
 * as they are.
 */
package com.dorlalio.takeaways.module.message.inform

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.message.api.MessageApi
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class InformListModel : InformListContract.Model {

    private val api by lazy { DorlaLioHttpManager.createService(MessageApi::class.java) }

    override fun listMessage(category: Int, lastId: Int, lastCreateTime: Long): Observable<ResponseBody> =
        api.listMessage(category, lastId, lastCreateTime)

    override fun setMessageRead(messageId: Int, category: Int, createTime: Long): Observable<ResponseBody> =
        api.setMessageRead(messageId, category, createTime)

    /**
     * The body names the category and the notice ids to delete.
     */
    override fun deleteMessage(category: Int, ids: List<Int>): Observable<ResponseBody> {
        // Builds a JSON body. Example: category 1 with ids [3, 5] becomes
        // {"category":1,"ids":[3,5]}.
        val body = JSONObject()
            .put("category", category)
            .put("ids", JSONArray(ids))
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        return api.deleteMessage(body)
    }
}
