/*
 * Presenter for the city-express order confirmation screen, which reports every result to the view
 * through `onCallBack` with a numeric code. `requestCityExpressOrder` loads the order info,
 * fetching a station first when none is known (code 0 for the station, 1 for the order), and then
 * chains `listWeight` (code 4). `submitOrder` runs one chain: upload the images, submit the order
 * with their URLs, optionally call the pay model, then report code 2.
 */
package com.dorlalio.takeaways.module.cityexpress.order.confirm

import android.net.Uri
import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.cityexpress.CityExpressSubmitOrderBean
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.cityexpress.index.CityExpressIndexModel
import com.dorlalio.takeaways.module.common.upload.UploadModel
import com.dorlalio.takeaways.module.pay.base.BasePayModel
import com.dorlalio.takeaways.utils.buildUploadPath
import com.dorlalio.takeaways.utils.showToast
import io.reactivex.rxjava3.core.Observable

class CityExpressConfirmOrderPresenter(v: CityExpressConfirmOrderContract.View) : CityExpressConfirmOrderContract.Presenter(v, CityExpressConfirmOrderModel()) {

    /**
     * Created lazily on the first `submitOrder` call and reused for later submissions.
     */
    private val uploadModel: UploadModel by lazy { UploadModel() }

    /**
     * 没有站点时先查询站点，再请求订单信息
     */
    override fun requestCityExpressOrder(params: HashMap<String, Any>, stationInfoBean: StationInfoBean?) {
        (if (stationInfoBean?.station_id == null || stationInfoBean.station_id == 0) {
            // Taken when the bean is null or its `station_id` is null or 0. The station is fetched
            // and passed to the view as code 0 before the order request runs inside `flatMap`.
            CityExpressIndexModel().requestCityExpressStation()
                    .schedulersThread()
                    .doOnNext { stationInfoBean ->
                        mView.onCallBack(0, stationInfoBean)
                    }
                    .flatMap {
                        // `station_id` is read from `mView.stationId` after the code-0 callback
                        // has run, not from the fetched bean, and is stored as a string.
                        params["station_id"] = mView.stationId.toString()
                        mModel.requestCityExpressOrder(params)
                    }
        } else {
            // Even with a valid bean, the id comes from the view, not from `stationInfoBean`.
            params["station_id"] = mView.stationId.toString()
            mModel.requestCityExpressOrder(params)
        })
                .bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver<CityExpressSubmitOrderBean>(false, true, mView) {
                    override fun onSuccess(data: CityExpressSubmitOrderBean?) {
                        mView.onCallBack(1, data)
                        // The weight list is requested only after the order info loads
                        // successfully.
                        listWeight()
                    }

                    override fun onFail(code: Int, message: String?) {
                        super.onFail(code, message)
                        // Both address keys must hold numeric strings, or the cast and `toInt`
                        // throw. With "0" and "0", no toast beyond whatever `super.onFail` shows.
                        val fromAddressId = (params["product_address_id"] as String).toInt()
                        val toAddressId = (params["user_address_id"] as String).toInt()
                        if (fromAddressId > 0 || toAddressId > 0) {
                            showToast(message)
                        }
                    }
                })
    }

    private fun listWeight() {
        CityExpressIndexModel().requestCityExpressWeightList()
                .bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver<List<String>>(false, true, mView) {
                    override fun onSuccess(data: List<String>?) {
                        mView.onCallBack(4, data)
                    }
                })
    }

    /**
     * 提交订单：先上传图片，再提交订单，不需要用户支付时直接发起支付
     * */
    override fun submitOrder(params: HashMap<String, Any>, imageUrl: List<Uri>) {
        (mView as? IActivityInterface)?.showLoadingDialog(null)
        // Each Uri becomes an upload entry under the "o/" path, named by the current milliseconds
        // plus ".png".
        val list = imageUrl.map {
            UploadResult().apply {
                file = it
                path = buildUploadPath("o/")
                name = "${System.currentTimeMillis()}.png"
            }
        }.toList()
        uploadModel.uploadImageByOSS(list).flatMap {
            val urlList = ArrayList<String>()
            var errorCode = ""
            val failedMsg = mView.activityOrContext.getString(R.string.upload_failed)
            var errorMessage = ""
            it?.apply {
                // The loop stops at the first failed upload. That entry's error code is kept if
                // present, and its message, or the generic upload-failed text, becomes the error
                // message.
                for (uploadResult in this) {
                    if (uploadResult.isUploadSuccess) {
                        uploadResult.url?.let { u -> urlList.add(u) }
                    } else {
                        errorCode = uploadResult.knowErrorCode ?: errorCode
                        errorMessage = uploadResult.uploadErrorMessage ?: failedMsg
                        break
                    }
                }
            }
            // A count mismatch aborts the chain before submitting. For example, 3 images where the
            // second fails with code "E1" give "<upload failed>(E1)". A success with a null url
            // also counts as a mismatch.
            if (list.size != urlList.size) {
                val errorMsg = when {
                    errorCode.isEmpty() -> {
                        errorMessage
                    }
                    else -> {
                        "$failedMsg($errorCode)"
                    }
                }
                throw ServicesException(-1, errorMsg)
            }

            // URLs are stored in upload order, so they follow the order of `imageUrl`.
            params["images"] = urlList
            mModel.submitOrder(params)
        }.flatMap { orderBean ->
            if (!orderBean.isNeedToPay()) {
                // Payment is called only when the order reports no payment needed, passing
                // `order_no` or "". The pay result is discarded and the submitted order is emitted
                // instead.
                BasePayModel().pay(orderBean.order_no ?: "", 99, 4)
                        .flatMap {
                            Observable.just(orderBean)
                        }
            } else {
                Observable.just(orderBean)
            }
        }.bindEventAndSchedulersThread(mView as BaseView).subscribe(object : DorlaLioCommonObserver<CityExpressSubmitOrderBean>(true, false, mView) {
            override fun onSuccess(data: CityExpressSubmitOrderBean?) {
                (mView as? IActivityInterface)?.hideLoadingDialog()
                // Code 2 tells the view that the submission, and any payment, completed.
                mView.onCallBack(2, data)
            }

            override fun onFail(code: Int, message: String?) {
                // The loading dialog is hidden after the base failure handling, so it closes on
                // upload, submit or pay errors alike.
                super.onFail(code, message)
                (mView as? IActivityInterface)?.hideLoadingDialog()
            }
        }
        )
    }
}
