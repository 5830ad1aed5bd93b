package app.exit

import android.content.Intent
import android.view.View
import app.settings.SettingsFragment
import app.util.AdPlacementUtil
import com.taltero.singleapp.base.main.feedback.FeedbackEditActivity

/** Click listener shared by several dialogs and pages; [kind] selects the action and the target's type. */
class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            10 -> {
                val fragment = target as SettingsFragment
                AdPlacementUtil.logEvent("Settings", "Feedback", "Click")
                fragment.startActivity(Intent(fragment.requireContext(), FeedbackEditActivity::class.java))
            }
        }
    }
}
