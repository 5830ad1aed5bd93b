package ui

import android.widget.EditText
import androidx.fragment.app.DialogFragment

/** The share-link dialog that DialogClickListener kind 0 clears; nothing in the app opens it. */
class ShareLinkDialog : DialogFragment() {
    var shortenLinkInput: EditText? = null

    fun updateState() {}
}
