package app.rate

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.taltero.singleapp.samoyed.R
import ui.DialogClickListener

/** Asks for a rating; OK rates on the Play Store when it is installed, else opens the feedback page. */
class RateDialog(context: Context) : Dialog(context) {
    @JvmField
    var listener: RateListener? = null

    @JvmField
    val rateOnGp: Boolean = try {
        // Checked once at construction; a missing Play Store package throws NameNotFoundException,
        // which gives false.
        context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rate)
        // OK is handled by the shared DialogClickListener as kind 8.
        findViewById<View>(R.id.ok).setOnClickListener(DialogClickListener(this, 8))
    }
}
