package app.exit

import android.view.View
import app.rate.RateDialog
import app.rate.RateListener
import app.settings.SettingsFragment
import app.sticker.detail.StickerDetailFragment
import app.util.AdPlacementUtil

/** Click listener of menu rows; [kind] selects the action and the target's type. */
class MenuClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind must match the target's type, or the cast throws; any other kind does nothing.
        when (kind) {
            4 -> {
                val context = (target as SettingsFragment).requireContext()
                AdPlacementUtil.logEvent("Settings", "Rate", "Click")
                // The listener is set before show, so the first rating reaches it.
                RateDialog(context).apply { listener = RateListener(context) }.show()
            }

            5 -> {
                // The sticker detail page's download: the permission's grant downloads the sticker.
                val fragment = target as StickerDetailFragment
                fragment.permissionLauncher.launch(fragment.storagePermission)
            }
        }
    }
}
