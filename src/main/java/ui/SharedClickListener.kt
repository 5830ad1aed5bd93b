/*
 * Routes one click to the action its kind selects. Kinds 7 and 13 dismiss a dialog fragment. Kind
 * 14 logs a Settings/Privacy click, then opens the privacy URL in WebViewActivity. Other kinds do
 * nothing.
 */
package ui

import android.content.Intent
import android.view.View
import app.main.LoadingDialogFragment
import app.push.gacha.PushGotStickerDialog
import app.settings.SettingsFragment
import app.util.AdPlacementUtil
import com.calrolin.derivative.webview.WebViewActivity
import com.taltero.singleapp.samoyed.R

/** Click listener shared by several screens; [kind] selects the action and the target's type. */
class SharedClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The target is cast to the type its kind expects, so a wrong pairing throws
            // ClassCastException only when the view is clicked.
            7 -> (target as LoadingDialogFragment).dismissAllowingStateLoss()
            13 -> (target as PushGotStickerDialog).dismissAllowingStateLoss()
            14 -> {
                val fragment = target as SettingsFragment
                AdPlacementUtil.logEvent("Settings", "Privacy", "Click")
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.startActivity(
                    Intent(fragment.requireContext(), WebViewActivity::class.java)
                        .putExtra("URL_KEY", fragment.getString(R.string.privacy_url))
                )
            }
        }
    }
}
