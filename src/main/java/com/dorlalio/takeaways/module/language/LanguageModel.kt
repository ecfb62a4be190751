/*
 * Network side of language switching. getLanguageList fetches the server list and stores it when
 * the result is a non-empty success. In every case it then replies with the locally stored list,
 * so callers always see saved data rather than the raw response. updateUserLanguage sends the
 * chosen code as "lang" and leaves subscribing to the caller.
 */
package com.dorlalio.takeaways.module.language

import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.bean.common.LanguageBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.language.api.LanguageApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class LanguageModel : LanguageContract.LanguageBaseModel {

    override fun getLanguageList(method: (List<LanguageBean>) -> Unit) {
        DorlaLioHttpManager.createService(LanguageApiService::class.java)
            .requestLanguageList()
            .map {
                val result = object : HttpResultBuilder<List<LanguageBean>>(it) {}.build()
                val data = result.data
                // A failed or empty response leaves the stored list untouched instead of clearing
                // it.
                if (result.isSuccess && !data.isNullOrEmpty()) {
                    DorlaLioUtils.saveLanguageList(Gson().toJson(data))
                }
                // The stored list is returned even right after a save, so the saved data is the
                // only source callers see.
                DorlaLioUtils.getLanguageList()
            }
            .schedulersThread()
            .subscribe({
                method(it)
            }, {
                // Any error in the request or in parsing still calls back, with the stored list,
                // so method is invoked on both paths.
                method(DorlaLioUtils.getLanguageList())
            })
    }

    override fun updateUserLanguage(language: String): Observable<ResponseBody> {
        val body = ParamsBuilder()
            .add("lang", language)
            .build()
        return DorlaLioHttpManager.createService(LanguageApiService::class.java)
            .updateUserLanguage(body)
    }
}
