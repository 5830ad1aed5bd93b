/*
 * Copies each Float frame of an animator into a view's alpha: kind 0 fades the AdDialogFragment
 * content view, and any other kind fades the mask of an ItemGachaStickerBinding; a target of the
 * wrong type for kind fails the cast.
 */
package ui

import android.animation.ValueAnimator
import app.viewbinding.ItemGachaStickerBinding

/** Applies the animated value as alpha to a view; [kind] selects the target. */
class AlphaAnimatorListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val dialog = target as AdDialogFragment
                val alpha = valueAnimator.animatedValue as Float
                dialog.contentView.alpha = alpha
            }

            else -> {
                val binding = target as ItemGachaStickerBinding
                val alpha = valueAnimator.animatedValue as Float
                binding.mask.alpha = alpha
            }
        }
    }
}
