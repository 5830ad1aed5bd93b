package app.exit

import ad.listener.AdListener
import ad.manager.AdManager
import ad.model.AdData
import ads.render.AdDisplayHelper
import app.util.AdPlacementUtil
import dialog.DismissListenerList
import dialog.DismissListener

/**
 * Shows the home's ad dialogs: the "mi1" ad when the home resumes ([mainAdDialog]) and the "qdlg"
 * ad on the first back press ([quitDialog], with a button that leaves the app).
 */
class QuitAdController(var host: BaseActivity?) {
    var quitDialog: MainQuitNativeAdDialog? = null
    var mainAdDialog: MainAdDialog? = null

    /** Registered for the placement shown; once an ad has shown, the next one is preloaded. */
    val listener: AdListener = object : AdListener {
        override fun onAdImpression(ad: AdData?) {
            // An ad with no pid returns without preloading anything.
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo(ad?.pid ?: return))
        }
    }

    /** Returns false when there is no host to show in. */
    fun show(ad: AdData, isQuit: Boolean): Boolean {
        // With no host it returns false and shows nothing.
        val activity = host ?: return false
        // A full-screen (interstitial) ad shows over the activity; other formats go in a dialog.
        if (ad.info?.format == 2) {
            // A full-screen ad sets neither quitDialog nor mainAdDialog.
            AdDisplayHelper.renderInActivity(activity, ad, if (isQuit) "qdlg" else "mi1")
            return true
        }
        if (isQuit) {
            val dialog = MainQuitNativeAdDialog(activity, ad)
            dialog.onClose = QuitDialogCloseAction
            // The dialog's dismissal releases its ad and clears quitDialog.
            val dismissListeners = DismissListenerList()
            dismissListeners.dismissListeners += DismissListener(dialog, 1)
            dismissListeners.dismissListeners += DismissListener(this, 2)
            dialog.setOnDismissListener(DismissListener(dismissListeners, 0))
            quitDialog = dialog
            dialog.show()
        } else {
            val dialog = MainAdDialog()
            dialog.ad = ad
            dialog.onDismissCallback = ClearTargetAction(this)
            mainAdDialog = dialog
            dialog.show(activity.supportFragmentManager, "main_ad")
        }
        return true
    }
}
