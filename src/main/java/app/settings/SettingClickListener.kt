/*
 * Handles clicks on two settings-screen controls, choosing behaviour by the mode fixed at
 * construction: mode 0 finishes the host activity, and every other mode records an event and then
 * opens a web page in a viewer app.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.AdPlacementUtil

class SettingClickListener(@JvmField val fragment: SettingsFragment, @JvmField val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.activity?.finish()
            }
            else -> {
                AdPlacementUtil.logEvent("Settings", "TOS", "Click")
                // Any Throwable from launching the view intent, such as no app able to open the
                // link, is caught, so the click then has no visible effect.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://blog.example/general/2020/06/10/Community-Guidelines/")
                    fragment.startActivity(intent)
                } catch (e: Throwable) {
                }
            }
        }
    }
}
