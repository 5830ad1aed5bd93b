package app.exit

import android.view.View
import app.util.AdPlacementUtil

/** Click listener that needs no target; kind 1 is the settings version row. */
class VersionClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 1 logs an event; any other kind makes the click a no-op.
        if (kind == 1) AdPlacementUtil.logEvent("Settings", "Version", "Click")
    }
}
