/*
 * Callback that clears the controller's main ad dialog and returns Unit.
 */
package app.exit


class ClearTargetAction(private val target: QuitAdController) : () -> Any? {
    override fun invoke(): Any? {
        target.mainAdDialog = null
        return Unit
    }
}
