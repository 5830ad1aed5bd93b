/*
 * After a fixed wait, reveals the picked sticker by making it visible. An int animator then grows
 * its width and height through three pixel sizes while a burst animation plays. When the growth
 * ends, the gacha animation is hidden and the success title shown.
 */
package app.sticker.unlock

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import app.util.DensityUtils
import kotlinx.coroutines.delay

internal suspend fun StickerUnlockFragment.playSuccessAnimation() {
    // The binding is checked only after this 1601 ms wait, so nothing runs if the view is gone by
    // then.
    delay(1601)
    binding?.let { binding ->
        binding.gachaLottie.tag = "any"
        binding.randomStickerIv.visibility = View.VISIBLE
        ValueAnimator.ofInt(
            DensityUtils.dpToPx(58.0F),
            DensityUtils.dpToPx(90.0F),
            DensityUtils.dpToPx(180.0F),
        ).apply {
            addUpdateListener { animator ->
                // grow the revealed sticker to the animated size
                this@playSuccessAnimation.binding?.randomStickerIv?.let { view ->
                    val size = animator.animatedValue as Int
                    view.layoutParams = view.layoutParams.apply {
                        width = size
                        height = size
                    }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.burstLottie.playAnimation()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Reads the fragment's current binding, not the captured one, so a destroyed
                    // view is skipped.
                    this@playSuccessAnimation.binding?.run {
                        gachaLottie.visibility = View.GONE
                        gachaSuccessTitleSubtitle.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }
}
