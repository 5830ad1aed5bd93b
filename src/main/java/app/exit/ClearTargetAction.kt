package app.exit

import kotlin.jvm.internal.Lambda

class ClearTargetAction(private val target: QuitAdController) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        target.mainAdDialog = null
        return Unit
    }
}
