package app.exit

import functions.ZeroArgAction
import kotlin.jvm.internal.Lambda

class ClearTargetAction(private val target: QuitAdController) : Lambda<Any?>(0), ZeroArgAction {
    override fun invoke(): Any? {
        target.quitFragment = null
        return Unit
    }
}
