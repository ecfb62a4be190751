/*
 * Uploads images through UploadModel and reports each outcome to the view on the main thread.
 * uploadSingleImage and uploadImage upload Uris directly; the model work runs on the io scheduler
 * and is cut off when the activity is destroyed. uploadSingleImageByOSS and uploadImageByOSS2 turn
 * their input into UploadResult lists and pass them to uploadImageByOSS. That method can show a
 * cancellable loading dialog through a lazily built ActivityDelegate. It reports either to an
 * optional callback, with 1 after the model emits and 0 on failure, or to mView.uploadImageResult.
 */
package com.dorlalio.takeaways.module.common.upload

import android.net.Uri
import com.dorlalio.library.base.base.ActivityDelegate
import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.library.base.utils.RxUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.module.common.rx.DefaultOnNextConsumer
import com.dorlalio.takeaways.module.common.upload.UploadContract.BaseUploadView
import com.dorlalio.takeaways.utils.showToast
import com.trello.rxlifecycle4.android.ActivityEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class UploadPresenter(v: BaseUploadView) :
    UploadContract.Presenter(v, UploadModel()) {
    /**
     * Built on first access, so the first call to uploadImageByOSS or detachView creates it from
     * the view's activity or context.
     */
    private val activityDelegate: ActivityDelegate by lazy {
        ActivityDelegate(mView.activityOrContext, null)
    }

    override fun detachView() {
        // The delegate is torn down before the base presenter detaches the view.
        activityDelegate.onDestroy()
        super.detachView()
    }


    /**
     * Wraps one result in a one-element list, so result R gives [R]; a null input returns null,
     * not an empty list.
     */
    private fun createReturnValue(uploadResult: UploadResult?): List<UploadResult>? {
        var result: MutableList<UploadResult>? = null
        if (uploadResult != null) {
            result = ArrayList()
            result.add(uploadResult)
        }
        return result
    }

    override fun uploadSingleImage(uri: Uri?, params: Map<String, String>?, type: Int) {
        // A null Uri returns without showing loading or calling the view.
        if (uri == null) {
            return
        }

        (mView as? IActivityInterface)?.showLoadingDialog(null)

        // Success hands the view a one-element list, failure an empty list, and both carry the
        // caller's type.
        mModel.uploadSingleImage(uri, params)
            .compose(RxUtils.bindUntilEvent(mView, ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultOnNextConsumer<UploadResult>() {
                override fun accept(uploadResult: UploadResult) {
                    mView.uploadImageResult(
                        true,
                        createReturnValue(uploadResult),
                        type
                    )
                }
            }, object : DefaultErrorConsumer(mView, false) {
                override fun accept(throwable: Throwable) {
                    super.accept(throwable)
                    showToast(R.string.upload_failed)
                    mView.uploadImageResult(false, ArrayList(), type)
                }
            }, DefaultOnCompleteAction(mView))
    }

    override fun uploadImage(files: MutableList<Uri>, type: Int) {
        // An empty list returns at once without showing loading or calling the view.
        if (files.isNullOrEmpty()) {
            return
        }

        // Builds one observable per Uri, each subscribed on the io scheduler, so the uploads can
        // run at the same time.
        val list: MutableList<Observable<UploadResult>> = ArrayList()
        var i = 0
        val size = files.size
        while (i < size) {
            val observable =
                mModel.uploadSingleImage(files[i], null).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            list.add(observable)
            i++
        }

        (mView as? IActivityInterface)?.showLoadingDialog(null)
        // zip emits once, after every upload has emitted, so three Uris give one list of three
        // results; if any upload fails, the whole batch goes to the error consumer.
        Observable.zip(list) { uris: Array<Any> ->
            val result: MutableList<UploadResult> = ArrayList()
            for (any in uris) {
                // Entries that are not UploadResult are dropped, so the list can be shorter than
                // files.
                val uploadResult: UploadResult? = any as? UploadResult
                if (uploadResult != null) {
                    result.add(uploadResult)
                }
            }
            result
        }
            .compose(RxUtils.bindUntilEvent(mView, ActivityEvent.DESTROY))
            .subscribe(object : DefaultOnNextConsumer<List<UploadResult>>() {
                override fun accept(uploadResultList: List<UploadResult>) {
                    mView.uploadImageResult(true, uploadResultList, type)
                }
            }, object : DefaultErrorConsumer(mView, false) {
                override fun accept(throwable: Throwable) {
                    super.accept(throwable)
                    showToast(R.string.upload_failed)
                    mView.uploadImageResult(false, ArrayList(), type)
                }
            }, DefaultOnCompleteAction(mView))
    }

    /**
     * Passes only two arguments, so the callback parameter takes whatever the contract supplies
     * when it is left out.
     */
    override fun uploadSingleImageByOSS(showLoading: Boolean, uploadResult: UploadResult) {
        val list = ArrayList<UploadResult>()
        list.add(uploadResult)
        uploadImageByOSS(showLoading, list)
    }

    override fun uploadImageByOSS(
        showLoading: Boolean,
        uploadResultList: List<UploadResult>?,
        method: ((type: Int, uploadResultList: List<UploadResult>?) -> Unit)?
    ) {
        // A null or empty list returns without calling the callback or the view.
        if (uploadResultList.isNullOrEmpty()) return

        // Every entry needs a local file to upload
        if (uploadResultList.any { it.file == null }) {
            // On a missing file, the callback gets (0, null), while the view gets false with the
            // original list.
            showToast(R.string.data_error)
            if (method != null) {
                method(0, null)
            } else {
                mView.uploadImageResult(false, uploadResultList)
            }
            return
        }

        // Declared before the dialog so the cancel lambda can capture it. A cancel that comes
        // before the assignment below finds null and does nothing.
        var dispose: Disposable? = null
        if (showLoading) {
            // Cancelling the loading dialog aborts the upload
            activityDelegate.showLoadingDialog {
                dispose?.dispose()
            }
        }

        // This chain is not bound to the activity lifecycle, so the stored disposable is the only
        // way to stop it.
        dispose = mModel.uploadImageByOSS(uploadResultList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultOnNextConsumer<List<UploadResult>>() {
                override fun accept(uploadResultList: List<UploadResult>) {
                    activityDelegate.hideLoadingDialog()
                    val context = mView.activityOrContext
                    var result = true

                    val erroInfo = context.getString(R.string.upload_failed)
                    var errorMessage = ""
                    var errorCode = ""

                    // Despite its name, this holds the first item whose upload failed. A code such
                    // as E1 produces the toast "<upload failed text>(E1)". Without a code, the
                    // toast shows the item's own message or the generic text.
                    val successNum =
                        uploadResultList?.firstOrNull() { item -> !item.isUploadSuccess }
                    if (successNum != null) {
                        result = false
                        errorCode = successNum.knowErrorCode ?: ""
                        errorMessage = successNum.uploadErrorMessage ?: erroInfo
                    }
                    if (!result) {
                        if (errorCode.isNotEmpty()) showToast("$erroInfo($errorCode)")
                        else showToast(errorMessage)
                    }

                    // The callback gets 1 whenever the model emits, even if some items failed;
                    // only the view receives the computed result flag.
                    if (method != null) {
                        method(1, uploadResultList)
                    } else {
                        mView.uploadImageResult(result, uploadResultList, null)
                    }
                }
            }, object : DefaultErrorConsumer(mView, false) {
                // The dialog is hidden here too, so a failed upload does not leave it on screen.
                override fun accept(throwable: Throwable) {
                    super.accept(throwable)
                    activityDelegate.hideLoadingDialog()
                    showToast(R.string.upload_failed)
                    if (method != null) {
                        method.invoke(0, null)
                    } else mView.uploadImageResult(false, uploadResultList)
                }
            }, DefaultOnCompleteAction(mView, false))
    }

    /**
     * Copies each ImageBean's Uri and file name into a new UploadResult.
     */
    override fun uploadImageByOSS2(
        showLoading: Boolean,
        uploadImageList: MutableList<ImageBean>?,
        method: (type: Int, uploadResultList: List<UploadResult>?) -> Unit
    ) {
        val uploadList = ArrayList<UploadResult>()
        uploadImageList?.forEach {
            val uploadResult = UploadResult()
            uploadResult.file = it.imageUri
            uploadResult.name = it.fileName
            uploadList.add(uploadResult)
        }

        // Unlike uploadImageByOSS, a null or empty input reports success at once with an empty
        // list, so the caller always gets a callback.
        if (uploadList.isEmpty()) {
            method.invoke(1, uploadList)
            return
        }

        uploadImageByOSS(showLoading, uploadList, method)
    }
}
