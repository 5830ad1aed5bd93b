/*
 * Builds the quit dialog around a given ad. The constructor stores the ad in ExitDialog's ad
 * field, and onCreate inflates the layout and renders that ad under "qdlg". The close button goes
 * through DialogClickListener kind 3, while the quit button dismisses the dialog and finishes the
 * host activity.
 */
package app.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ad.model.AdData
import ads.render.AdDisplayHelper
import com.taltero.singleapp.samoyed.R
import exit.ExitDialog
import ui.AdLayouts
import ui.DialogClickListener

/** The quit dialog: the "qdlg" ad, a button that leaves the app and a close button ([onClose]). */
class MainQuitNativeAdDialog(private val host: BaseActivity, ad: AdData) : ExitDialog(host) {
    var onClose: (() -> Any?)? = null

    init {
        // Set at construction, before onCreate runs, so the render call there finds the ad.
        this.ad = ad
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_main_quit, null)
        setContentView(root)
        val view = ad?.let { layoutInflater.inflate(AdLayouts.layoutFor(it), null) }
        AdDisplayHelper.render(context, root.findViewById<FrameLayout>(R.id.ad_container), view, ad, "qdlg")
        root.findViewById<View>(R.id.close).setOnClickListener(DialogClickListener(this, 3))
        // Dismisses the dialog first, then finishes the activity it was shown over.
        root.findViewById<View>(R.id.quit).setOnClickListener {
            dismiss()
            host.finish()
        }
    }
}
