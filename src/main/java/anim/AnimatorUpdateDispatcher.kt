/*
 * Routes animator frames to one of two effects chosen by kind: 0 fades a MaterialShapeDrawable,
 * and any other value moves and shrinks the guide's motion sticker between positions read from
 * MainFragment. target and argument are cast per kind, so a caller must pair each kind with
 * matching types or the cast throws ClassCastException.
 */
package anim

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import app.main.MainFragment
import app.viewbinding.GuideBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import app.util.DensityUtils

/** Animator update listener shared by several animations; [kind] selects which one is driven. */
class AnimatorUpdateDispatcher(val kind: Int, val target: Any, val argument: Any) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val tarLayout = target as AppBarLayout
                val background = argument as MaterialShapeDrawable
                // The Float is truncated toward zero, so 127.9 becomes alpha 127.
                val value = (animation.animatedValue as Float).toInt()
                background.setAlpha(value)
            }

            else -> {
                val fragment = target as MainFragment
                val guideBinding = argument as GuideBinding
                // Frames that arrive after the fragment's binding is cleared are ignored.
                if (fragment.binding == null) return
                val anim = animation.animatedValue as Float
                // Vertical offset that shrinks to zero as the sticker lands
                val jumpDistance = DensityUtils.dpToPx(40F) * (1.0f - anim)
                val motionSticker: View = guideBinding.motionSticker
                val lp = motionSticker.layoutParams as FrameLayout.LayoutParams
                // Linear interpolation from marginLeft to rewardOffset: with 100 and 300, progress
                // 0.5 gives 200.
                val leftMargin =
                    (fragment.marginLeft + (fragment.rewardOffset - fragment.marginLeft) * anim).toInt()
                val topMargin =
                    (fragment.marginTop + (fragment.giftOffset - fragment.marginTop) * anim - jumpDistance).toInt()
                lp.setMargins(leftMargin, topMargin, 0, 0)
                // Shrinks from motionSize to iconMargin: with 120 and 40, progress 0.5 gives 80.
                val animSize =
                    (fragment.motionSize - (fragment.motionSize - fragment.iconMargin) * anim).toInt()
                lp.width = animSize
                lp.height = animSize
                motionSticker.layoutParams = lp
            }
        }
    }
}
