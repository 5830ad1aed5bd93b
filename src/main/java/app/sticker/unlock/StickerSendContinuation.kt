package app.sticker.unlock

import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.AppContext
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

internal suspend fun StickerUnlockFragment.sendSticker(
    sticker: GachaSticker
) {
    // Any failure, including a null URI from the !!, is swallowed, so no chooser opens and
    // markSent is skipped.
    runCatching {
        stickerShareUri(sticker)!!.let { uri ->
            GachaManagerImpl.markSent(sticker.packId, sticker.stickerId)
            // The send is recorded before the chooser opens, so it counts even if the user
            // dismisses the chooser.
            ShareCompat.IntentBuilder(requireActivity())
                .setChooserTitle("Send to friends")
                .setType("image/png")
                .setStream(uri)
                .startChooser()
        }
    }
}

// Copies the sticker asset into a temp file and exposes it through the FileProvider; null on failure.
private suspend fun StickerUnlockFragment.stickerShareUri(
    sticker: GachaSticker
): Uri? = withContext(Dispatchers.IO) {
    runCatching {
        // In the cache directory, the FileProvider's root (and Android's temp folder).
        File.createTempFile(UUID.randomUUID().toString(), ".png", AppContext.appContext.cacheDir).let { file ->
            AppContext.appContext.assets.open(sticker.fileName).use {
                FileOutputStream(file).use { os -> it.copyTo(os) }
            }
            // Throws if the temp directory is not in that provider's paths; the caller then gets
            // null.
            FileProvider.getUriForFile(
                AppContext.appContext,
                AppContext.appContext.packageName + ".fileprovider",
                file,
            )
        }
    }.getOrNull()
}
