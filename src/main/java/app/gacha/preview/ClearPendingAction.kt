package app.gacha.preview

/** Clears the loading dialog reference of GachaPreviewBottomSheet. */
class ClearPendingAction(val sheet: GachaPreviewBottomSheet) : () -> Unit {
    /**
     * Only drops the reference; nothing here dismisses the dialog.
     */
    override fun invoke() { sheet.loadingDialog = null }
}
