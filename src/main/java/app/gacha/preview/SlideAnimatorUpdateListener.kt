package app.gacha.preview

import android.animation.ValueAnimator
import android.view.View

/** Moves the target up from the given distance as the animation progresses. */
class SlideAnimatorUpdateListener(
    val target: View?,
    val distance: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast throws unless the animator produces Float values. Example: distance 400 at
        // progress 0.25 gives translationY 300.
        val progress = animator.animatedValue as Float
        target?.translationY = distance - (distance * progress)
    }
}
