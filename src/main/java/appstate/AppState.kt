package appstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Nothing is cached: each access reads the process lifecycle afresh, and RESUMED also counts as at
 * least STARTED.
 */
object AppState {
    /** True while an activity of the app is started. */
    val isForeground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
