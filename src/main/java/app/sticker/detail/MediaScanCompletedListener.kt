package app.sticker.detail

import android.media.MediaScannerConnection
import android.net.Uri
import logging.Logger

/** Logs where the media scanner put a downloaded sticker. */
class MediaScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // The uri is null when the file was not added to the media store.
        Logger.debug("StickerDetail", "Downloaded $path as $uri")
    }
}
