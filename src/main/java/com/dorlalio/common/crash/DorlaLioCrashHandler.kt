/*
 * Uncaught-exception handler that writes the throwable's stack trace to a text file under the
 * given directory, then hands the crash to whichever default handler existed when this one was
 * built. Files go into one subdirectory per day named yyyy-MM-dd and are named by time of day to
 * the millisecond.
 */
package com.dorlalio.common.crash

import com.blankj.utilcode.util.FileIOUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

class DorlaLioCrashHandler(private val filePath:String):Thread.UncaughtExceptionHandler {
    /**
     * Captured once at construction; handlers installed later are not chained.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * This method is invoked when the given thread terminates due to the
     * given uncaught exception.
     *
     *
     * Any exception thrown by this method will be ignored by the Java
     * Virtual Machine.
     *
     * @param t the thread
     * @param e the exception
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            saveThrowableMessage(getStackTraceInfo(e))
        } finally {
            // In finally so the previous handler still runs if writing the file throws.
            previousHandler?.uncaughtException(t, e)
        }
    }

    private fun getStackTraceInfo(e:Throwable):String{
        var pw: PrintWriter? = null
        val sw  = StringWriter()
        try {
            pw = PrintWriter(sw)
            e.printStackTrace(pw)
        }catch (err:Exception){
        } finally {
            pw?.close()
        }
        return sw.toString()
    }

    private fun createFilePath():String{
        val date = Date()
        val dateDir = SimpleDateFormat("yyyy-MM-dd").format(date)
        val file = File(filePath,dateDir)

        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    private fun createFileName():String{
        val date = Date()
        // A crash at 14:03:07.250 is saved as 14-03-07-250.txt; two crashes in the same
        // millisecond get the same name.
        return SimpleDateFormat("HH-mm-ss-SSS").format(date)+".txt"
    }

    private fun saveThrowableMessage(stackTraceInfo:String?){
        if (stackTraceInfo == null || stackTraceInfo.isEmpty())
            return

        val dirPath = createFilePath()
        val fileName = createFileName()
        val filePath = File(dirPath,fileName).absolutePath

        // Append is false, so an existing file with the same name is overwritten.
        FileIOUtils.writeFileFromIS(filePath,stackTraceInfo!!.toByteArray().inputStream(),false)
    }
}
