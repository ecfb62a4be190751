/*
 * Fetches message categories over HTTP, as a raw response body or parsed into category beans;
 * parsing runs inside the stream, so failures reach subscribers as errors.
 */
package com.dorlalio.takeaways.module.message

import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.message.api.MessageApi
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class MessageCenterModel : MessageCenterContract.MessageCenterModel{
    /**
     * The service is created on first access and reused after that.
     */
    private val api by lazy { DorlaLioHttpManager.createService(MessageApi::class.java) }

    override fun listCategoryMessage(): Observable<ResponseBody> {
        return api.listCategoryMessage()
    }

    override fun requestMessageList(): Observable<MutableList<MessageCategoryBean>> {
        return api.listCategoryMessage().flatMap {
            val result = object : HttpResultBuilder<MutableList<MessageCategoryBean>>(it) {

            }.build()
            // A failed result is thrown, which flatMap turns into onError carrying the error code,
            // or -1 when none is set.
            if (result.isSuccess) {
                Observable.just(result.data)
            } else {
                throw ServicesException(result?.errorCode?:-1, result?.errorMessage)
            }
        }

    }

}
