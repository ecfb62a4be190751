/*
 * Contract for a blocking upload that takes an UploadBean, records the outcome on it and returns
 * it.
 */
package com.dorlalio.library.upload.interfaces

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.dorlalio.library.upload.bean.UploadBean

interface IUpload {
    @Throws(ClientException::class, ServiceException::class)
    fun upload(uploadBean: UploadBean): UploadBean
}
