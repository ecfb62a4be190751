/*
 * Builds file paths in the app's external files directory and passes stream writing and name
 * extraction to utilcode's FileIOUtils and FileUtils.
 */
package com.dorlalio.library.base.utils

import android.content.Context

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.io.InputStream

object LibFileUtils {
    fun createFilePathInExternalFiles(context: Context, fileName: String, deleteWhenExists:Boolean = true): String? {
        return try {
            // If getExternalFilesDir returns null, the File has no parent and fileName becomes a
            // relative path.
            var file = File(context.getExternalFilesDir(null)?.absolutePath, fileName);
            // Only deletes; nothing is created, so the returned path may name a file that does not
            // exist yet.
            if(file.exists() && deleteWhenExists)file.delete()
            file.absolutePath
        }catch (e:Exception){
            null
        }
    }

    fun writeFileFromIS(filePath: String?, inputStream: InputStream,append:Boolean = true): Boolean {
        return FileIOUtils.writeFileFromIS(filePath,inputStream,append)
    }

    fun getFileNameByPath(filePath:String?):String?{
        return FileUtils.getFileName(filePath)
    }
}
