/*
 * Each time insets are applied, pads the unlock screen's root by the system bars' insets and
 * passes the insets on unchanged.
 */
package app.sticker.unlock

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.viewbinding.FragmentStickerUnlockBinding

/** Keeps the edge-to-edge unlock screen clear of the system bars. */
class WindowInsetsListener(private val binding: FragmentStickerUnlockBinding) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The padding is replaced rather than added to, so repeated inset dispatches do not
        // accumulate; any padding the layout set is overwritten.
        binding.root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
