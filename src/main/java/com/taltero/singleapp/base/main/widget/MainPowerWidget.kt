/*
 * Draws a power meter as a row of small bar images inside the inflated layout's container and
 * shows a "full" label only when the level is at the top. Setting maxPower rebuilds the bars, and
 * setPower then repaints each one as lit or off. The binding must be assigned before maxPower is
 * set, because its setter works on the binding's container.
 */
package com.taltero.singleapp.base.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.taltero.singleapp.samoyed.R
import app.util.DensityUtils
import app.viewbinding.WidgetMainPowerBinding

class MainPowerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    var maxPower = 5
        set(value) {
            field = value

            // Rebuilding from scratch keeps exactly maxPower bars. Every new bar starts with the
            // lit drawable, so setPower must be called again to show a real level.
            binding.viewPowerContainer.removeAllViews()
            repeat(value) {
                // The view is added before its layout params are read, so the container has
                // already given it params. The cast below then works because the container is a
                // LinearLayout.
                ImageView(context)
                    .also { iv -> iv.adjustViewBounds = true }
                    .also(binding.viewPowerContainer::addView)
                    .also { iv -> iv.setImageResource(R.drawable.gradient_power_link) }
                    .also { iv ->
                        val lp = iv.layoutParams as LinearLayout.LayoutParams
                        lp.width = DensityUtils.dpToPx(4f)
                        lp.height = DensityUtils.dpToPx(14f)
                        lp.gravity = Gravity.CENTER
                        lp.setMargins(DensityUtils.dpToPx(2f), 0, DensityUtils.dpToPx(2f), 0)
                        iv.layoutParams = lp
                    }
            }
        }

    lateinit var binding: WidgetMainPowerBinding

    init {
        binding = WidgetMainPowerBinding.bind(View.inflate(context, R.layout.view_widget_main_power, this))
        // The field initializer does not run the setter, so this assignment is what builds the
        // first five bars.
        maxPower = 5
        setPower(4)
    }

    fun setPower(power: Int) {
        binding.run {
            // The label shows only on an exact match. With maxPower 5, power 6 lights all five
            // bars but hides the label.
            fullTv.isVisible = power == maxPower
            // Bars with an index below power are lit. With maxPower 5 and power 4, indices 0 to 3
            // are lit and index 4 is off.
            repeat(viewPowerContainer.childCount) { i ->
                ((viewPowerContainer.getChildAt(i)) as ImageView).setImageResource(
                    if (i < power) R.drawable.gradient_power_link
                    else R.drawable.gradient_power_off
                )
            }
        }
    }
}
