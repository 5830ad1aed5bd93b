package com.google.android.material.datepicker

import android.view.View
import app.main.LoadingDialogFragment
import app.push.gacha.PushGotStickerDialog

/** The app's close-button listener shared by several dialogs (an app class under this package name); [kind] selects the target. */
class n_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> (target as LoadingDialogFragment).dismissAllowingStateLoss()
            13 -> (target as PushGotStickerDialog).dismissAllowingStateLoss()
        }
    }
}
