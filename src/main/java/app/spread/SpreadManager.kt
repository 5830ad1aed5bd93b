package app.spread

/** The cross-promotion items shown after the stickers of a pack page. */
object SpreadManager {
    /**
     * Builds a new list on each call; each url is an asset path, not a web address.
     */
    fun getItems(): List<SpreadItem> = listOf(
        SpreadItem("https://blog.example/apps/keyboard/", "spread/spread_keyboard.png"),
        SpreadItem("https://blog.example/apps/wallpaper/", "spread/spread_wallpaper.png"),
    )
}
