package app.main

/** What the home's buttons ask of it, through MainViewModel.uiEvent. */
sealed class BindEvent {
    /**
     * Objects, so an event carries no data and compares by identity.
     */
    object OnAchieveBtnClicked : BindEvent()
    object OnReloadDataClicked : BindEvent()
    object OnMakeStickerBtnClicked : BindEvent()
}
