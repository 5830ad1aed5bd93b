package dialog

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog

/** Shows the app's one loading dialog with [text] over [activity]; HideLoadingTask closes it. */
@Suppress("DEPRECATION")
class ShowLoadingTask(val activity: Activity?, val text: String, val cancelable: Boolean) : Runnable {
    override fun run() {
        // Any earlier dialog is closed first, so shown holds at most one dialog.
        HideLoadingTask().run()
        // With no live activity the earlier dialog is still closed, and nothing new is shown.
        if (activity == null || activity.isFinishing) return
        shown = ProgressDialog.show(activity, null, text, true, cancelable)
    }

    companion object {
        var shown: Dialog? = null
    }
}
