package app.push.gacha

// Drops the dialog's reference to its loading dialog.
class ResetDialogAction(val owner: PushGotStickerDialog) : () -> Unit {
    /**
     * After this runs, the ad callbacks' dismiss calls on loadingDialog do nothing.
     */
    override fun invoke() {
        owner.loadingDialog = null
    }
}
