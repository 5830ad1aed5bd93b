package app.coroutine

import kotlin.coroutines.Continuation

class ResumeHandler(
    continuation: UnitContinuation
) : CancelHandler() {

    @JvmField
    val continuation: Continuation<Unit> = continuation

    override fun invoke(cause: Throwable?) = onResumedWithUnit(cause)

    /**
     * The cause is ignored; the continuation always resumes successfully with Unit.
     */
    override fun onResumedWithUnit(error: Throwable?) = continuation.resumeWith(Result.success(Unit))
}
