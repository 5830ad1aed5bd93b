package app.exit

import ad.manager.AdManager
import app.util.AdPlacementUtil
import kotlin.jvm.internal.Lambda

object QuitDialogCloseAction : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        AdPlacementUtil.logEvent("Main", "Quit", "Cancel")
        val adManager = AdManager.instance
        if (adManager != null) {
            adManager.preloadAll(AdPlacementUtil.getAdInfo("qdlg"))
        }
        return Unit
    }
}
