package app.coroutine

import app.symbols.StateSymbols
import app.threadcontext.restoreThreadContext
import app.threadcontext.updateThreadContext
import app.util.AdPlacementUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

abstract class AbstractCoroutine<in T>(
    parentContext: CoroutineContext,
    active: Boolean
) : JobSupport(active), ParentJob, Continuation<T> {

    init {
        // Links to the Job in the parent context, which may be null.
        initParentJob(parentContext[Job.Key])
    }

    @Suppress("LeakingThis")
    final override val context: CoroutineContext = parentContext + this

    final override val coroutineContext: CoroutineContext get() = context

    final override fun nameString(): String = "${javaClass.simpleName} was cancelled"

    final override fun handleJobException(exception: CompletionHandler) {
        CoroutineExceptionHandlers.handleCoroutineException(context, exception)
    }

    override fun debugString(): String = super.debugString()

    /**
     * A CompletedExceptionally state goes to onCancelled; any other state is cast unchecked to T
     * and passed to onSuccess.
     */
    final override fun onCompletionInternal(state: Any?) {
        if (state is CompletedExceptionally) {
            val cause = state.cause
            val handled = state.handled
            onCancelled(cause, handled)
        } else {
            @Suppress("UNCHECKED_CAST")
            onSuccess(state as T)
        }
    }

    open fun onResumed(state: Any?) = afterResume(state)

    override val isActive: Boolean
        get() = super.isActive

    open fun onCancelled(cause: Throwable, handled: Boolean) {}

    open fun onSuccess(value: T) {}

    // start: 1 = resume through the dispatcher, 2 = do nothing, 3 = resume the intercepted
    // continuation directly, 4 = run the block in the current thread.
    fun start(start: Int, receiver: AbstractCoroutine<*>, block: suspend AbstractCoroutine<*>.() -> T): Unit {
        when (start) {
            // Mode 0 throws NullPointerException; values above 4 reach the else branch.
            0 -> throw NullPointerException()
            1 -> try {
                AdPlacementUtil.resumeCancellableWith(block.createCoroutineUnintercepted(receiver, this).intercepted(), Unit, null)
            } catch (e: Throwable) {
                resumeWith(Result.failure(e))
                throw e
            }
            2 -> {}
            3 -> block.createCoroutineUnintercepted(receiver, this).intercepted().resumeWith(Result.success(Unit))
            4 -> {
                val value = try {
                    val context = this.context
                    // The coroutine's thread context is installed only for the direct call and
                    // restored even if the block throws.
                    val oldValue = updateThreadContext(context, null)
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (block as Function2<AbstractCoroutine<*>, Continuation<T>, Any?>).invoke(receiver, this)
                    } finally {
                        restoreThreadContext(context, oldValue)
                    }
                } catch (e: Throwable) {
                    // A synchronous throw completes the coroutine exceptionally and is not
                    // rethrown.
                    resumeWith(Result.failure(e))
                    return
                }
                // A suspended block resumes this continuation itself later; completing here as
                // well would complete it twice.
                if (value !== COROUTINE_SUSPENDED) {
                    @Suppress("UNCHECKED_CAST")
                    resumeWith(Result.success(value as T))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    final override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        // Failures are wrapped as not yet handled; a success passes its raw value, which may be
        // null.
        val state = makeCompletingOnce(if (exception != null) CompletedExceptionally(exception, false) else result.getOrNull())
        // PENDING_COMPLETION skips onResumed; any other state is passed on.
        if (state === StateSymbols.PENDING_COMPLETION) {
            return
        }
        onResumed(state)
    }
}
