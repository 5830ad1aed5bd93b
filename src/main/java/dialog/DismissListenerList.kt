package dialog

import android.content.DialogInterface

/** The dismiss listeners one dialog hands its dismissal to (through DismissListener kind 0). */
class DismissListenerList {
    /**
     * Backed by an ArrayList: not thread-safe, and one listener added twice is held twice.
     */
    val dismissListeners = mutableListOf<DialogInterface.OnDismissListener>()
}
