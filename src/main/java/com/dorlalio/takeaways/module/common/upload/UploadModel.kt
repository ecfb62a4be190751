/*
 * Uploads images for the MVP screens and files for the chat module. A direct upload reads the
 * image bytes from a path or a content Uri, sends them as one multipart part, and parses the JSON
 * reply into an UploadResult. The OSS variants first call DorlaLioApplication.initUpload and then
 * pass each UploadResult to UploadManager. They emit the same objects back, so callers read
 * whatever state those objects hold afterwards. Chat uploads wrap the chat bean in an
 * UploadResult, run the OSS upload on the io scheduler, and answer the listener on the main
 * thread.
 */
package com.dorlalio.takeaways.module.common.upload

import android.app.Activity
import android.net.Uri
import com.dorlalio.im.base.IMUploadModule
import com.dorlalio.im.bean.IMChatFileBean
import com.dorlalio.im.callback.IMCallBack
import com.dorlalio.library.upload.UploadManager
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.HashMap

class UploadModel : UploadContract.BaseUploadModel, IMUploadModule {

    override fun uploadSingleImage(uri: Uri, params: Map<String, String>?): Observable<UploadResult> {
        val map = HashMap<String, RequestBody>()
        params?.forEach { entry ->
            map[entry.key] = entry.value.toRequestBody("text/plain".toMediaType())
        }

        val files: MutableList<MultipartBody.Part> = mutableListOf()

        val bytes: ByteArray? = try {
            // Any scheme other than content is read as a filesystem path. A failing read throws,
            // and the catch below turns that into null bytes.
            if (uri.scheme != "content") {
                File(uri.path).inputStream().readBytes()
            } else {
                //content://路径
                /*获取输入流*/
                DorlaLioApplication.getApplicationObj().contentResolver.openInputStream(uri)?.use {
                    it.readBytes()
                }
            }
        } catch (e: Exception) {
            null
        }

        if (bytes != null) {
            val requestBody = bytes.toRequestBody("image/jpg".toMediaType())
            val part = MultipartBody.Part.createFormData("file", "file", requestBody)
            files.add(part)
        }
        // An unreadable image fails the Observable at once, and no request is sent.
        if (files.isEmpty()) return Observable.error(IllegalStateException("Image could not be read: $uri"))

        // The list holds at most one part, so only files[0] is sent.
        return DorlaLioHttpManager.createService(UploadApiService::class.java)
                .upload(files[0])
                .flatMap {
                    var jsonResult: UploadResult
                    try {
                        // A parse exception becomes an UploadResult with uploadErrorCode -1
                        // instead of an error, so subscribers must inspect the emitted result.
                        jsonResult = Gson().fromJson<UploadResult>(it.string(), UploadResult::class.java)
                    } catch (e: Exception) {
                        jsonResult = UploadResult()
                        jsonResult.uploadErrorCode = -1
                    }
                    Observable.just(jsonResult)
                }
    }

    override fun uploadSingleImageByOSS(uploadResult: UploadResult): Observable<UploadResult> {
        DorlaLioApplication.initUpload()
        // Wrapping the call in just(1).flatMap defers the blocking UploadManager call until
        // subscription. It then runs on the subscriber's chosen scheduler, such as io in
        // uploadIMFile.
        return Observable.just(1).flatMap {
            UploadManager.getInstance().upload(uploadResult)
            Observable.just(uploadResult)
        }
    }

    override fun uploadImageByOSS(uploadResultList: List<UploadResult>): Observable<MutableList<UploadResult>> {
        DorlaLioApplication.initUpload()
        // Snapshot of the list, emitted as a single item
        val arrays = Array(uploadResultList.size) { uploadResultList[it] }
        return Observable.fromArray(arrays).flatMap { it ->
            var canUpload = true
            val tempList: MutableList<UploadResult> = mutableListOf()
            it.forEach { f ->
                if (canUpload) {
                    UploadManager.getInstance().upload(f)
                    // After the first item that does not succeed, UploadManager is no longer
                    // called. Later items are still added unsent, so the list keeps its input
                    // order and size. For example, with A, B and C where B fails, C is returned
                    // without an upload attempt.
                    canUpload = f.isUploadSuccess()
                }
                tempList.add(f)
            }
            Observable.just(tempList)
        }
    }


    /**
     * All three chat upload kinds share one path, and the activity argument is ignored.
     */
    override fun uploadImage(activity: Activity?, chatFileBean: IMChatFileBean, listener: IMCallBack<*>?) = uploadIMFile(chatFileBean, listener)

    override fun updateVoice(activity: Activity?, chatFileBean: IMChatFileBean, listener: IMCallBack<*>?) = uploadIMFile(chatFileBean, listener)

    override fun updateVideo(activity: Activity?, chatFileBean: IMChatFileBean, listener: IMCallBack<*>?) = uploadIMFile(chatFileBean, listener)

    /**
     * A chat's picture, voice or video through the OSS upload; the chat gets the bean back on the
     * main thread, with httpFileUrl set on success.
     */
    @Suppress("UNCHECKED_CAST")
    private fun uploadIMFile(chatFileBean: IMChatFileBean, listener: IMCallBack<*>?) {
        // The cast lets the bean go to a listener of any type parameter, with no check at runtime.
        val callBack = listener as IMCallBack<Any?>?
        val uploadResult = UploadResult().apply {
            // A local Uri takes priority; otherwise localFileUrl is turned into a file Uri.
            file = chatFileBean.localFileUri ?: Uri.fromFile(File(chatFileBean.localFileUrl ?: ""))
            // Trailing slashes are stripped, so a/b/ becomes a/b.
            path = chatFileBean.path?.trimEnd('/')
            name = chatFileBean.name
        }
        uploadSingleImageByOSS(uploadResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // httpFileUrl is set before the listener runs, so on success the listener sees the
                // uploaded url.
                if (it.isUploadSuccess) chatFileBean.httpFileUrl = it.url
                callBack?.callBack(if (it.isUploadSuccess) IMCallBack.ACTION_SUCCESS else IMCallBack.ACTION_FAIL, chatFileBean, null)
            }, {
                // Any error in the chain reports failure with the bean unchanged.
                callBack?.callBack(IMCallBack.ACTION_FAIL, chatFileBean, null)
            })
    }
}
