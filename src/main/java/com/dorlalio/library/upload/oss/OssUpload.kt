/*
 * Uploads an image synchronously to an OSS bucket, using credentials fetched from an STS service
 * URL. Before sending, the content is read from its Uri and its format is detected by
 * ImageFormatHelper, defaulting to JPG; PNG and every other non-GIF format are re-encoded in
 * memory. GIFs, and any read, decode or compress failure, fall back to uploading the Uri itself.
 * On status 200 the bean gets a success status and a public URL, and a watermark job starts
 * asynchronously if one is set. Client and service exceptions from putObject reach the caller.
 */
package com.dorlalio.library.upload.oss

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.ImagePersistRequest
import com.alibaba.sdk.android.oss.model.ImagePersistResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dorlalio.library.upload.bean.UploadBean
import com.dorlalio.library.upload.interfaces.IUpload
import com.dorlalio.library.upload.utils.ImageFormatHelper
import com.dorlalio.library.upload.utils.UploadUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

class OssUpload(
    context: Context,
    stsServiceUrl: String,
    endpoint: String,
    bucketName: String,
    private val domain: String,
    private val enableLog: Boolean = true
) : IUpload {

    private val bucketName: String
    private val context: Context
    private val ossClient: OSS

    init {
        this.bucketName = bucketName
        //自定义STS获取方式
        val credentialProvider = OSSAuthCredentialsProvider(stsServiceUrl)
        // Connect timeout is 30 s and socket timeout is 60 s, with up to 5 concurrent requests and
        // 2 retries per failed request.
        val config = ClientConfiguration()
        config.connectionTimeout = 30 * 1000
        config.socketTimeout = 60 * 1000
        config.maxConcurrentRequest = 5
        config.maxErrorRetry = 2

        // Keeping the application context avoids holding a short-lived Activity for as long as the
        // uploader lives.
        this.context = context.applicationContext;
        ossClient = OSSClient(context, endpoint, credentialProvider, config)

        if (enableLog) {
            OSSLog.enableLog() //开启OSS日志
        }
    }

    override fun upload(uploadBean: UploadBean): UploadBean {
        // Keys are an optional folder, a hashed name and a suffix: path "img" with name "a.png"
        // gives "img/<hash>.png", and a blank path gives "<hash>.png".
        val path = if (!uploadBean.path.isNullOrEmpty()) uploadBean.path + "/" else ""
        // Mixing in the current time gives repeated uploads of the same name different keys,
        // unless they fall in the same millisecond.
        val uuid = UploadUtils.MD5(uploadBean.name + "_" + System.currentTimeMillis())
        var key = path + uuid + getPathSuffix(uploadBean.name)

        //文件后缀可能与真实格式不符,需要判断文件真实格式
        val format: ImageFormatHelper.FORMAT =
            ImageFormatHelper.getFormat(context, uploadBean.file) ?: ImageFormatHelper.FORMAT.JPG

        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var put: PutObjectRequest? = null
        try {
            var inputStream: InputStream? =
                context.applicationContext.contentResolver.openInputStream(uploadBean.file!!)
            val data: ByteArray? = inputStream?.use { it.readBytes() }
            // 解码失败时 compress 抛出异常,回退为直接上传原文件
            val decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data?.size ?: 0)

            when (format) {
                ImageFormatHelper.FORMAT.PNG -> {
                    // PNG content always gets a .png key, whatever the original suffix; other
                    // formats keep the suffix from getPathSuffix.
                    key = path + uuid + ".png"
                    val output = ByteArrayOutputStream()
                    //压缩
                    decodeByteArray.compress(Bitmap.CompressFormat.PNG, 100, output)
                    byteArrayOutputStream = output
                }
                // No re-encoding here, so the output stays null and the unchanged file is uploaded
                // from its Uri.
                ImageFormatHelper.FORMAT.GIF -> {
                }
                else -> {
                    val output = ByteArrayOutputStream()
                    decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, output)
                    byteArrayOutputStream = output
                }
            }

            if (byteArrayOutputStream != null) {
                put = PutObjectRequest(bucketName, key, byteArrayOutputStream.toByteArray())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Reached for GIFs and after any failure caught above.
        if (put == null) {
            put = PutObjectRequest(bucketName, key, uploadBean.file)
        }
        //同步上传
        val result: PutObjectResult = ossClient.putObject(put)
        if (result.statusCode == 200) {
            uploadBean.setSuccessStatus()
            // Domain "d" and key "img/x.png" give "d/img/x.png", since File.separator is "/" on
            // Android.
            uploadBean.url = domain + File.separator + key

            val waterMark = uploadBean.waterMark
            waterMark?.apply {
                // The persist request reads and writes the same bucket and key, so the watermarked
                // image replaces the upload; the URL is set before this job finishes.
                val style = "image/watermark," + buildWaterMark()
                val imagePersistRequest =
                    ImagePersistRequest(bucketName, key, bucketName, key, style)
                //异步处理水印
                ossClient.asyncImagePersist(
                    imagePersistRequest,
                    object : OSSCompletedCallback<ImagePersistRequest, ImagePersistResult> {
                        override fun onFailure(
                            request: ImagePersistRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            Log.d("Upload --> " + "onFailure", serviceException.toString())
                        }

                        override fun onSuccess(
                            request: ImagePersistRequest?,
                            result: ImagePersistResult?
                        ) {

                        }
                    })
            }
            if (enableLog) {
                Log.d("Upload --> OssUpload", result.toString())
                Log.d("Upload --> OssUpload", "上传结果: " + uploadBean.url ?: "")
            }
        } else {
            // The request id is kept as the error message so the failed call can be identified
            // later.
            uploadBean.uploadErrorCode = result.statusCode
            uploadBean.uploadErrorMessage = result.requestId
        }
        return uploadBean
    }

    /**
     * "a.png" gives ".png" and "a.tar.gz" gives ".gz"; "photo.", "photo", null and empty names all
     * give ".jpg".
     */
    private fun getPathSuffix(name: String?): String {
        return when {
            name == null || name.isEmpty() -> {
                ".jpg"
            }
            name.endsWith(".") -> {
                ".jpg"
            }
            name.lastIndexOf(".") >= 0 -> {
                name.substring(name.lastIndexOf("."))
            }
            else -> {
                ".jpg"
            }
        }
    }
}
