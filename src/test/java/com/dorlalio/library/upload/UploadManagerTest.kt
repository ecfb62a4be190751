/*
 * Checks that UploadManager.upload, called with 99 as its second argument, does not throw. It must
 * return the bean marked unsuccessful, with uploadErrorCode -1 and knowErrorCode
 * UPLOAD_SOCKET_NULL.
 */
package com.dorlalio.library.upload

import com.dorlalio.library.upload.bean.UploadBean
import com.dorlalio.library.upload.bean.UploadCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UploadManagerTest {

    @Test
    fun anUploadWithoutAnUploaderFailsWithAKnownCode() {
        val bean = UploadManager.getInstance().upload(UploadBean().apply { name = "a.png"; path = "o/" }, 99)
        assertFalse(bean.isUploadSuccess)
        assertEquals(-1, bean.uploadErrorCode)
        assertEquals(UploadCode.UPLOAD_SOCKET_NULL, bean.knowErrorCode)
    }
}
