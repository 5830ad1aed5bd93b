/*
 * Runs when the quit dialog is cancelled. It logs a Main/Quit/Cancel event, then preloads the
 * "qdlg" placement's ads if an AdManager instance exists.
 */
package app.exit

import ad.manager.AdManager
import app.util.AdPlacementUtil

object QuitDialogCloseAction : () -> Any? {
    override fun invoke(): Any? {
        AdPlacementUtil.logEvent("Main", "Quit", "Cancel")
        val adManager = AdManager.instance
        if (adManager != null) {
            adManager.preloadAll(AdPlacementUtil.getAdInfo("qdlg"))
        }
        return Unit
    }
}
