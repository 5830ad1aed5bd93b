/*
 * Saves the sticker's asset as <stickerId>.png under the public Pictures directory, in a folder
 * named after the app with its whitespace removed, and does the copy on the IO dispatcher. It then
 * hands the path and its MIME type to MediaScannerConnection. Any failure is logged instead of
 * thrown.
 */
package app.sticker.detail

import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.AppContext
import com.taltero.singleapp.samoyed.R
import logging.Logger

class StickerDownloadCoroutine(val fragment: StickerDetailFragment) {

    suspend fun download() {
        try {
            val downloadedFile = withContext(Dispatchers.IO) {
                try {
                    val externalPicturesFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val appName = AppContext.appContext.getString(R.string.app_name)
                    //去除空格
                    val whitespace: Pattern = Pattern.compile("\\s")
                    val matcher: Matcher = whitespace.matcher(appName)
                    // Removes every whitespace character, so an app name of "My App" gives the
                    // folder MyApp.
                    val appNameWithoutSpaces = matcher.replaceAll("")

                    //划入相册文件夹
                    val dir = File(externalPicturesFile, appNameWithoutSpaces)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }

                    // The name depends only on stickerId, and FileOutputStream truncates the file,
                    // so saving the same sticker again overwrites the earlier copy.
                    val file = File(dir, "${fragment.gachaSticker.stickerId}.png") // 设置要下载到的文件路径和文件名
                    AppContext.appContext.assets.open(fragment.gachaSticker.fileName).use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output)
                        }
                    }
                    file //正常返回file，异常走catch，返回null
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Null makes the !! below throw, and the outer catch logs that, so the scan
                    // runs only for a fully written file.
                    null
                }
            }!!
            val activity = fragment.requireActivity()
            // The MIME type is looked up from the extension, so a .png file gives image/png.
            MediaScannerConnection.scanFile(
                activity,
                arrayOf(downloadedFile.path),
                arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(downloadedFile.extension)),
                MediaScanCompletedListener()
            )
        } catch (ex: Throwable) {
            Logger.log(ex, Log.ERROR, "StickerDetail", "Download failed: ")
        }
    }
}
