/*
 * Presents one ad in a full-screen, title-less dialog fragment. The caller sets ad and
 * onDismissCallback before showing it, as QuitAdController does just before show. onCreateView
 * inflates the ad's layout and renders it into the container under the "mi1" placement. Dismissal
 * releases the ad and then runs the callback.
 */
package app.exit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ad.model.AdData
import ads.render.AdDisplayHelper
import com.taltero.singleapp.samoyed.R
import ui.AdDialogFragment
import ui.AdLayouts
import ui.DialogClickListener
import ui.ViewClickListener

/** The home's "mi1" ad in a dialog; the close button fades it out, a tap beside it closes it at once. */
class MainAdDialog : AdDialogFragment() {
    /**
     * Read only when the view is created and on dismissal, so it must be set before show. Left
     * null, no ad layout is inflated and render receives null for both the view and the ad.
     */
    var ad: AdData? = null
    var onDismissCallback: (() -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Fullscreen_DialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_main_ad, container, false)
        contentView = root.findViewById(R.id.ad_container)
        // The ad layout is inflated without a parent; render receives it together with the
        // container it goes into.
        val view = ad?.let { inflater.inflate(AdLayouts.layoutFor(it), null) }
        AdDisplayHelper.render(requireContext(), contentView as FrameLayout, view, ad, "mi1")
        root.setOnClickListener(DialogClickListener(this, 2))
        root.findViewById<View>(R.id.close).setOnClickListener(ViewClickListener(this, 0))
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss, and the ad is destroyed before onDismissCallback runs.
        AdDisplayHelper.destroy(ad)
        onDismissCallback?.invoke()
    }
}
