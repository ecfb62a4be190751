/*
 * Prepares a file path in the app's external files directory and writes and names files by
 * delegating to the utility library's file helpers.
 */
package com.dorlalio.common.utils

import android.content.Context
import com.blankj.utilcode.util.FileIOUtils
import java.io.File
import java.io.InputStream

object LibFileUtils {

    fun createFilePathInExternalFiles(
        context: Context,
        fileName: String
    ): String? {
        var filePath: String? = null
        try {
            val externalFilesDir = context.getExternalFilesDir(null)
            val fileObject = File(externalFilesDir?.absolutePath, fileName)
            // An existing file is deleted so the path starts empty, even though writeFileFromIS
            // appends by default. Any exception leaves the returned path null.
            if (fileObject.exists()) {
                fileObject.delete()
            }
            filePath = fileObject.absolutePath
        } catch (e: Exception) {
        }
        return filePath
    }

    fun writeFileFromIS(
        filePath: String?,
        inputStream: InputStream,
        append: Boolean = true
    ): Boolean {
        return FileIOUtils.writeFileFromIS(filePath, inputStream, append)
    }

    fun getFileNameByPath(filePath: String?): String {
        return com.blankj.utilcode.util.FileUtils.getFileName(filePath)
    }

}
