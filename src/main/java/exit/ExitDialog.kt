package exit

import android.app.Dialog
import android.content.Context
import ad.model.AdData

/** A dialog showing an ad ([ad]), which is released when the dialog is dismissed. */
open class ExitDialog(context: Context) : Dialog(context) {
    /**
     * Null until a caller sets it.
     */
    var ad: AdData? = null
}
