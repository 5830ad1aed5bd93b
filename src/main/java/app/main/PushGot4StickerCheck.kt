package app.main

import android.os.Bundle
import app.AppContext
import app.push.gacha.PushGotStickerDialog

/** When the home was opened from the "get sticker" push, shows PushGotStickerDialog with stickers to unlock. */
class PushGot4StickerCheck(val fragment: MainFragment) {
    /**
     * Fragment transactions below must run on the main thread.
     */
    suspend fun run() {
        // A null result means nothing to show, and the flag below is then left unset.
        val list = fragment.viewModel.startPushBackCheck() ?: return
        // This flag is set even when state is saved and no dialog is shown.
        AppContext.put(true, "prevent_mi_once")
        // Showing a dialog after state is saved throws, so in that case the dialog is skipped and
        // this list is not shown.
        if (!fragment.isStateSaved) {
            // Dismiss existing dialog if any
            val existingFragment =
                fragment.childFragmentManager.findFragmentByTag("PushGot4StickerDialogFragment")
            if (existingFragment != null) {
                val ft = fragment.childFragmentManager.beginTransaction()
                ft.remove(existingFragment)
                // commitNow removes the old dialog at once, so two fragments never share this tag.
                ft.commitNow()
            }
            val dialog = PushGotStickerDialog()
            val bundle = Bundle()
            // Copied into an ArrayList because the bundle takes only that type; the elements must
            // be Parcelable.
            bundle.putParcelableArrayList("data", ArrayList(list))
            dialog.arguments = bundle
            // This tag must match the lookup above, or the old dialog would not be found.
            dialog.show(fragment.childFragmentManager, "PushGot4StickerDialogFragment")
        }
    }
}
