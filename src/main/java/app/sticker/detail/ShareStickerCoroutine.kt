/*
 * Copies the sticker's asset into a new, uniquely named PNG in the cache directory on the IO
 * dispatcher. It then exposes that file through a FileProvider content URI, records the send with
 * GachaManagerImpl and opens an image/png share chooser. Any failure along the way ends silently
 * in the outer catch.
 */
package app.sticker.detail

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.calrolin.gacha.GachaManagerImpl
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.AppContext

class ShareStickerCoroutine(val fragment: StickerDetailFragment) {
    suspend fun share() {
        try {
            // The block yields null on any failure. The !! after it turns that null into an
            // exception, which the outer catch takes, so markSent and the chooser run only once a
            // URI exists.
            val shareFile = withContext(Dispatchers.IO) {
                try {
                    // In the cache directory, the FileProvider's root (and Android's temp folder).
                    val file = File.createTempFile(UUID.randomUUID().toString(), ".png", AppContext.appContext.cacheDir) // 设置要下载到的文件路径和文件名
                    AppContext.appContext.assets.open(fragment.gachaSticker.fileName).use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output)
                        }
                    }
                    // The authority must match a FileProvider that covers the cache directory,
                    // otherwise getUriForFile throws and the block returns null.
                    FileProvider.getUriForFile(
                        AppContext.appContext,
                        AppContext.appContext.packageName + ".fileprovider",
                        file
                    )
                } catch (e: Throwable) {
                    null
                }
            }!!
            // 记录sticker点击事件
            GachaManagerImpl.markSent(fragment.gachaSticker.packId, fragment.gachaSticker.stickerId)

            val activity = fragment.requireActivity()
            ShareCompat.IntentBuilder(activity)
                .setChooserTitle("Send to friends")
                .setType("image/png")
                .setStream(shareFile)
                .startChooser()
        } catch (ex: Throwable) {
            //不处理
        }
    }
}
