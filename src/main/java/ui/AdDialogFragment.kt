/*
 * Closing runs a ValueAnimator from 1 to 0 over 300 ms, passing each value to
 * AlphaAnimatorListener, and dismisses only in onAnimationEnd, so the fade plays out before the
 * dialog leaves.
 */
package ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.DialogFragment

/** A dialog whose [contentView] fades out before it closes. */
abstract class AdDialogFragment : DialogFragment() {
    lateinit var contentView: View

    fun close() {
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(AlphaAnimatorListener(this@AdDialogFragment, 0))
            addListener(object : AnimatorListenerAdapter() {
                // dismissAllowingStateLoss lets the close still finish when the animation ends
                // after the host has saved its state.
                override fun onAnimationEnd(animation: Animator) = dismissAllowingStateLoss()
            })
            duration = 300
            start()
        }
    }
}
