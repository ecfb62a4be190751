/*
 * Process-wide singleton that sends an UploadBean to an uploader registered under an integer type,
 * and records any failure on that bean instead of throwing. Call init first, since initOss reads
 * the applicationContext that init sets, then call initOss or initOssWhenNull to register the OSS
 * uploader under TYPE_UPLOAD_OSS. upload picks the uploader by type, defaulting to the type given
 * to init, and returns the same bean it received.
 */
package com.dorlalio.library.upload

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.dorlalio.library.upload.bean.UploadBean
import com.dorlalio.library.upload.bean.UploadCode
import com.dorlalio.library.upload.interfaces.IUpload
import com.dorlalio.library.upload.oss.OssUpload
import java.net.SocketTimeoutException

class UploadManager private constructor(){

    /**
     * Uploaders keyed by type; only TYPE_UPLOAD_OSS is registered here.
     */
    private val uploadObjects = HashMap<Int,IUpload>()
    private var defaultUploadType = TYPE_UPLOAD_OSS
    private lateinit var applicationContext: Context
    private var enableLog = false

    fun init(context: Context, enableLog : Boolean, defaultType: Int = TYPE_UPLOAD_OSS): UploadManager{
        this.applicationContext = context.applicationContext
        this.enableLog = enableLog
        this.defaultUploadType = defaultType
        return this
    }

    /**
     * Replaces any OSS uploader already registered.
     */
    fun initOss(bucketName: String, stsServiceUrl: String, endpoint: String, domain: String, enableLog: Boolean): UploadManager{
        val ossUpload = OssUpload(applicationContext, stsServiceUrl, endpoint, bucketName, domain, enableLog)
        uploadObjects[TYPE_UPLOAD_OSS] = ossUpload
        return this
    }

    fun initOssWhenNull(bucketName: String, stsServiceUrl: String, endpoint: String, domain: String, enableLog: Boolean): UploadManager{
        if (uploadObjects[TYPE_UPLOAD_OSS] == null){
            initOss(bucketName, stsServiceUrl, endpoint, domain, enableLog)
        }
        return this
    }

    fun upload(uploadBean : UploadBean): UploadBean {
        return upload(uploadBean, defaultUploadType)
    }

    fun upload(uploadBean : UploadBean, type : Int) : UploadBean {
        try {
            val upload = uploadObjects[type]
            // A missing uploader for the type and a null result from it are reported the same way,
            // with code -1 and UPLOAD_SOCKET_NULL.
            if (upload == null || upload.upload(uploadBean) == null){
                uploadBean.uploadErrorCode = -1
                uploadBean.uploadErrorCodeStr = UploadCode.UPLOAD_SOCKET_NULL
                uploadBean.uploadErrorMessage = ""
            }
        } catch (e : Exception) {
            // Every exception starts as -1 with UPLOAD_EXCEPTION_CODE; the branches below only
            // refine this, and other exception types keep these values.
            uploadBean.uploadErrorCode = -1
            uploadBean.uploadErrorCodeStr = UploadCode.UPLOAD_EXCEPTION_CODE
            when(e){
                is ClientException -> {
                    if ( e.cause is SocketTimeoutException) {
                        uploadBean.uploadErrorCodeStr = UploadCode.UPLOAD_SOCKET_TIMEOUT_CODE
                    } else {
                        // A cause whose message contains this text is treated as a closed stream;
                        // any other ClientException falls back to UPLOAD_SERVICE_EXCEPTION_CODE.
                        if (e.cause != null && e.cause!!.message != null && e.cause!!.message!!.contains("unexpected end of stream on")){
                            uploadBean.uploadErrorCodeStr = UploadCode.UPLOAD_EXCEPTION_STREAM_CLOSE
                        } else {
                            uploadBean.uploadErrorCodeStr = UploadCode.UPLOAD_SERVICE_EXCEPTION_CODE
                        }
                    }
                }
                is ServiceException -> {
                    // Service errors keep the status code and error code carried by the exception
                    // itself.
                    uploadBean.uploadErrorCode = e.statusCode
                    uploadBean.uploadErrorCodeStr = e.errorCode
                }
            }
            uploadBean.uploadErrorMessage = e.message
        }
        return uploadBean
    }


    companion object {
        const val TYPE_UPLOAD_OSS = 1

        private val uploadManager: UploadManager by lazy {
            UploadManager()
        }

        fun getInstance(): UploadManager = uploadManager
    }
}
