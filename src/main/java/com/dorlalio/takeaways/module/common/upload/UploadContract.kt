/*
 * Defines the MVP contract for image uploads. The view receives the outcome, and the model returns
 * Observables for a direct HTTP upload of one Uri or an OSS upload of one or many UploadResult
 * items. The abstract presenter is built from one view and one model.
 */
package com.dorlalio.takeaways.module.common.upload

import android.net.Uri
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.UploadResult
import io.reactivex.rxjava3.core.Observable

interface UploadContract {

    interface BaseUploadView : BaseView {
        /**
         * uri defaults to null, so a caller may report a result without naming its source.
         */
        fun uploadImageResult(isSuccess: Boolean, uploadResultList: List<UploadResult>?, uri: Any? = null)
    }

    interface BaseUploadModel : BaseModel {

        fun uploadSingleImage(files: Uri, params: Map<String, String>?): Observable<UploadResult>

        fun uploadSingleImageByOSS(uploadResult: UploadResult): Observable<UploadResult>

        fun uploadImageByOSS(uploadResultList: List<UploadResult>): Observable<MutableList<UploadResult>>
    }

    abstract class Presenter(v: BaseUploadView, m: BaseUploadModel) : BasePresenter<BaseUploadView, BaseUploadModel>(v, m) {

        abstract fun uploadSingleImage(
                uri: Uri?, params: Map<String, String>?,
                type: Int)

        abstract fun uploadSingleImageByOSS(showLoading: Boolean = true, uploadResult: UploadResult)

        abstract fun uploadImage(files: MutableList<Uri>, type: Int)

        /**
         * showLoading defaults to true and method to null, so a caller may pass only the list;
         * uploadImageByOSS2 takes ImageBean items and requires the callback.
         */
        abstract fun uploadImageByOSS(showLoading: Boolean = true, uploadResultList: List<UploadResult>?, method: ((type: Int, uploadResultList: List<UploadResult>?) -> Unit)? = null)

        abstract fun uploadImageByOSS2(showLoading: Boolean = true, uploadImageList: MutableList<ImageBean>?, method: (type: Int, uploadResultList: List<UploadResult>?) -> Unit)
    }
}
