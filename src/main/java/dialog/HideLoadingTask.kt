package dialog

/** Closes the loading dialog ShowLoadingTask showed, if any. */
class HideLoadingTask : Runnable {
    override fun run() {
        // With no dialog shown this does nothing. Clearing shown makes a second run do nothing
        // too.
        ShowLoadingTask.shown?.dismiss()
        ShowLoadingTask.shown = null
    }
}
