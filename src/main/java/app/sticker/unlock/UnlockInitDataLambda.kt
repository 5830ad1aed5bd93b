/*
 * Drives the unlock screen from the view model's state flow: each emitted state decides which of
 * the preparing, success and fail areas is visible. An available sticker starts the gacha
 * animation and wires the unlock button. Then, 1601 ms later, it reveals the sticker with a
 * growing-size animation and a burst. A selected sticker is passed to showUnlockResult. Each step
 * reads fragment.binding again and does nothing for that step once the view is gone.
 */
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
     * Returns only when the flow completes or the calling coroutine is cancelled; each
     * return@collect below skips just the current state.
     */
    suspend operator fun invoke() {
        fragment.viewModel.state.collect {
            when (it) {
                is StickerUnlockState.LoadingState -> {
                    val fragmentStickerUnlockBinding = fragment.binding ?: return@collect
                    fragmentStickerUnlockBinding.preparingArea.visibility = View.VISIBLE
                    fragmentStickerUnlockBinding.gachaSuccessArea.visibility = View.GONE
                    fragmentStickerUnlockBinding.gachaFailArea.visibility = View.GONE
                }
                is StickerUnlockState.UnavailableState -> {
                    // The failure is logged even when the view is gone, because the binding check
                    // comes after it.
                    AdPlacementUtil.logEvent(
                        "UnlockSticker",
                        "Fail"
                    )
                    val fragmentStickerUnlockBinding = fragment.binding ?: return@collect
                    fragmentStickerUnlockBinding.failTryAgainButton.visibility = View.VISIBLE
                    fragmentStickerUnlockBinding.preparingArea.visibility = View.GONE
                    fragmentStickerUnlockBinding.gachaSuccessArea.visibility = View.GONE
                    fragmentStickerUnlockBinding.gachaFailArea.visibility = View.VISIBLE

                }
                is StickerUnlockState.AvailableState -> {
                    val fragmentStickerUnlockBinding = fragment.binding ?: return@collect
                    val sticker = it.sticker
                    Glide.with(fragment)
                        .load(sticker.assetsPath)
                        .into(fragmentStickerUnlockBinding.randomStickerIv)

                    // INVISIBLE rather than GONE keeps the preparing area's space in the layout.
                    fragmentStickerUnlockBinding.preparingArea.visibility = View.INVISIBLE
                    fragmentStickerUnlockBinding.gachaFailArea.visibility = View.GONE
                    fragmentStickerUnlockBinding.gachaSuccessArea.visibility = View.VISIBLE
                    val gachaLottie = fragmentStickerUnlockBinding.gachaLottie

                    with(gachaLottie) {
                        // Listeners left from an earlier AvailableState are dropped before the
                        // animation is played again.
                        removeAllAnimatorListeners()
                        // The sticker stays hidden until the delayed reveal below makes it
                        // visible.
                        fragmentStickerUnlockBinding.randomStickerIv.visibility = View.GONE
                        fragmentStickerUnlockBinding.gachaSuccessTitleSubtitle.visibility = View.VISIBLE
                        fragmentStickerUnlockBinding.gachaSuccessSubtitle.text =
                            fragment.getString(R.string.premium_sticker_watch_ad_subtitle)
                        fragmentStickerUnlockBinding.normalSuccessOperationContainer.visibility = View.GONE

                        fragmentStickerUnlockBinding.premiumUnlockButton
                            .setOnClickListener(UnlockClickListener(fragment, sticker))
                        AdPlacementUtil.logEvent(
                            "UnlockSticker", "Premium", "Unlock",
                            "Show"
                        )
                        fragmentStickerUnlockBinding.premiumUnlockButton.visibility = View.VISIBLE
                        // Inside with(gachaLottie), tag and playAnimation act on the animation
                        // view; its tag stays null until the coroutine below sets it to "any"
                        // after the delay.
                        tag = null
                        playAnimation()
                    }
                    // Launched in the view lifecycle's scope, so the delay and reveal are
                    // cancelled if the view is destroyed first; the binding is read again after
                    // the wait.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        delay(1601)
                        val fragmentStickerUnlockBinding = fragment.binding ?: return@launch
                        fragmentStickerUnlockBinding.gachaLottie.tag = "any"

                        val stickerView = fragmentStickerUnlockBinding.randomStickerIv
                        stickerView.visibility = View.VISIBLE
                        // Three key values make the size run from 58 dp to 90 dp to 180 dp,
                        // converted to pixels, over the animator's default duration.
                        val valueAnimator = ValueAnimator.ofInt(
                            DensityUtils.dpToPx(58f), DensityUtils.dpToPx(90f), DensityUtils.dpToPx(180f)
                        )
                        valueAnimator.addUpdateListener { animation ->
                            // Resizes the sticker preview to the animated size.
                            val binding = fragment.binding ?: return@addUpdateListener
                            // Width and height get the same value on every frame, so the preview
                            // stays square.
                            val size = animation.animatedValue as Int
                            val layoutParams = binding.randomStickerIv.layoutParams
                            layoutParams.width = size
                            layoutParams.height = size
                            binding.randomStickerIv.layoutParams = layoutParams
                        }
                        valueAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                // Starts the burst together with the sticker growth, using the
                                // binding read when the coroutine resumed.
                                fragmentStickerUnlockBinding.burstLottie.playAnimation()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                val fragmentStickerUnlockBinding =
                                    fragment.binding ?: return
                                // Once the sticker reaches full size, the mask appears and the
                                // gacha animation view is removed.
                                fragmentStickerUnlockBinding.mask.visibility = View.VISIBLE
                                fragmentStickerUnlockBinding.gachaLottie.visibility = View.GONE
                                fragmentStickerUnlockBinding.gachaSuccessTitleSubtitle.visibility = View.VISIBLE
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
                    AdPlacementUtil.logEvent("UnlockSticker", "Succ")
                    fragment.showUnlockResult(it.sticker, fragment)
                }
            }
        }

    }
}
