package app.exit

import ad.manager.AdManager
import ads.AdPlacementUtil
import functions.ZeroArgAction
import kotlin.jvm.internal.Lambda

object ShowQuitDialog : Lambda<Any?>(0), ZeroArgAction {
    override fun invoke(): Any? {
        AdPlacementUtil.logEvent("Main", "Quit", "Cancel")
        val adManager = AdManager.instance
        if (adManager != null) {
            adManager.preloadAll(AdPlacementUtil.buildPlacement("qdlg"))
        }
        return Unit
    }
}
