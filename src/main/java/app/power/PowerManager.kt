package app.power

/** The energy store; only its instance so far (the home screen's members come with the home code). */
object PowerManager {
    @JvmStatic
    val instance: PowerManager
        get() = this
}
