package app.sticker.unlock

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.taltero.singleapp.samoyed.R

import app.util.AdPlacementUtil
import app.util.DensityUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnlockInitDataLambda(private val fragment: StickerUnlockFragment) {


    /**
     * Renders each unlock state into the view. A null binding skips only that state;
     * return@collect leaves the lambda, so collection goes on.
     */
    suspend operator fun invoke() {
        fragment.viewModel.state.collect {
            when (it) {
                is StickerUnlockState.LoadingState -> {
                    val fragmentStickerUnlockBinding = fragment.binding ?: return@collect
                    fragmentStickerUnlockBinding.frameEight.visibility = View.VISIBLE
                    fragmentStickerUnlockBinding.frameSix.visibility = View.GONE
                    fragmentStickerUnlockBinding.linearOne.visibility = View.GONE
                }
                is StickerUnlockState.UnavailableState -> {
                    AdPlacementUtil.logEvent(
                        "UnlockSticker",
                        "Fail"
                    )
                    val fragmentStickerUnlockBinding = fragment.binding ?: return@collect
                    // Failure shows the retry button and the fail area, hiding the others.
                    fragmentStickerUnlockBinding.materialCard.visibility = View.VISIBLE
                    fragmentStickerUnlockBinding.frameEight.visibility = View.GONE
                    fragmentStickerUnlockBinding.frameSix.visibility = View.GONE
                    fragmentStickerUnlockBinding.linearOne.visibility = View.VISIBLE

                }
                is StickerUnlockState.AvailableState -> {
                    val fragmentStickerUnlockBinding = fragment.binding ?: return@collect
                    val sticker = it.sticker
                    Glide.with(fragment)
                        .load(sticker.assetsPath)
                        .into(fragmentStickerUnlockBinding.icon)

                    // INVISIBLE rather than GONE keeps the preparing area's space in the layout.
                    fragmentStickerUnlockBinding.frameEight.visibility = View.INVISIBLE
                    fragmentStickerUnlockBinding.linearOne.visibility = View.GONE
                    fragmentStickerUnlockBinding.frameSix.visibility = View.VISIBLE
                    val animationOne = fragmentStickerUnlockBinding.animationTwo

                    with(animationOne) {
                        // Listeners are cleared so a repeated AvailableState does not stack them.
                        removeAllAnimatorListeners()
                        // The sticker stays hidden while the first animation plays; the delayed
                        // block below reveals it.
                        fragmentStickerUnlockBinding.icon.visibility = View.GONE
                        fragmentStickerUnlockBinding.linearTwo.visibility = View.VISIBLE
                        fragmentStickerUnlockBinding.titleText.text =
                            fragment.getString(R.string.premium_sticker_watch_ad_subtitle)
                        fragmentStickerUnlockBinding.linearThree.visibility = View.GONE

                        // Setting the listener replaces any earlier one, and each carries the
                        // current sticker.
                        fragmentStickerUnlockBinding.cardView
                            .setOnClickListener(UnlockClickListener(fragment, sticker))
                        AdPlacementUtil.logEvent(
                            "UnlockSticker", "Premium", "Unlock",
                            "Show"
                        )
                        fragmentStickerUnlockBinding.cardView.visibility = View.VISIBLE
                        // The tag stays null until the delayed block sets it to "any".
                        tag = null
                        playAnimation()
                    }
                    // Runs in the view lifecycle scope so it is cancelled with the view; the
                    // binding is read again after the wait because the view may be gone.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        delay(1601)
                        val fragmentStickerUnlockBinding = fragment.binding ?: return@launch
                        fragmentStickerUnlockBinding.animationTwo.tag = "any"

                        val animationTwo = fragmentStickerUnlockBinding.icon
                        animationTwo.visibility = View.VISIBLE
                        // Grows the sticker from 58dp through 90dp to 180dp, with width and height
                        // kept equal.
                        val valueAnimator = ValueAnimator.ofInt(
                            DensityUtils.dpToPx(58f), DensityUtils.dpToPx(90f), DensityUtils.dpToPx(180f)
                        )
                        valueAnimator.addUpdateListener { animation ->
                            // Resizes the sticker preview to the animated size.
                            val binding = fragment.binding ?: return@addUpdateListener
                            val size = animation.animatedValue as Int
                            val layoutParams = binding.icon.layoutParams
                            layoutParams.width = size
                            layoutParams.height = size
                            binding.icon.layoutParams = layoutParams
                        }
                        valueAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                // Uses the binding read after the delay.
                                fragmentStickerUnlockBinding.animationOne.playAnimation()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // The view may be destroyed by the time the animation ends.
                                val fragmentStickerUnlockBinding =
                                    fragment.binding ?: return
                                fragmentStickerUnlockBinding.frameSeven.visibility = View.VISIBLE
                                fragmentStickerUnlockBinding.animationTwo.visibility = View.GONE
                                fragmentStickerUnlockBinding.linearTwo.visibility = View.VISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }
                        })
                        valueAnimator.start()
                    }
                }
                is StickerUnlockState.SelectedState -> {
                    // Records success, then shows the result for the selected sticker.
                    AdPlacementUtil.logEvent("UnlockSticker", "Succ")
                    fragment.showUnlockResult(it.sticker, fragment)
                }
            }
        }

    }
}
