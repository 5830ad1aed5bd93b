package app.coroutine

import kotlin.coroutines.CoroutineContext

object ActiveFilter : Function2<Boolean, CoroutineContext.Element, Boolean> {
    /**
     * Fold step: stays true once any element seen so far is a JobElement.
     */
    override fun invoke(active: Boolean, element: CoroutineContext.Element) = active || element is JobElement
}
